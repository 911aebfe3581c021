/*
 * Small string helpers that join filtered arrays, turn newlines into spaces and color a chat
 * status label by whether it reads online.
 */
package com.alvetec.ui.utils.extensions

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alvetec.R

fun <T> Array<out T>.joinToStringFilter(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null,
    filter: (T) -> Boolean
): String =
this.filter(filter).joinToString(separator, prefix, postfix, limit, truncated, transform)

fun String.toOneLine() = replace("\n", " ")

fun String.getChatStatusColor(context: Context): Int =
    if (this.lowercase() == "online")
        ContextCompat.getColor(context, R.color.colorTextAccent)
    else
        ContextCompat.getColor(context, R.color.colorTextSecondary)

fun TextView.setChatStatus(status: String) {
    text = status
    setTextColor(status.getChatStatusColor(context))
}
