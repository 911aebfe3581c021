/*
 * Opens a raw stream on a URL, which the caller must close.
 */
package com.alvetec.domain.repositories

import java.io.InputStream
import java.net.URL

private fun openInfoJsonStream(infoJsonUrl: URL): InputStream {
    return infoJsonUrl.openStream()
}
