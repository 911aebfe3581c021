/*
 * Looks up a RedesignAuthorRepo in Koin each time it is invoked, with the given qualifier and
 * parameters, from the component's own scope when it has one and from the root scope otherwise.
 */
package com.alvetec.presentation.presenters.base

import com.alvetec.domain.repositories.RedesignAuthorRepo
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class RedesignAuthorRepoProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<RedesignAuthorRepo> {
    /**
     * Nothing is cached here, so every call does a new lookup.
     */
    override fun invoke(): RedesignAuthorRepo = when (component) {
        is KoinScopeComponent -> component.scope.get(RedesignAuthorRepo::class, qualifier, parameters)
        else -> component.getKoin().scopeRegistry.rootScope.get(
            RedesignAuthorRepo::class,
            qualifier,
            parameters
        )
    }
}
