/*
 * Fetches an MTaskService from Koin whenever it is invoked, reading from the component's scope if
 * it is a KoinScopeComponent and from the root scope otherwise.
 */
package com.alvetec.presentation

import com.alvetec.domain.mtasks.MTaskService
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MTaskServiceInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<MTaskService> {
    /**
     * If the chosen scope has no matching definition, Koin's get throws instead of returning null.
     */
    override fun invoke(): MTaskService =
        if (component is KoinScopeComponent) {
            component.scope.get(qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)
        }
}
