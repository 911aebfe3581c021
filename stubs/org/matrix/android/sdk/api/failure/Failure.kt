// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.api.failure

import java.io.IOException

/**
 * What a failed request to the homeserver throws.
 */
sealed class Failure(cause: Throwable? = null) : Throwable(cause) {
    data class ServerError(val error: MatrixError, val httpCode: Int) : Failure(RuntimeException(error.toString()))
    data class NetworkConnection(val ioException: IOException? = null) : Failure(ioException)
}
