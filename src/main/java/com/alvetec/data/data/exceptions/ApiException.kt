package com.alvetec.data.data.exceptions

import java.io.IOException

/**
 * An error reply from the server (or an unrecoverable session). [code] is the server's code,
 * [msg] its text; the exception message reads "code: msg", e.g. "409: Email taken". It is an
 * IOException so that OkHttp hands it from the interceptors to the caller of the call.
 */
class ApiException(
    val code: Int,
    message: String,
) : IOException("$code: $message") {
    val msg: String = message
}
