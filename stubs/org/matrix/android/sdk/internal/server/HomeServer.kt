// Stand-in for the chat SDK (org.matrix.android.sdk): not served here; only the members this app calls.
package org.matrix.android.sdk.internal.server

import com.squareup.moshi.Types
import java.net.URI
import java.util.Base64
import java.util.UUID
import org.matrix.android.sdk.api.failure.Failure
import org.matrix.android.sdk.api.failure.MatrixError
import org.matrix.android.sdk.api.session.events.model.Content
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.events.model.UnsignedData
import org.matrix.android.sdk.api.session.presence.model.PresenceEnum
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.model.PowerLevelsContent
import org.matrix.android.sdk.api.session.room.model.create.CreateRoomParams
import org.matrix.android.sdk.api.session.room.powerlevels.RoomPowerLevels
import org.matrix.android.sdk.api.session.room.powerlevels.UserPowerLevel
import org.matrix.android.sdk.api.util.MatrixJsonParser

/**
 * The homeserver behind the sessions, kept in memory: accounts, rooms with their events and
 * state, read receipts, presence and media. There is one per homeserver URL in the process, so
 * several sessions on the same URL talk to each other. Every change to a room is pushed at once
 * to the sessions whose user is in it.
 */
internal class HomeServer private constructor(val baseUrl: String) {

    val serverName: String = runCatching { URI(baseUrl).host }.getOrNull() ?: baseUrl

    /**
     * Where clients reach this homeserver's HTTP API; sessions use it as their homeserver URL.
     */
    val httpUrl: String by lazy { HomeServerHttp(this).url }

    class Account(val userId: String, var displayName: String?, var avatarUrl: String?) {
        var presence = PresenceEnum.OFFLINE
        var lastActiveTs: Long? = null
        val ignoredUserIds = linkedSetOf<String>()
        val directRoomIds = linkedSetOf<String>()
        /**
         * Push rules by "kind/ruleId"; the two default underride rules start enabled.
         */
        val pushRules = linkedMapOf<String, PushRule>(
            "underride/.m.rule.room_one_to_one" to PushRule(".m.rule.room_one_to_one", true, listOf("notify"), emptyList()),
            "underride/.m.rule.message" to PushRule(".m.rule.message", true, listOf("notify"), emptyList())
        )
    }

    data class PushRule(val ruleId: String, val enabled: Boolean, val actions: List<Any>, val conditions: List<Any>)

    class Receipt(val eventId: String, val ts: Long)

    class Room(val roomId: String) {
        val events = mutableListOf<Event>()
        val state = linkedMapOf<Pair<String, String>, Event>()
        val receipts = linkedMapOf<String, Receipt>()
    }

    fun interface RoomEventListener {
        fun onRoomEvent(roomId: String, event: Event)
    }

    class Media(val bytes: ByteArray, val contentType: String?)

    private val lock = Any()
    private val accounts = linkedMapOf<String, Account>()
    private val accessTokens = linkedMapOf<String, String>()
    private val rooms = linkedMapOf<String, Room>()
    private val media = linkedMapOf<String, Media>()
    private val listeners = mutableListOf<RoomEventListener>()
    private var lastTs = 0L

    // ---- accounts and login

    /**
     * Logs in with a login token from the app's backend: a JWT whose payload names the user in
     * "sub" (a localpart or a full user id) and may give a display name in "name". The signature
     * is not checked here. Answers the user id, a new access token and a device id.
     */
    fun loginWithToken(token: String): Triple<String, String, String> {
        val claims = decodeJwtPayload(token) ?: throw forbidden("Invalid login token")
        val subject = (claims["sub"] as? String)?.trim().orEmpty()
        if (subject.isEmpty()) throw forbidden("Invalid login token")
        val userId = if (subject.startsWith("@")) subject else "@$subject:$serverName"
        return synchronized(lock) {
            val account = accounts.getOrPut(userId) { Account(userId, null, null) }
            (claims["name"] as? String)?.takeIf { it.isNotBlank() }?.let { account.displayName = it }
            val accessToken = "syt_" + UUID.randomUUID().toString().replace("-", "")
            accessTokens[accessToken] = userId
            Triple(userId, accessToken, "DEV" + UUID.randomUUID().toString().take(8).uppercase())
        }
    }

    fun whoAmI(accessToken: String): String = synchronized(lock) {
        accessTokens[accessToken]
    } ?: throw Failure.ServerError(MatrixError(MatrixError.M_UNKNOWN_TOKEN, "Unknown access token"), 401)

