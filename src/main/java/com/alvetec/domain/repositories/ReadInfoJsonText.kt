/*
 * Reads a URL's whole body as UTF-8 text, then closes the stream via use.
 */
package com.alvetec.domain.repositories

import java.net.URL

private fun readInfoJsonText(infoJsonUrl: URL): String {
    return infoJsonUrl.openStream().use { infoJsonStream ->
        infoJsonStream.bufferedReader().readText()
    }
}
