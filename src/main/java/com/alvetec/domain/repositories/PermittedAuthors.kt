/*
 * Requests only page one of permitted authors through the profile use case and returns just its
 * items.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

internal suspend fun CreatePostRepoImpl.permittedAuthors(): List<Author> =
    profileUseCase.getPermittedAuthors(page = 1).items
