package com.alvetec.domain.domain.model.media

import java.net.URI

// Maps a YouTube watch link to its thumbnail image URL; other strings are returned unchanged.
fun String.toYoutubePreview(): String {
    return if (this.contains("youtube.com/watch")) {
        // Takes the first query part containing "v=" and the text after its first "=":
        // "watch?v=abc&t=5" gives "abc".
        val videoId = URI.create(this).query.split("&", ";").find { it.contains("v=") }?.split("=")?.get(1)
        "https://img.youtube.com/vi/$videoId/mqdefault.jpg"
    } else {
        this
    }
}