    fun logout(accessToken: String) {
        synchronized(lock) { accessTokens.remove(accessToken) }
    }

    fun account(userId: String): Account? = synchronized(lock) { accounts[userId] }

    fun displayNameOf(userId: String): String? = synchronized(lock) { accounts[userId]?.displayName }

    fun addListener(listener: RoomEventListener) = synchronized(lock) { listeners += listener }

    fun removeListener(listener: RoomEventListener) = synchronized(lock) { listeners -= listener }

    // ---- reading rooms

    fun <T> readRoom(roomId: String, block: (Room) -> T): T? = synchronized(lock) { rooms[roomId]?.let(block) }

    fun roomIds(): List<String> = synchronized(lock) { rooms.keys.toList() }

    fun membershipOf(room: Room, userId: String): Membership? =
        Membership.fromValue(room.state[EventType.STATE_ROOM_MEMBER to userId]?.content?.get("membership") as? String)

    fun powerLevelsOf(room: Room): RoomPowerLevels =
        RoomPowerLevels(powerLevelsContentOf(room.state[EventType.STATE_ROOM_POWER_LEVELS to ""]?.content))

    // ---- changing rooms

    fun createRoom(userId: String, params: CreateRoomParams, avatarMxc: String?): String {
        val roomId = "!" + UUID.randomUUID().toString().replace("-", "").take(18) + ":" + serverName
        val isDirect = params.isDirect == true
        val delivered = mutableListOf<Pair<String, Event>>()
        synchronized(lock) {
            val room = Room(roomId)
            rooms[roomId] = room
            val creator = accounts.getValue(userId)
            append(room, userId, EventType.STATE_ROOM_CREATE, "", params.creationContent + mapOf("creator" to userId), null, delivered)
            append(room, userId, EventType.STATE_ROOM_MEMBER, userId, memberContent(creator, Membership.JOIN, isDirect), null, delivered)
            val override = params.powerLevelContentOverride
            // The creator always ends up at 100, even when the override's users map gives them
            // another level; the Matrix spec applies power_level_content_override on top of the
            // generated event, so there the override would win.
            val powerLevels = mutableMapOf<String, Any>(
                "users" to ((override?.users ?: emptyMap()) + (userId to 100)),
                "users_default" to (override?.usersDefault ?: 0),
                "events_default" to (override?.eventsDefault ?: 0),
                "state_default" to (override?.stateDefault ?: 50),
                "ban" to (override?.ban ?: 50),
                "kick" to (override?.kick ?: 50),
                "redact" to (override?.redact ?: 50),
                "invite" to (override?.invite ?: 0),
                "events" to (override?.events ?: emptyMap())
            )
            append(room, userId, EventType.STATE_ROOM_POWER_LEVELS, "", powerLevels, null, delivered)
            append(room, userId, EventType.STATE_ROOM_JOIN_RULES, "", mapOf("join_rule" to (params.preset?.joinRule ?: "invite")), null, delivered)
            params.historyVisibility?.let {
                append(room, userId, EventType.STATE_ROOM_HISTORY_VISIBILITY, "", mapOf("history_visibility" to it.value), null, delivered)
            }
            params.initialStates.forEach { append(room, userId, it.type, it.stateKey, it.content, null, delivered) }
            params.name?.takeIf { it.isNotBlank() }?.let {
                append(room, userId, EventType.STATE_ROOM_NAME, "", mapOf("name" to it), null, delivered)
            }
            avatarMxc?.let { append(room, userId, EventType.STATE_ROOM_AVATAR, "", mapOf("url" to it), null, delivered) }
            if (isDirect) creator.directRoomIds += roomId
            params.invitedUserIds.distinct().filter { it != userId }.forEach { invitee ->
                val account = accounts.getOrPut(invitee) { Account(invitee, null, null) }
                if (isDirect) account.directRoomIds += roomId
                append(room, userId, EventType.STATE_ROOM_MEMBER, invitee, memberContent(account, Membership.INVITE, isDirect), null, delivered)
            }
        }
        deliver(delivered)
        return roomId
    }

