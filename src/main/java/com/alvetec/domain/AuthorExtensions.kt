/*
 * Builds an author's display name as a SpannableString, adding an inline verified icon when the
 * author is verified. The two overloads do the same work and differ only in whether the drawable
 * and size come from AppResources or from platform Resources.
 */
package com.alvetec.domain

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.resources.AppResources

fun Author.getVerifiedCanonicalName(appResources: AppResources): SpannableString {
    return if (this.verified) {
        // The trailing "1" is a filler character that the icon span replaces on screen; the space
        // separates it from the name.
        val span = SpannableString("$canonicalName 1")
        val verifyIcon = appResources.getDrawable(R.drawable.ic_pack_verified)
        // Both sides use the same dimension, so the icon is square.
        verifyIcon.setBounds(
            0,
            0,
            appResources.getDimension(R.dimen.redesign_icon_verified_size).toInt(),
            appResources.getDimension(R.dimen.redesign_icon_verified_size).toInt()
        )
        // For canonicalName "Ann" the text is "Ann 1", length 5, so the span covers index 4 to 5;
        // exclusive flags keep text inserted at either edge out of the span.
        span.setSpan(ImageSpan(verifyIcon, ImageSpan.ALIGN_CENTER), span.length - 1, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span
    } else {
        // Unverified authors get plain text with no spans.
        SpannableString(canonicalName)
    }
}

fun Author.getVerifiedCanonicalName(resources: Resources): SpannableString {
    return if (this.verified) {
        val span = SpannableString("$canonicalName 1")
        val verifyIcon = resources.getDrawable(R.drawable.ic_pack_verified)
        verifyIcon.setBounds(
            0,
            0,
            resources.getDimension(R.dimen.redesign_icon_verified_size).toInt(),
            resources.getDimension(R.dimen.redesign_icon_verified_size).toInt()
        )
        span.setSpan(ImageSpan(verifyIcon, ImageSpan.ALIGN_CENTER), span.length - 1, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span
    } else {
        SpannableString(canonicalName)
    }
}
