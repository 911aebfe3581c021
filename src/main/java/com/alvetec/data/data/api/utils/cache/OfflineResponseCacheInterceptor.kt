/*
 * Wraps each OkHttp call so that successful responses to cacheable requests are written to disk as
 * JSON. When a later identical request fails with an IOException, the stored response is replayed
 * instead. intercept derives a key from the method, URL, trimmed Accept-Language and a SHA-256 of
 * the request body, then hashes that key into a file name. It either stores the network response
 * through saveEntry or rebuilds one through loadEntry. The cache directory is the only state
 * shared between calls, and each key maps to one file that a newer save overwrites.
 */
package com.alvetec.data.data.api.utils.cache

import android.content.Context
import android.util.Base64
import com.alvetec.data.data.exceptions.ApiException
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.buffer
import okio.sink
import okio.source
import org.json.JSONArray
import org.json.JSONObject

/**
 * On an IOException for a cacheable request, serves the last stored 2xx response for the same key,
 * marked with the X-Alvetec-Offline-Cache header.
 */
class OfflineResponseCacheInterceptor(
    context: Context,
    private val enabled: Boolean = true,
) : Interceptor {

    /**
     * Created once at construction. If it cannot be created, the later file write throws an
     * IOException, which intercept ignores.
     */
    private val cacheDir: File = File(context.cacheDir, "offline_http_cache").apply { mkdirs() }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Example: a GET with no body and Accept-Language "en " yields "GET <url> | lang=en".
        // Building the key may serialize the request body once through writeTo.
        val cacheKey = buildCacheKey(
            method = request.method,
            fullUrl = request.url.toString(),
            lang = request.header("Accept-Language"),
            body = request.body,
        )
        val cacheFile = entryFile(cacheKey)

        // When disabled, responses are neither stored nor replayed.
        if (!enabled) return chain.proceed(request)

        // The same check gates both saving and fallback, so a request that could never be stored
        // is never looked up either.
        val canCache = canCacheRequest(
            method = request.method,
            body = request.body,
            contentTypeHeader = request.header("Content-Type"),
        )

        return try {
            val networkResponse = chain.proceed(request)
            if (canCache) {
                val responseBody = networkResponse.body
                if (responseBody != null) {
                    // Read and buffer so we can both persist it and return it.
                    val bytes = responseBody.bytes()
                    val contentType = responseBody.contentType()?.toString()

                    // Only 2xx responses up to 5 MB are stored. A body of 5,242,880 bytes is
                    // saved, while one byte more is not. Responses that are not stored are still
                    // returned with their buffered body.
                    if (networkResponse.isSuccessful && bytes.size <= MAX_CACHEABLE_RESPONSE_BYTES) {
                        try {
                        saveEntry(
                            file = cacheFile,
                            code = networkResponse.code,
                            message = networkResponse.message,
                            protocol = networkResponse.protocol,
                            headers = networkResponse.headers,
                            contentType = contentType,
                            bodyBytes = bytes,
                        )
                        } catch (ignored: IOException) {
                            // A failed write leaves the fresh response to be returned below.
                        }
                    }

                    // bytes() consumed the original body, so the response must be rebuilt around
                    // the buffered copy.
                    networkResponse.newBuilder()
                        .body(bytes.toResponseBody(contentType?.toMediaTypeOrNull()))
                        .build()
                } else {
                    networkResponse
                }
            } else {
                networkResponse
            }
        } catch (e: IOException) {
            // Do not swallow already-mapped ApiException.
            if (e is ApiException || !canCache) {
                // An ApiException is an IOException subtype here, so it is rethrown unchanged
                // rather than replaced by cached data.
                throw e
            }

            // A missing file gives null, and a corrupt or unreadable entry throws inside
            // runCatching. Both cases rethrow the original network error.
            val cached = runCatching { loadEntry(cacheFile) }.getOrNull() ?: throw e
            // The marker header lets callers tell a replayed response from a live one.
            cached.newBuilder()
                .addHeader("X-Alvetec-Offline-Cache", "1")
                .build()
        }
    }

    private fun buildCacheKey(
        method: String,
        fullUrl: String,
        lang: String?,
        body: RequestBody?,
    ): String {
        // Null, empty and whitespace-only languages all produce the same key, with no lang part.
        val normalizedLang = lang?.trim().orEmpty()
        val base = buildString {
            append(method)
            append(' ')
            append(fullUrl)
            if (normalizedLang.isNotBlank()) {
                append(" | lang=")
                append(normalizedLang)
            }
        }

        val bodyHash = bodyHashOrNull(body)
        return if (bodyHash == null) {
            base
        } else {
            "$base | body=$bodyHash"
        }
    }

    private fun canCacheRequest(
        method: String,
        body: RequestBody?,
        contentTypeHeader: String?,
    ): Boolean {
        // Lowercasing makes "Multipart/Form-Data" match as well.
        val ct = contentTypeHeader?.lowercase().orEmpty()
        val isMultipart = ct.startsWith("multipart/")
        val isOctetStream = ct.contains("octet-stream")
        if (isMultipart || isOctetStream) return false

        if (body != null) {
            // Streaming bodies report -1, so they are rejected, and so are bodies whose
            // contentLength throws. Over 256 KB is also rejected.
            val len = runCatching { body.contentLength() }.getOrDefault(-1L)
            if (len < 0) return false
            if (len > MAX_CACHEABLE_BODY_BYTES) return false
        }

        // Any other non-blank method qualifies, including POST with a small known-length body.
        return method.isNotBlank()
    }

    private fun bodyHashOrNull(body: RequestBody?): String? {
        if (body == null) return null

        val len = runCatching { body.contentLength() }.getOrDefault(-1L)
        // Zero and unknown lengths both hash to "empty". However, canCacheRequest already rejects
        // unknown lengths, so those keys are never stored.
        if (len <= 0) return "empty"
        if (len > MAX_CACHEABLE_BODY_BYTES) return null

        // The return inside the lambda exits bodyHashOrNull with the hash. A failing writeTo
        // yields null, and the key then has no body suffix.
        return runCatching {
            val buffer = Buffer()
            body.writeTo(buffer)
            return sha256Bytes(buffer.readByteArray())
        }.getOrNull()
    }

    private fun entryFile(key: String): File {
        // Hashing gives a fixed 64-character hex file name, whatever the URL's length or
        // characters.
        val hash = sha256(key)
        return File(cacheDir, "$hash.json")
    }

    private fun sha256(value: String): String = sha256Bytes(value.toByteArray(Charsets.UTF_8))

    private fun sha256Bytes(bytes: ByteArray): String {
        val md = MessageDigest.getInstance("SHA-256")
        val digest = md.digest(bytes)
        return digest.joinToString(separator = "") { "%02x".format(it) }
    }

    private fun saveEntry(
        file: File,
        code: Int,
        message: String,
        protocol: Protocol,
        headers: okhttp3.Headers,
        contentType: String?,
        bodyBytes: ByteArray,
    ) {
        val headersJson = JSONArray()
        // Each header name becomes one object holding all of its values, so repeated headers such
        // as Set-Cookie survive the round trip.
        headers.names().forEach { name ->
            val values = headers.values(name)
            val arr = JSONArray()
            values.forEach { v -> arr.put(v) }
            headersJson.put(
                JSONObject().apply {
                    put("name", name)
                    put("values", arr)
                },
            )
        }

        val json = JSONObject().apply {
            put("code", code)
            put("message", message)
            put("protocol", protocol.name)
            put("contentType", contentType ?: JSONObject.NULL)
            put("headers", headersJson)
            // NO_WRAP keeps the Base64 on one line, and loadEntry decodes it with the same flag.
            put("bodyBase64", Base64.encodeToString(bodyBytes, Base64.NO_WRAP))
        }

        file.sink().buffer().use { sink ->
            sink.writeUtf8(json.toString())
        }
    }

    private fun loadEntry(file: File): Response? {
        if (!file.exists()) return null

        val json = file.source().buffer().use { source ->
            JSONObject(source.readUtf8())
        }

        // Missing fields fall back to 200 and "OK".
        val code = json.optInt("code", 200)
        val message = json.optString("message", "OK")
        // Any stored value that Protocol.get rejects falls back to HTTP/1.1.
        val protocol = runCatching {
            Protocol.get(json.optString("protocol", "HTTP_1_1"))
        }.getOrDefault(Protocol.HTTP_1_1)

        // A missing or unparseable type leaves the rebuilt body without a media type.
        val contentType = json.optString("contentType", null)
        val bodyBytes = Base64.decode(json.optString("bodyBase64", ""), Base64.NO_WRAP)

        val headersBuilder = Headers.Builder()
        val headersJson = json.optJSONArray("headers") ?: JSONArray()
        for (i in 0 until headersJson.length()) {
            val obj = headersJson.optJSONObject(i) ?: continue
            val name = obj.optString("name")
            val values = obj.optJSONArray("values") ?: continue
            for (j in 0 until values.length()) {
                val v = values.optString(j)
                // Entries with a blank name or value are dropped, because Headers.Builder needs a
                // name.
                if (name.isNotBlank() && v.isNotBlank()) {
                    headersBuilder.add(name, v)
                }
            }
        }

        // Response.Builder requires a request, so the replayed response reports this localhost
        // request rather than the one that failed.
        val syntheticRequest = Request.Builder().url("http://localhost/").build()

        return Response.Builder()
            .request(syntheticRequest)
            .protocol(protocol)
            .code(code)
            .message(message)
            .headers(headersBuilder.build())
            .body(bodyBytes.toResponseBody(contentType?.toMediaTypeOrNull()))
            .build()
    }

    private companion object {
        // Size limits for request bodies used in the cache key and for stored responses.
        const val MAX_CACHEABLE_BODY_BYTES = 256L * 1024L     // 256 KB
        /**
         * Caps the size of stored response bodies, checked in intercept before saving.
         */
        const val MAX_CACHEABLE_RESPONSE_BYTES = 5L * 1024L * 1024L // 5 MB
    }
}
