/*
 * Wraps muting one author as a suspend callable that drives the view model's repository, flag
 * state and navigator in turn.
 */
package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.R
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.ui.navigation.SnackBarType
import kotlinx.coroutines.CoroutineScope

/**
 * Mutes this author, marks the author as muted and shows a confirmation snack.
 */
internal class MuteClickedAction(
    private val authorProfile: AuthorProfile,
    private val viewModel: RedesignLogbookVM,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val slug = authorProfile.author.slug
        viewModel.authorRepository.mutePoster(slug)
        viewModel.updateAuthorFlags(isMuted = true)
        // The snack text comes from the btn_mute string resource rather than the author's name,
        // unlike the block action.
        viewModel.appNavigator.showSnack(
            viewModel.appResources.getString(R.string.btn_mute),
            SnackBarType.GREEN,
        )
    }
}
