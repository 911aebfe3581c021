/*
 * Gives an InteractionsUseCase on demand through Koin, branching on whether the holder component
 * carries its own scope.
 */
package com.alvetec.presentation

import com.alvetec.domain.domain.usecase.interactions.InteractionsUseCase
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class InteractionsUseCaseInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<InteractionsUseCase> {
    /**
     * A null qualifier or null parameters means the lookup uses no qualifier and no parameters.
     */
    override fun invoke(): InteractionsUseCase =
        if (component is KoinScopeComponent) {
            component.scope.get(qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)
        }
}
