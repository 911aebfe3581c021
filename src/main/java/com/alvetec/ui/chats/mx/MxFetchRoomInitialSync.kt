/*
 * Fetches a room's initialSync state over plain OkHttp with the session's access token and parses
 * it with Moshi into MxRoomInitialSyncResponse. A missing session, token or homeserver, a failed
 * status, a missing body and any thrown error all yield null.
 */
package com.alvetec.ui.chats.mx

import android.util.Log
import com.alvetec.data.data.model.response.mx.MxRoomInitialSyncResponse
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.net.URLEncoder
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Fetches a room's state from the Matrix REST initialSync endpoint.
 */
fun mxFetchRoomInitialSync(roomId: String): MxRoomInitialSyncResponse? {
    return try {
        val session = MxHolder.session ?: return null
        val token = try {
            session.sessionParams.credentials.accessToken
        } catch (e: Throwable) {
            MxHolder.lastLoginnedToken
        } ?: return null
        val base = session.sessionParams.credentials.homeServer?.trimEnd(*charArrayOf()) ?: return null
        // The room ID is form-encoded so it can sit in the path, for example "!abc:host" becomes
        // "%21abc%3Ahost".
        val encodedRoomId = URLEncoder.encode(roomId, "UTF-8")
        val url = base + "/_matrix/client/v3/rooms/" + encodedRoomId + "/initialSync"

        val request = Request.Builder()
            .url(url)
            .addHeader("Authorization", "Bearer " + token)
            .addHeader("Content-Type", "application/json")
            .build()

        val client = OkHttpClient.Builder().build()
        val response = client.newCall(request).execute()
        // Unlike mxExecuteMatrixRequest, an error status is logged and returns null instead of
        // throwing.
        if (!response.isSuccessful) {
            Log.d("APP_TAG", "MxHolder: fetchRoomInitialSync failed code=" + response.code)
            return null
        }

        val body = response.body?.string() ?: return null
        // KotlinJsonAdapterFactory maps the response by reflection; malformed JSON throws and is
        // caught below, so the result is null.
        val moshi = Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
        val adapter = moshi.adapter(MxRoomInitialSyncResponse::class.java)
        adapter.fromJson(body)
    } catch (error: Throwable) {
        error.printStackTrace()
        Log.d("APP_TAG", "MxHolder: fetchRoomInitialSync error " + error.message)
        null
    }
}
