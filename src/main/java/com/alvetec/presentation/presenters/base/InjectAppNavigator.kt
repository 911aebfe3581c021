/*
 * Resolves an AppNavigator from Koin with an optional qualifier and parameters, looking it up in
 * the caller's own scope when the caller has one and in the root scope otherwise.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.ui.navigation.AppNavigator

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("detekt.FunctionName")
internal fun KoinComponent.injectAppNavigator(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): AppNavigator  {
    return when (this) {
        is KoinScopeComponent -> scope.get<AppNavigator>(qualifier, parameters)
        else ->  {
            // A component without its own scope falls back to the root scope.
            getKoin().scopeRegistry.rootScope.get<AppNavigator>(qualifier, parameters)
        }
    }
}
