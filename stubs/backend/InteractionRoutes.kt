// Stand-in for the app's backend server: not served here; the interactions (notification feed) earlier actions produced.
package backend

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset

private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

/** today: since midnight UTC; week: the six days before; early: anything older. */
private fun inPeriod(interaction: Interaction, period: String?): Boolean {
    val midnight = LocalDate.now(ZoneOffset.UTC).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
    val created = Instant.ofEpochMilli(interaction.createdAtMillis).toEpochMilli()
    return when (period) {
        "today" -> created >= midnight
        "week" -> created < midnight && created >= midnight - 6 * DAY_MILLIS
        "early" -> created < midnight - 6 * DAY_MILLIS
        else -> true
    }
}

private fun StandInBackend.received(account: Account): List<Interaction> = store.interactions
    .filter { it.recipientAccountId == account.id && store.authors[it.actorAuthorId]?.deleted == false }
    .filter { store.authors.getValue(it.actorAuthorId).id !in store.blocked(account) }
    .sortedByDescending { it.id }

internal fun StandInBackend.registerInteractionRoutes() {
    router.get("/api/v2/me/interactions/my") { call ->
        val account = call.user()
        val type = call.query("type")
        val items = received(account).filter { inPeriod(it, call.query("period")) && (type == null || type == "all" || it.type == type) }
        val reply = Reply.data(page(items, call.page(), call.perPage(20)) { views.interaction(it, account) })
        if (call.queryBool("check") != false) items.forEach { it.viewed = true }
        reply
    }
    router.get("/api/me/interactions") { call ->
        val account = call.user()
        val type = call.query("type")
        val items = received(account).filter { interaction ->
            (type == null || interaction.type == type) && (call.query("status") != "new" || !interaction.viewed)
        }
        val reply = Reply.data(page(items, call.page(), call.perPage(25)) { views.interaction(it, account) })
        if (call.queryBool("check") == true) items.forEach { it.viewed = true }
        reply
    }
    router.get("/api/me/follow/interactions") { call ->
        val account = call.user()
        val followed = store.following(account)
        val items = store.interactions.filter { it.actorAuthorId in followed && it.recipientAccountId != account.id }.sortedByDescending { it.id }
        Reply.data(page(items, call.page(), call.perPage(25)) { views.interaction(it, account) })
    }
    router.get("/api/me/interactions/statistic") { call ->
        val account = call.user()
        val followed = store.following(account)
        Reply.data(
            mapOf(
                "count_unviewed" to received(account).count { !it.viewed },
                "count_unviewed_following" to store.interactions.count { it.actorAuthorId in followed && it.recipientAccountId != account.id && !it.viewed },
            ),
        )
    }
}
