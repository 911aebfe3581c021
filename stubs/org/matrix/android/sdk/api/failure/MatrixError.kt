// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.failure

import com.squareup.moshi.Json

/**
 * The error body a homeserver answers with: an errcode such as M_FORBIDDEN and a message.
 */
data class MatrixError(
    @Json(name = "errcode") val code: String,
    @Json(name = "error") val message: String
) {
    companion object {
        const val M_FORBIDDEN = "M_FORBIDDEN"
        const val M_NOT_FOUND = "M_NOT_FOUND"
        const val M_UNKNOWN_TOKEN = "M_UNKNOWN_TOKEN"
        const val M_BAD_JSON = "M_BAD_JSON"
    }
}
