package com.alvetec.ui.fragment.redesign.post.editor

/**
 * Not sealed, so a when over these states needs an else branch.
 */
interface DefaultPostTitleState {
    object Deactivated: DefaultPostTitleState
    object Activated : DefaultPostTitleState
    object ActivatedAlways : DefaultPostTitleState
}
