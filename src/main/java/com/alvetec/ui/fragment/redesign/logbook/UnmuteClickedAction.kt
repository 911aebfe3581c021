/*
 * Wraps unmuting one author as a suspend callable that drives the view model's repository, flag
 * state and navigator in turn.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.R
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.CoroutineScope

/**
 * Unmutes this author, clears the muted flag and shows a confirmation snack.
 */
internal class UnmuteClickedAction(
    private val authorProfile: AuthorProfile,
    private val viewModel: RedesignLogbookVM,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val slug = authorProfile.author.slug
        viewModel.authorRepository.unmutePoster(slug)
        viewModel.updateAuthorFlags(isMuted = false)
        // Shown only after unmutePoster returns and the muted flag is cleared; the text is the
        // btn_unmute resource, not the author's name.
        viewModel.appNavigator.showSnack(
            viewModel.appResources.getString(R.string.btn_unmute),
            SnackBarType.GREEN,
        )
    }
}
