/*
 * Shows the first author held in authorState, and does nothing when it is null.
 */
package com.alvetec.ui.fragment.redesign.profile

internal fun ProfileRedesignViewModel.showFirstAuthorProfile() {
    val author = authorState.value.first
    author?.let { showAuthor(it) }
}
