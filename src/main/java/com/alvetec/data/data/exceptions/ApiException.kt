package com.alvetec.data.data.exceptions

/**
 * An error reply from the server (or an unrecoverable session). [code] is the server's code,
 * [msg] its text; the exception message reads "code: msg", e.g. "409: Email taken".
 */
class ApiException(
    val code: Int,
    message: String,
) : Exception("$code: $message") {
    val msg: String = message
}
