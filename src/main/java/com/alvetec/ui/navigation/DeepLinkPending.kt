/*
 * Holds one pending http or https link in Hawk. ingestFromIntent or set writes it, peek reads it
 * without removing it, and clear deletes it, so a link stays pending until clear.
 */
package com.alvetec.ui.navigation

import android.content.Intent
import android.net.Uri

import com.orhanobut.hawk.Hawk

/**
 * Keeps an http(s) deep link from a launch intent in [Hawk] until it is consumed.
 */
object DeepLinkPending {

    private const val HAWK_KEY = "alvetec_pending_deep_link_url"

    fun ingestFromIntent(intent: Intent?) {
        val uri = intent?.data ?: return
        // Intents without data, or with another scheme, leave any earlier pending link untouched.
        if (uri.scheme.equals("http", ignoreCase = true) ||
            uri.scheme.equals("https", ignoreCase = true)
        ) {
            Hawk.put(HAWK_KEY, uri.toString())
        }
    }

    fun set(uri: Uri) {
        Hawk.put(HAWK_KEY, uri.toString())
    }

    fun peek(): Uri? {
        // Blank or whitespace-only stored values read as no link.
        val s = Hawk.get<String?>(HAWK_KEY, null)?.trim()?.takeIf { it.isNotEmpty() }
            ?: return null
        return Uri.parse(s)
    }

    fun clear() {
        Hawk.delete(HAWK_KEY)
    }
}
