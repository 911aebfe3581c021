package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author

// Список авторов включающий автора того кто авторизован
private suspend fun CreatePostRepoImpl.myProfileAuthors(): List<Author> = listOf(
    authorsUseCase.getCurrentAuthor(useCache = true)
)