    /**
     * Sends a message or state event. The sender must be joined and have the power level the
     * room asks for that event type.
     */
    fun send(userId: String, roomId: String, type: String, content: Map<String, Any?>, stateKey: String?, txnId: String?): Event {
        val delivered = mutableListOf<Pair<String, Event>>()
        val event = synchronized(lock) {
            val room = joinedRoom(userId, roomId)
            val powerLevels = powerLevelsOf(room)
            // Only the sender's level is compared with the level for the event type. The Matrix
            // auth rules also limit what a power_levels event may change and what a member event
            // sent this way may set, and neither limit is applied here.
            if (powerLevels.levelOf(userId) < powerLevels.minimumPowerLevelForSending(type, stateKey != null)) {
                throw forbidden("You don't have permission to send $type")
            }
            // txnId only ends up in the event's unsigned data, so sending the same transaction id
            // again adds a second event here. Under the Matrix spec, a retried send with the same
            // transaction id returns the first event instead.
            append(room, userId, type, stateKey, normalize(content), txnId, delivered)
        }
        deliver(delivered)
        return event
    }

    /**
     * Redacts an event: its content is emptied and the redaction is added to the room. Users may
     * redact their own events, and others' events with the redact power level.
     */
    fun redact(userId: String, roomId: String, eventId: String, reason: String?, txnId: String?): Event {
        val delivered = mutableListOf<Pair<String, Event>>()
        val redaction = synchronized(lock) {
            val room = joinedRoom(userId, roomId)
            val index = room.events.indexOfFirst { it.eventId == eventId }
            if (index < 0) throw notFound("Event not found")
            val target = room.events[index]
            val powerLevels = powerLevelsOf(room)
            if (target.senderId != userId && powerLevels.levelOf(userId) < powerLevels.redact) {
                throw forbidden("You don't have permission to redact this event")
            }
            val content = reason?.let { mapOf("reason" to it) } ?: emptyMap()
            val redaction = newEvent(room, userId, EventType.REDACTION, null, content, txnId).copy(redacts = eventId)
            // The whole content is emptied here, while the Matrix redaction algorithm keeps some
            // keys depending on the event type, such as membership in member events.
            room.events[index] = target.copy(content = emptyMap(), unsignedData = UnsignedData(redactedEvent = redaction))
            room.events += redaction
            delivered += roomId to redaction
            redaction
        }
        deliver(delivered)
        return redaction
    }

    fun invite(userId: String, roomId: String, invitee: String, reason: String?) {
        val delivered = mutableListOf<Pair<String, Event>>()
        synchronized(lock) {
            val room = joinedRoom(userId, roomId)
            val powerLevels = powerLevelsOf(room)
            if (powerLevels.levelOf(userId) < powerLevels.invite) throw forbidden("You don't have permission to invite users")
            when (membershipOf(room, invitee)) {
                Membership.JOIN -> throw forbidden("$invitee is already in the room")
                Membership.BAN -> throw forbidden("$invitee is banned from the room")
                else -> Unit
            }
            val account = accounts.getOrPut(invitee) { Account(invitee, null, null) }
            val content = memberContent(account, Membership.INVITE, false) + (reason?.let { mapOf("reason" to it) } ?: emptyMap())
            append(room, userId, EventType.STATE_ROOM_MEMBER, invitee, content, null, delivered)
        }
        deliver(delivered)
    }

    /**
     * Joins an invited user, or anyone when the room's join rule is public.
     */
    fun join(userId: String, roomId: String) {
        val delivered = mutableListOf<Pair<String, Event>>()
        synchronized(lock) {
            val room = rooms[roomId] ?: throw notFound("Unknown room")
            val membership = membershipOf(room, userId)
            if (membership == Membership.JOIN) return
            val joinRule = room.state[EventType.STATE_ROOM_JOIN_RULES to ""]?.content?.get("join_rule")
            // A banned user gets through this check when the join rule is public, whereas the
            // Matrix spec refuses to let a banned user join in every case.
            if (membership != Membership.INVITE && joinRule != "public") throw forbidden("You are not invited to this room")
            val account = accounts.getValue(userId)
            append(room, userId, EventType.STATE_ROOM_MEMBER, userId, memberContent(account, Membership.JOIN, false), null, delivered)
        }
        deliver(delivered)
    }

    fun leave(userId: String, roomId: String) {
        val delivered = mutableListOf<Pair<String, Event>>()
        synchronized(lock) {
            val room = rooms[roomId] ?: throw notFound("Unknown room")
            val membership = membershipOf(room, userId)
            if (membership != Membership.JOIN && membership != Membership.INVITE) throw forbidden("You are not in this room")
            append(room, userId, EventType.STATE_ROOM_MEMBER, userId, mapOf("membership" to Membership.LEAVE.value), null, delivered)
        }
        deliver(delivered)
    }

