/*
 * The two toolbar actions, hide and show, that media taps pass to the gallery presenter.
 */
package com.alvetec.ui.fragment.gallery

enum class AnimationActions {
    HIDE, SHOW
}
