// Stand-in for the app's backend server: not served here; request/response plumbing of the in-memory replacement.
package backend

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.net.URLDecoder

/** JSON values travel as plain maps, lists, strings, numbers and booleans; null map values are left out. */
object Json {
    private val adapter: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java)

    fun write(value: Any?): String = if (value == null) "null" else adapter.toJson(value)

    fun read(text: String): Any? = if (text.isBlank()) null else adapter.fromJson(text)
}

/** An answer that is not 2xx, in the error shape BaseResponseInterceptor reads: {"code": n, "message": text}. */
class HttpError(val status: Int, override val message: String, val fieldErrors: Map<String, String>? = null) :
    RuntimeException(message)

class Reply(
    val status: Int,
    val body: ByteArray? = null,
    val contentType: String = "application/json",
    val headers: Map<String, String> = emptyMap(),
    /** Runs after the store's lock is released and before the answer goes out (calls into the chat stand-in). */
    val after: (() -> Unit)? = null,
) {
    companion object {
        fun json(value: Any?, status: Int = 200) = Reply(status, Json.write(value).toByteArray())

        /** The {"data": ...} envelope of ServerResponse; data is never null there. */
        fun data(value: Any) = json(mapOf("data" to value))

        fun ok() = data(emptyMap<String, Any>())

        fun error(error: HttpError): Reply {
            val body = linkedMapOf<String, Any>("code" to error.status, "message" to error.message)
            // Form errors name one text per field, the shape of the app's ValidationError.
            error.fieldErrors?.let { body["errors"] = it }
            return json(body, error.status)
        }
    }
}

class Call(
    val method: String,
    val path: String,
    private val query: Map<String, List<String>>,
    private val headers: Map<String, String>,
    val bytes: ByteArray,
    val params: Map<String, String>,
    val viewer: Account?,
) {
    val body: Map<String, Any?> by lazy {
        @Suppress("UNCHECKED_CAST")
        (runCatching { Json.read(String(bytes)) }.getOrNull() as? Map<String, Any?>) ?: emptyMap()
    }

    fun header(name: String): String? = headers[name.lowercase()]

    fun param(name: String): String = params.getValue(name)

    fun paramInt(name: String): Int = param(name).toIntOrNull() ?: throw HttpError(404, "Not found")

    fun query(name: String): String? = query[name]?.firstOrNull()

    fun queryAll(name: String): List<String> = query[name].orEmpty()

    fun queryInt(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default

    fun queryBool(name: String): Boolean? = query(name)?.let { it == "true" || it == "1" }

    fun page(): Int = queryInt("page", 1).coerceAtLeast(1)

    fun perPage(default: Int): Int = (query("per-page") ?: query("perPage") ?: query("limit"))?.toIntOrNull()
        ?.coerceAtLeast(1) ?: default

    fun user(): Account = viewer ?: throw HttpError(401, "JWT Token not found")
}

fun Map<String, Any?>.string(key: String): String? = when (val value = this[key]) {
    null -> null
    is String -> value
    is Double -> if (value % 1.0 == 0.0) value.toLong().toString() else value.toString()
    else -> value.toString()
}

fun Map<String, Any?>.int(key: String): Int? = when (val value = this[key]) {
    is Number -> value.toInt()
    is String -> value.toIntOrNull()
    else -> null
}

fun Map<String, Any?>.bool(key: String): Boolean? = when (val value = this[key]) {
    is Boolean -> value
    is String -> value == "true" || value == "1"
    is Number -> value.toInt() != 0
    else -> null
}

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.obj(key: String): Map<String, Any?>? = this[key] as? Map<String, Any?>

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.list(key: String): List<Any?>? = this[key] as? List<Any?>

/** The "id" of {"id": ...} objects that requests use for references (BaseWithId, BaseWithIdUUID). */
fun Map<String, Any?>.refId(key: String): String? = when (val value = this[key]) {
    is Map<*, *> -> (value as Map<String, Any?>).string("id")
    null -> null
    else -> this.string(key)
}

fun requireText(value: String?, field: String): String =
    value?.trim()?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, "Fields validation error", mapOf(field to "This value should not be blank."))

/** Pages a list the way every list endpoint answers: items, current_page, last_page, total, count. */
fun <T> page(items: List<T>, page: Int, perPage: Int, render: (T) -> Any): Map<String, Any> {
    val total = items.size
    val lastPage = maxOf(1, (total + perPage - 1) / perPage)
    val slice = items.drop((page - 1) * perPage).take(perPage).map(render)
    return linkedMapOf(
        "items" to slice,
        "current_page" to page,
        "last_page" to lastPage,
        "total" to total,
        "count" to slice.size,
    )
}

/** Method plus path pattern ("/api/posts/{slug}"); the first matching route answers. */
class Router {
    private class Route(val method: String, val segments: List<String>, val handler: (Call) -> Reply)

    private val routes = mutableListOf<Route>()

    fun route(method: String, pattern: String, handler: (Call) -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    fun get(pattern: String, handler: (Call) -> Reply) = route("GET", pattern, handler)
    fun post(pattern: String, handler: (Call) -> Reply) = route("POST", pattern, handler)
    fun put(pattern: String, handler: (Call) -> Reply) = route("PUT", pattern, handler)
    fun delete(pattern: String, handler: (Call) -> Reply) = route("DELETE", pattern, handler)

    /** A route with more literal segments wins, so "author/suggestions" beats "author/{slug}". */
    fun find(method: String, rawPath: String): Pair<(Call) -> Reply, Map<String, String>>? {
        val parts = rawPath.trim('/').split('/').map { URLDecoder.decode(it.replace("+", "%2B"), "UTF-8") }
        var best: Pair<(Call) -> Reply, Map<String, String>>? = null
        var bestLiterals = -1
        for (route in routes) {
            if (route.method != method || route.segments.size != parts.size) continue
            val params = mutableMapOf<String, String>()
            val matches = route.segments.indices.all { index ->
                val segment = route.segments[index]
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params[segment.substring(1, segment.length - 1)] = parts[index]
                    true
                } else {
                    segment == parts[index]
                }
            }
            val literals = route.segments.count { !it.startsWith("{") }
            if (matches && literals > bestLiterals) {
                best = route.handler to params
                bestLiterals = literals
            }
        }
        return best
    }
}
