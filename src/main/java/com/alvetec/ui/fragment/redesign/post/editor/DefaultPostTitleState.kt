/*
 * Three singleton title states, carried by the DefaultPost and Repost editor states.
 */
package com.alvetec.ui.fragment.redesign.post.editor

sealed interface DefaultPostTitleState {
    object Deactivated: DefaultPostTitleState
    object Activated : DefaultPostTitleState
    object ActivatedAlways : DefaultPostTitleState
}
