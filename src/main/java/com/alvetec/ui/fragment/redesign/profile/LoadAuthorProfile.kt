/*
 * Returns the use case's author profile for a slug unchanged; any exception from it propagates.
 */
package com.alvetec.ui.fragment.redesign.profile

import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase

suspend fun loadAuthorProfile(authorsUseCase: AuthorsUseCase, slug: String): AuthorProfile {
    return authorsUseCase.getAuthorProfile(slug)
}
