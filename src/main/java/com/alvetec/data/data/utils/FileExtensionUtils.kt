/*
 * Classifies a file name by the text after its last dot, matching case-sensitively against fixed
 * image and video extension lists.
 */
package com.alvetec.data.data.utils

fun String.parseMimeTypeFromExtension(): String {
    // With no dot, split yields the whole string, so a bare "mp4" still matches.
    val extension = this.split(".").last()
    // The extension is inserted as written, so "a.JPG" gives "image/JPG", while uppercase "PNG" is
    // not listed and falls to application/unknown.
    return when (extension) {
        "JPG",
        "jpg",
        "JPEG",
        "jpeg",
        "png" -> {
            "image/$extension"
        }
        "MP4",
        "mp4",
        "MOV",
        "mov" -> {
            "video/$extension"
        }
        else -> "application/unknown"
    }
}

fun String.isVideoFromExtension(): Boolean {
    val extension = this.split(".").last()
    return when (extension) {
        "MP4",
        "MOV",
        "mp4",
        "mov" -> {
            true
        }
        else -> false
    }
}

fun String.isImageFromExtension(): Boolean {
    val extension = this.split(".").last()
    return when (extension) {
        "JPG",
        "jpg",
        "JPEG",
        "jpeg",
        "png" -> {
            true
        }
        else -> false
    }
}
