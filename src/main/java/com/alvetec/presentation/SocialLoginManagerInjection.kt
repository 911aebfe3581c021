/*
 * Resolves a SocialLoginManager from Koin as a zero-argument function, so it can be handed to code
 * that expects a provider.
 */
package com.alvetec.presentation

import com.alvetec.domain.managers.social.SocialLoginManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SocialLoginManagerInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SocialLoginManager> {
    /**
     * Each call looks the manager up again rather than caching it, and the scope chosen depends on
     * whether the component implements KoinScopeComponent.
     */
    override fun invoke(): SocialLoginManager =
        if (component is KoinScopeComponent) {
            component.scope.get(qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)
        }
}
