package com.alvetec.data.data.api.utils

/**
 * Base API response model, targeting the string format received from the server.
 */
data class BaseApiResponse(
    val code: Int,
    val message: String?,
    val errors: BaseApiResponseError?,
) {
    val errorMessage: String get() {
        val mainMessage = StringBuilder(message ?: "Unknown server error")
        // Example: message "Bad" with types "a" and "b" gives "Bad\na\nb"; null errors leave just
        // the base text.
        errors?.type?.forEach {
            mainMessage.append('\n').append(it.message)
        }
        return mainMessage.toString()
    }
}
