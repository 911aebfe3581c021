/*
 * Three states of the crossposting connect flow. SelectionSocial allows a null author slug, while
 * SelectionPostsCount requires one.
 */
package com.alvetec.ui.fragment.redesign.settings.crossposting.dialog

sealed class CrosspostingConnectState {

    data object SelectionAuthor : CrosspostingConnectState()
    data class SelectionSocial(val authorSlug: String?) : CrosspostingConnectState()
    data class SelectionPostsCount(val authorSlug: String) : CrosspostingConnectState()
}
