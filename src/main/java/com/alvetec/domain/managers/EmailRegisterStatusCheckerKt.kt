/*
 * Shows an EmailStatus on a text field by picking an end icon per state, with a transparent color
 * for Unknown. It sets the error text only for Error and clears it otherwise.
 */
@file:JvmName("EmailRegisterStatusCheckerKt")

package com.alvetec.domain.managers

import com.google.android.material.textfield.TextInputLayout
import com.alvetec.R

fun TextInputLayout.applyEmailStatus(emailStatus: EmailStatus) {
    val icon =
        when (emailStatus) {
            EmailStatus.Loading -> R.drawable.ic_pack_circle_gray_20
            EmailStatus.Validated -> R.drawable.ic_pack_gallery_pick_20
            is EmailStatus.Error -> R.drawable.ic_pack_attention_bad_20
            EmailStatus.Unknown -> R.color.transparent
        }

    setEndIconDrawable(icon)

    val errorText = when (emailStatus) {
        is EmailStatus.Error -> emailStatus.message
        else -> null
    }

    this.error = errorText
}
