/*
 * Wraps blocking one author as a suspend callable that drives the view model's repository, flag
 * state and navigator in turn.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks this author, marks the author as blocked and shows a confirmation snack.
 */
internal class BlockClickedAction(
    private val authorProfile: AuthorProfile,
    private val viewModel: RedesignLogbookVM,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val slug = authorProfile.author.slug
        // Runs before the flag update, so if blockAuthor throws, the blocked flag and the snack
        // are both skipped.
        viewModel.authorRepository.blockAuthor(slug)
        viewModel.updateAuthorFlags(isBlocked = true)
        viewModel.appNavigator.showSnack("${authorProfile.author.canonicalName} blocked", SnackBarType.GREEN)
    }
}
