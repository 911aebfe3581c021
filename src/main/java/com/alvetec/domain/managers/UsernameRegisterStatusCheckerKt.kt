/*
 * Maps a username status onto a Material text field: picks an end icon for each state and shows
 * the error message only for Error, clearing it otherwise.
 */
@file:JvmName("UsernameRegisterStatusCheckerKt")

package com.alvetec.domain.managers

import com.google.android.material.textfield.TextInputLayout
import com.alvetec.R

fun TextInputLayout.applyUsernameStatus(usernameStatus: UsernameStatus) {
    val endIconDrawable = when (usernameStatus) {
        UsernameStatus.Unknown -> R.color.transparent
        UsernameStatus.Loading -> R.drawable.ic_pack_circle_gray_20
        UsernameStatus.Validated -> R.drawable.ic_pack_gallery_pick_20
        is UsernameStatus.Error -> R.drawable.ic_pack_attention_bad_20
    }
    val errorText = when (usernameStatus) {
        UsernameStatus.Unknown -> null
        UsernameStatus.Loading -> null
        UsernameStatus.Validated -> null
        is UsernameStatus.Error -> usernameStatus.message
    }
    // Unknown passes a transparent color resource as the icon, so the end slot shows nothing
    // visible before any check.
    setEndIconDrawable(endIconDrawable)
    error = errorText
}
