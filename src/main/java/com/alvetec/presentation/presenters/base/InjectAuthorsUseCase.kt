/*
 * Resolves an AuthorsUseCase from Koin with an optional qualifier and parameters, looking it up in
 * the caller's own scope when the caller has one and in the root scope otherwise.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("detekt.FunctionName")
internal fun KoinComponent.injectAuthorsUseCase(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null,
): AuthorsUseCase {
    return when (this) {
        is KoinScopeComponent -> scope.get<AuthorsUseCase>(qualifier, parameters)
        else ->  {
            // A component without its own scope falls back to the root scope.
            getKoin().scopeRegistry.rootScope.get<AuthorsUseCase>(qualifier, parameters)
        }
    }
}