    /**
     * Removes another member. The kicker needs the kick power level and a level above the
     * member's.
     */
    fun kick(userId: String, roomId: String, target: String, reason: String?) {
        val delivered = mutableListOf<Pair<String, Event>>()
        synchronized(lock) {
            val room = joinedRoom(userId, roomId)
            val powerLevels = powerLevelsOf(room)
            val myLevel = powerLevels.levelOf(userId)
            if (myLevel < powerLevels.kick || myLevel <= powerLevels.levelOf(target)) {
                throw forbidden("You don't have permission to kick this user")
            }
            if (membershipOf(room, target) != Membership.JOIN && membershipOf(room, target) != Membership.INVITE) {
                throw forbidden("$target is not in the room")
            }
            val content = mapOf("membership" to Membership.LEAVE.value) + (reason?.let { mapOf("reason" to it) } ?: emptyMap())
            append(room, userId, EventType.STATE_ROOM_MEMBER, target, content, null, delivered)
        }
        deliver(delivered)
    }

    /**
     * Server administration, for the app's backend: joins a user to a room whatever its join rule
     * (a user who came with the room's invite code).
     */
    fun adminJoin(roomId: String, userId: String) {
        val delivered = mutableListOf<Pair<String, Event>>()
        synchronized(lock) {
            val room = rooms[roomId] ?: throw notFound("Unknown room")
            if (membershipOf(room, userId) == Membership.JOIN) return
            val account = accounts.getOrPut(userId) { Account(userId, null, null) }
            append(room, userId, EventType.STATE_ROOM_MEMBER, userId, memberContent(account, Membership.JOIN, false), null, delivered)
        }
        deliver(delivered)
    }

    /**
     * Server administration, for the app's backend: deletes a room for everyone by making every
     * member and invited user leave it.
     */
    fun adminDeleteRoom(roomId: String) {
        val delivered = mutableListOf<Pair<String, Event>>()
        synchronized(lock) {
            val room = rooms[roomId] ?: throw notFound("Unknown room")
            room.state.keys.filter { it.first == EventType.STATE_ROOM_MEMBER }.map { it.second }
                .filter { membershipOf(room, it) == Membership.JOIN || membershipOf(room, it) == Membership.INVITE }
                .forEach { member ->
                    append(room, member, EventType.STATE_ROOM_MEMBER, member, mapOf("membership" to Membership.LEAVE.value), null, delivered)
                }
        }
        deliver(delivered)
    }

    fun setReceipt(userId: String, roomId: String, eventId: String) {
        synchronized(lock) {
            val room = joinedRoom(userId, roomId)
            if (room.events.none { it.eventId == eventId }) throw notFound("Event not found")
            room.receipts[userId] = Receipt(eventId, now())
        }
    }

    // ---- users

    fun setPresence(userId: String, presence: PresenceEnum) = synchronized(lock) {
        val account = accounts.getValue(userId)
        account.presence = presence
        account.lastActiveTs = System.currentTimeMillis()
    }

    fun setDisplayName(userId: String, displayName: String?) = synchronized(lock) {
        accounts.getValue(userId).displayName = displayName
    }

    fun setIgnored(userId: String, otherUserIds: List<String>, ignored: Boolean) = synchronized(lock) {
        val account = accounts.getValue(userId)
        if (ignored) account.ignoredUserIds += otherUserIds else account.ignoredUserIds -= otherUserIds.toSet()
    }

    fun <T> withAccount(userId: String, block: (Account) -> T): T = synchronized(lock) { block(accounts.getValue(userId)) }

    // ---- media

    fun upload(bytes: ByteArray, contentType: String?): String {
        val mediaId = UUID.randomUUID().toString().replace("-", "")
        synchronized(lock) { media[mediaId] = Media(bytes, contentType) }
        return "mxc://$serverName/$mediaId"
    }

    fun download(mediaId: String): Media? = synchronized(lock) { media[mediaId] }

    // ---- internals

    private fun joinedRoom(userId: String, roomId: String): Room {
        val room = rooms[roomId] ?: throw notFound("Unknown room")
        if (membershipOf(room, userId) != Membership.JOIN) throw forbidden("You are not joined to this room")
        return room
    }

