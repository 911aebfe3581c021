/*
 * Resolves a MutableSharedFlow from Koin on each call, from the component's scope or from the root
 * scope.
 */
package com.alvetec.presentation

import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MutableSharedFlowInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MutableSharedFlow<*>> {
    override fun invoke(): MutableSharedFlow<*> =
        if (component is KoinScopeComponent) {
            // The star-projected type is named explicitly, and Koin matches by class with generics
            // erased, so only the qualifier separates different flows.
            component.scope.get<MutableSharedFlow<*>>(qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get<MutableSharedFlow<*>>(qualifier = qualifier, parameters = parameters)
        }
}
