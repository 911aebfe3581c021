/*
 * Provides a MainUseCase as a callable: every call asks Koin, choosing the component's scope or,
 * lacking one, the root scope.
 */
package com.alvetec.presentation

import com.alvetec.domain.domain.usecase.MainUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The parameters lambda is only passed on to Koin, and this class never calls it itself.
 */
class MainUseCaseInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MainUseCase> {
    override fun invoke(): MainUseCase =
        if (component is KoinScopeComponent) {
            component.scope.get(qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)
        }
}
