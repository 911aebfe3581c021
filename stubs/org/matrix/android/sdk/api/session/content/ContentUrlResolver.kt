// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.session.content

/**
 * Turns mxc:// content URIs into HTTP URLs of the homeserver's media API.
 */
class ContentUrlResolver internal constructor(private val homeServerUrl: String) {

    val uploadUrl: String
        get() = "$homeServerUrl/_matrix/media/v3/upload"

    fun resolveFullSize(contentUrl: String?): String? =
        mediaPath(contentUrl)?.let { "$homeServerUrl/_matrix/media/v3/download/$it" }

    fun resolveThumbnail(contentUrl: String?, width: Int, height: Int, method: ThumbnailMethod): String? =
        mediaPath(contentUrl)?.let { "$homeServerUrl/_matrix/media/v3/thumbnail/$it?width=$width&height=$height&method=${method.value}" }

    private fun mediaPath(contentUrl: String?): String? =
        contentUrl?.takeIf { it.startsWith("mxc://") }?.removePrefix("mxc://")?.takeIf { it.contains('/') }

    enum class ThumbnailMethod(val value: String) {
        CROP("crop"),
        SCALE("scale")
    }
}
