package com.alvetec.data.data.api.utils.service

/**
 * The one setting behind every host the app calls. When the JVM system property
 * "alvetec.backend" holds scheme://host[:port] (e.g. http://127.0.0.1:8080), [url] puts it in
 * place of the scheme, host and port of the URL it is given, keeping the path; unset, the URL is
 * returned as given.
 */
object BackendHost {
    const val PROPERTY = "alvetec.backend"

    fun url(url: String): String {
        val backend = System.getProperty(PROPERTY)?.trimEnd('/')?.takeIf { it.isNotEmpty() } ?: return url
        val afterScheme = url.substringAfter("://")
        val pathStart = afterScheme.indexOf('/').takeIf { it >= 0 } ?: afterScheme.length
        return backend + afterScheme.substring(pathStart)
    }
}