    private fun memberContent(account: Account, membership: Membership, isDirect: Boolean): Content {
        val content = mutableMapOf<String, Any>("membership" to membership.value)
        account.displayName?.let { content["displayname"] = it }
        account.avatarUrl?.let { content["avatar_url"] = it }
        if (isDirect) content["is_direct"] = true
        return content
    }

    private fun newEvent(room: Room, sender: String, type: String, stateKey: String?, content: Content, txnId: String?) = Event(
        type = type,
        eventId = "$" + UUID.randomUUID().toString().replace("-", ""),
        content = content,
        originServerTs = now(),
        senderId = sender,
        stateKey = stateKey,
        roomId = room.roomId,
        unsignedData = txnId?.let { UnsignedData(transactionId = it) }
    )

    private fun append(
        room: Room, sender: String, type: String, stateKey: String?, content: Content, txnId: String?,
        delivered: MutableList<Pair<String, Event>>
    ): Event {
        val event = newEvent(room, sender, type, stateKey, content, txnId)
        room.events += event
        if (stateKey != null) room.state[type to stateKey] = event
        room.receipts[sender] = Receipt(event.eventId!!, event.originServerTs!!)
        accounts[sender]?.lastActiveTs = event.originServerTs
        delivered += room.roomId to event
        return event
    }

    /**
     * Timestamps are strictly increasing so the order of events never depends on the clock.
     */
    private fun now(): Long {
        lastTs = maxOf(System.currentTimeMillis(), lastTs + 1)
        return lastTs
    }

    private fun deliver(delivered: List<Pair<String, Event>>) {
        val targets = synchronized(lock) { listeners.toList() }
        delivered.forEach { (roomId, event) -> targets.forEach { it.onRoomEvent(roomId, event) } }
    }

    /**
     * Content arrives as client objects; it is stored as the JSON it would travel as, so numbers
     * and power levels read back the same way for every session.
     */
    @Suppress("UNCHECKED_CAST")
    private fun normalize(content: Map<String, Any?>): Content {
        fun plain(value: Any?): Any? = when (value) {
            is UserPowerLevel.Value -> value.value
            is Map<*, *> -> value.entries.filter { it.key != null && it.value != null }
                .associate { it.key.toString() to plain(it.value) }
            is List<*> -> value.map { plain(it) }
            else -> value
        }
        val adapter = MatrixJsonParser.getMoshi().adapter<Map<String, Any>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
        return adapter.fromJson(adapter.toJson(plain(content) as Map<String, Any>)) ?: emptyMap()
    }

    companion object {
        private val servers = linkedMapOf<String, HomeServer>()

        fun forUrl(baseUrl: String): HomeServer = synchronized(servers) {
            servers.getOrPut(baseUrl.trimEnd('/')) { HomeServer(baseUrl.trimEnd('/')) }
        }

        fun forbidden(message: String) = Failure.ServerError(MatrixError(MatrixError.M_FORBIDDEN, message), 403)

        fun notFound(message: String) = Failure.ServerError(MatrixError(MatrixError.M_NOT_FOUND, message), 404)

        @Suppress("UNCHECKED_CAST")
        private fun decodeJwtPayload(token: String): Map<String, Any>? = runCatching {
            val parts = token.split('.')
            if (parts.size != 3) return null
            val json = String(Base64.getUrlDecoder().decode(parts[1].trimEnd('=')), Charsets.UTF_8)
            MatrixJsonParser.getMoshi().adapter(Map::class.java).fromJson(json) as Map<String, Any>
        }.getOrNull()

        fun powerLevelsContentOf(content: Content?): PowerLevelsContent? {
            content ?: return null
            fun level(value: Any?): Int? = when (value) {
                is Number -> value.toInt()
                is UserPowerLevel.Value -> value.value
                is String -> value.toIntOrNull()
                else -> null
            }
            fun levels(value: Any?): Map<String, Int>? = (value as? Map<*, *>)?.entries
                ?.mapNotNull { (key, level) -> level(level)?.let { key.toString() to it } }?.toMap()
            return PowerLevelsContent(
                ban = level(content["ban"]),
                kick = level(content["kick"]),
                invite = level(content["invite"]),
                redact = level(content["redact"]),
                eventsDefault = level(content["events_default"]),
                events = levels(content["events"]),
                usersDefault = level(content["users_default"]),
                users = levels(content["users"]),
                stateDefault = level(content["state_default"])
            )
        }
    }
}
