/*
 * Looks up a SingleEventBus through Koin on every invoke, taking the component's own scope when it
 * is scoped and the root scope when it is not.
 */
package com.alvetec.presentation

import com.alvetec.domain.domain.eventbus.SingleEventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class SingleEventBusInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<SingleEventBus> {
    /**
     * The qualifier and parameters go through as given, so a null for either means none is used.
     */
    override fun invoke(): SingleEventBus =
        if (component is KoinScopeComponent) {
            component.scope.get(qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)
        }
}
