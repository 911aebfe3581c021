// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.internal.server

import com.squareup.moshi.Types
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import org.matrix.android.sdk.api.failure.Failure
import org.matrix.android.sdk.api.failure.MatrixError
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.util.MatrixJsonParser

/**
 * The part of the homeserver's HTTP API that clients call directly rather than through the SDK:
 * push rules, a room's initial sync, and media upload and download. It listens on this machine
 * only, on a free port.
 */
internal class HomeServerHttp(private val server: HomeServer) {

    private val httpServer: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        executor = Executors.newCachedThreadPool { runnable -> Thread(runnable, "homeserver-http").apply { isDaemon = true } }
        createContext("/") { exchange -> exchange.use { handle(it) } }
        start()
    }

    val url: String = "http://127.0.0.1:" + httpServer.address.port

    private val jsonAdapter = MatrixJsonParser.getMoshi().adapter<Any>(Any::class.java)
    private val mapAdapter = MatrixJsonParser.getMoshi().adapter<Map<String, Any>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )

    private class HttpFailure(val code: Int, val errcode: String, message: String) : Exception(message)

    private fun handle(exchange: HttpExchange) {
        try {
            val path = exchange.requestURI.rawPath
            val segments = path.trim('/').split('/').map { URLDecoder.decode(it, "UTF-8") }
            when {
                path.startsWith("/_matrix/media/v3/upload") && exchange.requestMethod == "POST" -> {
                    authenticate(exchange)
                    // Any filename query parameter the Matrix upload endpoint allows is not read;
                    // only the body and its Content-Type reach the server.
                    val contentUri = server.upload(exchange.requestBody.readBytes(), exchange.requestHeaders.getFirst("Content-Type"))
                    respondJson(exchange, 200, mapOf("content_uri" to contentUri))
                }
                // The server name in the download path is not checked, only the last segment is
                // looked up, and a thumbnail request gets the original bytes unscaled, where a
                // Matrix homeserver returns an image scaled to the asked size.
                path.startsWith("/_matrix/media/v3/download/") || path.startsWith("/_matrix/media/v3/thumbnail/") -> {
                    val media = server.download(segments.last()) ?: throw HttpFailure(404, MatrixError.M_NOT_FOUND, "Not found")
                    media.contentType?.let { exchange.responseHeaders.add("Content-Type", it) }
                    exchange.sendResponseHeaders(200, media.bytes.size.toLong())
                    exchange.responseBody.write(media.bytes)
                }
                path.startsWith("/_matrix/client/v3/pushrules/global/") ->
                    pushRules(exchange, authenticate(exchange), segments.drop(5))
                path.startsWith("/_matrix/client/v3/rooms/") && segments.getOrNull(5) == "initialSync" && exchange.requestMethod == "GET" ->
                    respondJson(exchange, 200, initialSync(authenticate(exchange), segments[4]))
                else -> throw HttpFailure(404, "M_UNRECOGNIZED", "Unrecognized request")
            }
        } catch (failure: HttpFailure) {
            respondJson(exchange, failure.code, mapOf("errcode" to failure.errcode, "error" to failure.message.orEmpty()))
        } catch (failure: Failure.ServerError) {
            respondJson(exchange, failure.httpCode, mapOf("errcode" to failure.error.code, "error" to failure.error.message))
        } catch (error: Exception) {
            respondJson(exchange, 500, mapOf("errcode" to "M_UNKNOWN", "error" to error.toString()))
        }
    }

    private fun authenticate(exchange: HttpExchange): String {
        // Only the Authorization header is read; an access_token query parameter, which the Matrix
        // client API also accepts, gives 401 here.
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            ?: throw HttpFailure(401, "M_MISSING_TOKEN", "Missing access token")
        return server.whoAmI(token)
    }

    /**
     * kind/ruleId reads, creates (PUT) or deletes a rule; kind/ruleId/enabled reads or sets
     * whether it applies.
     */
    private fun pushRules(exchange: HttpExchange, userId: String, rest: List<String>) {
        val key = rest.take(2).joinToString("/")
        if (rest.size < 2) throw HttpFailure(400, MatrixError.M_BAD_JSON, "Rule kind and id needed")
        val answer: Any = server.withAccount(userId) { account ->
            val rule = account.pushRules[key]
            when {
                rest.getOrNull(2) == "enabled" && exchange.requestMethod == "GET" ->
                    mapOf("enabled" to (rule ?: throw HttpFailure(404, MatrixError.M_NOT_FOUND, "Unknown rule")).enabled)
                rest.getOrNull(2) == "enabled" && exchange.requestMethod == "PUT" -> {
                    val enabled = body(exchange)["enabled"] as? Boolean ?: throw HttpFailure(400, MatrixError.M_BAD_JSON, "enabled needed")
                    account.pushRules[key] = (rule ?: throw HttpFailure(404, MatrixError.M_NOT_FOUND, "Unknown rule")).copy(enabled = enabled)
                    emptyMap<String, Any>()
                }
                exchange.requestMethod == "GET" -> (rule ?: throw HttpFailure(404, MatrixError.M_NOT_FOUND, "Unknown rule")).let {
                    mapOf("rule_id" to it.ruleId, "enabled" to it.enabled, "actions" to it.actions, "conditions" to it.conditions, "default" to false)
                }
                exchange.requestMethod == "PUT" -> {
                    val body = body(exchange)
                    // The before and after query parameters of the Matrix push rule PUT are
                    // ignored, so the rule is stored with no place among the others.
                    account.pushRules[key] = HomeServer.PushRule(
                        rest[1], true, body["actions"] as? List<Any> ?: emptyList(), body["conditions"] as? List<Any> ?: emptyList()
                    )
                    emptyMap<String, Any>()
                }
                exchange.requestMethod == "DELETE" -> {
                    account.pushRules.remove(key) ?: throw HttpFailure(404, MatrixError.M_NOT_FOUND, "Unknown rule")
                    emptyMap<String, Any>()
                }
                else -> throw HttpFailure(405, "M_UNRECOGNIZED", "Method not allowed")
            }
        }
        respondJson(exchange, 200, answer)
    }

    /**
     * The room's current state and its messages, for members and invited users.
     */
    private fun initialSync(userId: String, roomId: String): Map<String, Any?> = server.readRoom(roomId) { room ->
        val membership = server.membershipOf(room, userId)
        if (membership != Membership.JOIN && membership != Membership.INVITE) {
            throw HttpFailure(403, MatrixError.M_FORBIDDEN, "User $userId not in room $roomId")
        }
        val events = room.events.map { jsonAdapter.toJsonValue(it) }
        // The account_data field of a Matrix room initialSync response is not included.
        mapOf(
            "room_id" to roomId,
            "membership" to membership.value,
            "messages" to mapOf("chunk" to events, "start" to "s0", "end" to "s${events.size}"),
            "state" to room.state.values.map { jsonAdapter.toJsonValue(it) },
            "visibility" to if (room.state[EventType.STATE_ROOM_JOIN_RULES to ""]?.content?.get("join_rule") == "public") "public" else "private"
        )
    } ?: throw HttpFailure(404, MatrixError.M_NOT_FOUND, "Unknown room")

    private fun body(exchange: HttpExchange): Map<String, Any> =
        runCatching { mapAdapter.fromJson(String(exchange.requestBody.readBytes(), Charsets.UTF_8)) }.getOrNull() ?: emptyMap()

    private fun respondJson(exchange: HttpExchange, code: Int, value: Any) {
        val bytes = jsonAdapter.toJson(value).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}
