/*
 * Shows an author name in a TextView, trimmed and cut to maxLength characters plus "...".
 */
@file:JvmName("AuthorKt")

package com.alvetec.domain.domain.model.author

import android.widget.TextView

fun TextView.setAuthorName(authorName: AuthorName, maxLength: Int = 20) {
    val authorNameStr = authorName.name.trim().toString()
    // With the default 20, a 25-character name shows its first 20 characters then "...", 23 in
    // all.
    text = if (authorNameStr.length > maxLength) {
        authorNameStr.take(maxLength) + "..."
    } else {
        authorNameStr
    }
}
