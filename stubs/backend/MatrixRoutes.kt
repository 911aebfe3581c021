// Stand-in for the app's backend server: not served here; the chat login, chat author lookups, invite codes, room media and pushers.
package backend

import java.util.Base64
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.room.model.Membership

private fun base64Url(text: String): String = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())

/** The files a chat message carries (an album's entries, an image's file), as the room media list gives them. */
private fun roomMedia(event: Event): List<Map<String, Any?>> {
    val content = event.content.orEmpty()
    val info = content["info"] as? Map<*, *>
    fun uri(value: Any?) = value as? String ?: (value as? Map<*, *>)?.get("content_uri") as? String
    val files = when (content["msgtype"]) {
        "m.album" -> (content["album"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map { uri(it["url"]) to (it["media_type"] ?: "image") }
        "m.image" -> listOf(uri(content["url"]) to "image")
        else -> emptyList()
    }
    return files.mapNotNull { (uri, type) ->
        uri?.let {
            linkedMapOf("mxc_uri" to it, "media_type" to type, "mimetype" to info?.get("mimetype"), "event_id" to event.eventId,
                "size" to info?.get("size"), "ts" to event.originServerTs)
        }
    }
}

internal fun StandInBackend.registerMatrixRoutes() {
    // The chat session of the signed-in user: matrix_token is an unsigned JWT whose "sub" is the chat user id
    // and "name" the display name.
    router.post("/api/matrix/login") { call ->
        val account = call.user()
        val userId = matrixId(store.userAuthor(account).slug, baseUrl)
        val name = "${account.firstName} ${account.lastName}".trim().ifEmpty { account.username }
        val payload = Json.write(mapOf("sub" to userId, "name" to name, "iat" to System.currentTimeMillis() / 1000, "jti" to store.token()))
        val token = base64Url("""{"alg":"none","typ":"JWT"}""") + "." + base64Url(payload) + "."
        store.matrixTokens[token] = account.id
        Reply.json(mapOf("matrix_token" to token, "user_id" to userId, "home_server" to chatServer(baseUrl).serverName))
    }
    // Exchanges a matrix_token for a chat access token, the way a chat server's JWT login does.
    router.post("/_matrix/client/v3/login") { call ->
        val accountId = store.matrixTokens[call.body.string("token").orEmpty()] ?: throw HttpError(403, "Invalid login token")
        val account = store.accounts.getValue(accountId)
        Reply.json(
            mapOf(
                "user_id" to matrixId(store.userAuthor(account).slug, baseUrl),
                "access_token" to store.token(),
                "device_id" to call.body.string("device_id").orEmpty().ifEmpty { store.token().take(10).uppercase() },
                "home_server" to chatServer(baseUrl).serverName,
            ),
        )
    }

    router.get("/api/chat/authors-discovery") { call ->
        val account = call.user()
        val users = visibleAuthors(account, call.query("type") ?: "user")
            .filter { it.ownerId != account.id && matches(it, call.query("query")) }
        Reply.data(views.authors(users, account, call.page(), call.perPage(25)))
    }
    router.get("/api/chat/authors/{mxUserId}") { call ->
        val slug = call.param("mxUserId").removePrefix("@").substringBefore(':')
        val author = store.author(slug).takeIf { it.type == "user" } ?: throw HttpError(404, "User not found")
        Reply.data(mapOf("author" to views.author(author, call.viewer)))
    }
    router.post("/api/matrix/room/{roomId}/invite") { call ->
        call.user()
        val roomId = call.param("roomId")
        val code = store.roomInvites.entries.firstOrNull { it.value == roomId }?.key ?: store.token().take(12).also { store.roomInvites[it] = roomId }
        val expiresIn = call.body.int("expires_in")
        Reply.data(
            linkedMapOf(
                "code" to code,
                "expires_at" to expiresIn?.let { hoursFromNow(maxOf(1, it / 3600)) },
                "room_id" to roomId,
                "short_link" to "$baseUrl/chat/$code",
            ),
        )
    }
    // Whoever comes with a room's invite code is joined to it, whatever the room's join rule.
    router.get("/api/public/chat/{code}/info") { call ->
        val roomId = store.roomInvites[call.param("code")]?.takeIf { it !in store.deletedRooms } ?: throw HttpError(404, "Invite not found")
        val userId = call.viewer?.let { matrixId(store.userAuthor(it).slug, baseUrl) }
        Reply(200, Json.write(mapOf("data" to mapOf("room_id" to roomId))).toByteArray()) {
            userId?.let { chatServer(baseUrl).adminJoin(roomId, it) }
        }
    }
    router.delete("/api/matrix/room/{roomId}") { call ->
        call.user()
        val roomId = call.param("roomId")
        store.deletedRooms += roomId
        Reply(200, Json.write(mapOf("data" to emptyMap<String, Any>())).toByteArray()) { chatServer(baseUrl).adminDeleteRoom(roomId) }
    }
    // The media sent in a room, newest first, read from its messages on the chat server.
    router.get("/api/matrix/rooms/{roomId}/media") { call ->
        val userId = matrixId(store.userAuthor(call.user()).slug, baseUrl)
        val server = chatServer(baseUrl)
        val items = server.readRoom(call.param("roomId")) { room ->
            if (server.membershipOf(room, userId) != Membership.JOIN) throw HttpError(403, "You are not in this room.")
            room.events.filter { it.type == EventType.MESSAGE }.reversed().flatMap { roomMedia(it) }
        } ?: throw HttpError(404, "Room not found")
        Reply.json(mapOf("items" to items.take(call.queryInt("limit", 100))))
    }

    router.get("/api/matrix/pushers") { call ->
        Reply.data(mapOf("pushers" to call.user().pushers.values.map { mapOf("pushkey" to it["pushkey"], "app_id" to it["app_id"]) }))
    }
    router.post("/api/matrix/pushers") { call ->
        val account = call.user()
        val pushkey = requireText(call.body.string("pushkey"), "pushkey")
        account.pushers[pushkey] = call.body
        Reply.data(
            linkedMapOf(
                "app_id" to call.body.string("app_id").orEmpty(),
                "device_name" to call.body.string("device_name").orEmpty(),
                "platform" to call.body.string("platform").orEmpty(),
                "push_gateway_url" to "$baseUrl/_matrix/push/v1/notify",
            ),
        )
    }
    router.delete("/api/matrix/pushers") { call ->
        val pushkey = call.body.string("pushkey").orEmpty()
        call.user().pushers.remove(pushkey) ?: throw HttpError(404, "Pusher not found")
        Reply.data(mapOf("app_id" to call.body.string("app_id").orEmpty(), "pushkey" to pushkey))
    }
}
