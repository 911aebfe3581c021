/*
 * Shows the author held in authorState again; does nothing while first is null.
 */
package com.alvetec.ui.fragment.redesign.channel

internal suspend fun RedesignChannelViewModel.showAuthorFromState() {
    authorState.value.first?.let { showAuthor(it) }
}
