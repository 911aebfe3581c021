/*
 * Sends one authenticated JSON request to the current session's homeserver and returns the raw
 * response body. It returns null when there is no session, token or homeserver, and throws when
 * the status is not successful.
 */
package com.alvetec.ui.chats.mx

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Runs a one-off Matrix HTTP request against the session's homeserver (no Retrofit).
 * Used by [MxHolder.executeMatrixRequest].
 */
fun mxExecuteMatrixRequest(
    path: String,
    method: String,
    bodyJson: String?,
): String? {
    val session = MxHolder.session ?: return null
    // If reading the credentials throws, MxHolder.lastLoginnedToken is used instead; a null from
    // either path ends the call with null.
    val token = try {
        session.sessionParams.credentials.accessToken
    } catch (e: Throwable) {
        MxHolder.lastLoginnedToken
    } ?: return null
    val base = session.sessionParams.credentials.homeServer?.trimEnd(*charArrayOf()) ?: return null
    // The path is appended as given, so it must start with a slash and already carry any encoding
    // it needs.
    val url = base + path
    val requestBuilder = Request.Builder()
        .url(url)
        .addHeader("Authorization", "Bearer " + token)
        .addHeader("Content-Type", "application/json")

    if (method.equals("GET", ignoreCase = true)) {
        requestBuilder.get()
    } else if (method.equals("DELETE", ignoreCase = true)) {
        requestBuilder.delete()
    } else {
        // Methods other than GET and DELETE always get a body, an empty one with no media type
        // when no JSON is given, because OkHttp needs one for methods such as POST and PUT.
        if (bodyJson != null) {
            val mediaType = "application/json; charset=utf-8".toMediaType()
            requestBuilder.method(method, bodyJson.toRequestBody(mediaType))
        } else {
            val empty = ByteArray(0).toRequestBody(null)
            requestBuilder.method(method, empty)
        }
    }

    val client = OkHttpClient.Builder().build()
    val response = client.newCall(requestBuilder.build()).execute()
    if (!response.isSuccessful) {
        val errBody = response.body?.string() ?: ""
        throw IllegalStateException(
            "Matrix pushrules request failed code=" + response.code + " body=" + errBody,
        )
    }
    return response.body?.string()
}
