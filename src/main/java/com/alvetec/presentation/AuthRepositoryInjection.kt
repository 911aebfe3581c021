/*
 * Supplies an AuthRepository on demand: each invoke asks Koin, passing the optional qualifier and
 * parameters through unchanged.
 */
package com.alvetec.presentation

import com.alvetec.domain.domain.repository.auth.AuthRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AuthRepositoryInjection(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AuthRepository> {
    override fun invoke(): AuthRepository =
        if (component is KoinScopeComponent) {
            // Scoped components resolve through their own scope, so definitions declared for that
            // scope are visible.
            component.scope.get(qualifier = qualifier, parameters = parameters)
        } else {
            // Plain components have no scope of their own and read from the global root scope.
            component.getKoin().scopeRegistry.rootScope.get(qualifier = qualifier, parameters = parameters)
        }
}
