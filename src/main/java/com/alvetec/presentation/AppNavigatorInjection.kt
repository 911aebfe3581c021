/*
 * Resolves an AppNavigator from Koin each time it is called as a function, using the component's
 * own scope when it has one and the root scope otherwise.
 */
package com.alvetec.presentation

import com.alvetec.ui.navigation.AppNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AppNavigatorInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AppNavigator> {
    /**
     * The lookup repeats on every call, and the Koin definition decides whether the results are
     * shared.
     */
    override fun invoke(): AppNavigator =
        if (component is KoinScopeComponent) {
            component.scope.get(qualifier = qualifier, parameters = parameters)
        } else {
            component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)
        }
}
