/*
 * Wraps unblocking one author as a suspend callable that drives the view model's repository, flag
 * state and navigator in turn.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.CoroutineScope

/**
 * Unblocks this author, clears the blocked flag and shows a confirmation snack.
 */
internal class UnblockClickedAction(
    private val authorProfile: AuthorProfile,
    private val viewModel: RedesignLogbookVM,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val slug = authorProfile.author.slug
        // Runs before the flag is cleared, so if unblockAuthor throws, the flag stays blocked and
        // no snack appears.
        viewModel.authorRepository.unblockAuthor(slug)
        viewModel.updateAuthorFlags(isBlocked = false)
        viewModel.appNavigator.showSnack("${authorProfile.author.canonicalName} unblocked", SnackBarType.GREEN)
    }
}
