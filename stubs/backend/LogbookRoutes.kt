// Stand-in for the app's backend server: not served here; logbooks, their transfers, co-owners and reviews.
package backend

import java.time.LocalDate

private fun StandInBackend.logbook(id: Int): Author =
    store.authors[id]?.takeIf { it.type == "logbook" && !it.deleted } ?: throw HttpError(404, "Logbook not found")

private fun StandInBackend.ownedLogbook(account: Account, id: Int): Author =
    logbook(id).also { if (it.ownerId != account.id) throw HttpError(403, "Only the owner can do this.") }

private fun StandInBackend.subOwner(id: Int): SubOwner = store.subOwners[id] ?: throw HttpError(404, "Co-owner not found")

private fun StandInBackend.tellOwner(logbook: Author, actor: Account, type: String, message: String, configure: Interaction.() -> Unit = {}) {
    val me = store.userAuthor(actor)
    store.notify(store.account(logbook), type, me, message) {
        targetSlug = logbook.slug
        targetId = logbook.id.toLong()
        context["0"] = views.contextItem(me)
        context["1"] = views.contextItem(logbook)
        configure()
    }
}

/** A co-owner leaving or giving up authorship: their posts stay in the logbook without their name. */
private fun StandInBackend.dropAuthorship(subOwner: SubOwner, postId: Int? = null) {
    store.posts.values.filter { it.subOwnerId == subOwner.id && (postId == null || it.id == postId) }.forEach { it.subOwnerId = null }
}

internal fun StandInBackend.registerLogbookRoutes() {
    router.get("/api/logbook/{slug}") { call ->
        val logbook = store.author(call.param("slug")).takeIf { it.type == "logbook" } ?: throw HttpError(404, "Logbook not found")
        Reply.data(views.logbookDetails(logbook, call.viewer))
    }
    router.delete("/api/logbook/{slug}") { call ->
        val logbook = store.author(call.param("slug"))
        val account = call.user()
        if (logbook.type != "logbook" || logbook.ownerId != account.id) throw HttpError(403, "Only the owner can delete the logbook.")
        logbook.deleted = true
        store.posts.values.filter { it.authorId == logbook.id }.forEach { it.deleted = true }
        Reply.ok()
    }

    router.get("/api/public/logbook") { call ->
        val channel = store.author(call.query("channel") ?: throw HttpError(400, "This value should not be blank."))
        val logbooks = store.authors.values.filter { !it.deleted && it.type == "logbook" && it.brandChannelId == channel.id }
        Reply.data(page(logbooks, call.page(), call.perPage(25)) { mapOf("id" to it.id, "logbook" to views.logbookDetails(it, call.viewer)) })
    }
    router.post("/api/channel/{slug}/logbook") { call ->
        val account = call.user()
        val channel = store.author(call.param("slug")).takeIf { it.type == "channel" } ?: throw HttpError(404, "Channel not found")
        val ids = call.body.list("logbooks").orEmpty().mapNotNull { (it as? Number)?.toInt() ?: (it as? Map<*, *>)?.get("id")?.let { id -> (id as Number).toInt() } }
        if (ids.isEmpty()) fieldError("logbooks", "Pick a logbook.")
        ids.map { ownedLogbook(account, it) }.forEach { it.brandChannelId = channel.id }
        Reply.json(mapOf("code" to 201, "message" to "Linked ${ids.size} logbook(s) to ${channel.name}."), 201)
    }

    router.post("/api/logbook/{id}/transfer") { call ->
        val account = call.user()
        val logbook = ownedLogbook(account, call.paramInt("id"))
        val to = store.accountByLogin(call.body.string("owner_username").orEmpty()) ?: fieldError("owner_username", "No user with this name.")
        if (to.id == account.id) fieldError("owner_username", "You already own this logbook.")
        if (store.transfers.values.any { it.logbookId == logbook.id && it.status == "pending" }) throw HttpError(409, "A transfer of this logbook is already waiting.")
        val transfer = Transfer(store.newId(), logbook.id, account.id, to.id)
        store.transfers[transfer.id] = transfer
        val me = store.userAuthor(account)
        store.notify(to, "logbook-transfer-invite", me, "[${me.name}] wants to hand {${logbook.name}} over to you") {
            targetSlug = logbook.slug
            targetId = transfer.id.toLong()
            targetMediaId = logbook.pictureId
            context["0"] = views.contextItem(me)
            context["1"] = views.contextItem(logbook)
        }
        Reply.ok()
    }
    router.get("/api/logbook/{id}/transfer/users") { call ->
        val account = call.user()
        val logbook = ownedLogbook(account, call.paramInt("id"))
        val users = visibleAuthors(account, "user").filter { it.ownerId != logbook.ownerId && matches(it, call.query("query")) }
        Reply.data(views.authors(users, account, call.page(), call.perPage(25)))
    }
    for (decision in listOf("accept", "reject")) {
        router.post("/api/logbook/transfer/{id}/$decision") { call ->
            val account = call.user()
            val transfer = store.transfers[call.paramInt("id")]?.takeIf { it.status == "pending" } ?: throw HttpError(404, "Transfer not found")
            if (transfer.toAccountId != account.id) throw HttpError(403, "This transfer is not for you.")
            val logbook = logbook(transfer.logbookId)
            transfer.status = if (decision == "accept") "accepted" else "rejected"
            if (decision == "accept") {
                val former = store.accounts.getValue(transfer.fromAccountId)
                logbook.ownerId = account.id
                // The previous owner stays on the logbook's owner list for the years they had it.
                store.subOwners.values.filter { it.logbookId == logbook.id && it.accountId == account.id }.forEach { store.subOwners.remove(it.id) }
                val entry = SubOwner(store.newId(), logbook.id, former.id).apply {
                    status = "ACTIVE"
                    startedYear = LocalDate.parse(logbook.createdAt.take(10)).year
                    finishedYear = LocalDate.now().year
                }
                store.subOwners[entry.id] = entry
                val me = store.userAuthor(account)
                store.notify(former, "logbook-transfer-accept", me, "[${me.name}] accepted {${logbook.name}}") {
                    targetSlug = logbook.slug
                    targetId = transfer.id.toLong()
                    context["0"] = views.contextItem(me)
                    context["1"] = views.contextItem(logbook)
                }
            }
            Reply.ok()
        }
    }

    router.post("/api/logbook/{id}/sub-owner/invite/{authorId}") { call ->
        val account = call.user()
        val logbook = ownedLogbook(account, call.paramInt("id"))
        val invitee = store.authors[call.paramInt("authorId")]?.takeIf { it.type == "user" && !it.deleted }?.let { store.account(it) }
            ?: throw HttpError(404, "User not found")
        if (invitee.id == account.id) throw HttpError(400, "You already own this logbook.")
        if (store.subOwners.values.any { it.logbookId == logbook.id && it.accountId == invitee.id }) throw HttpError(409, "This user is already invited.")
        val subOwner = SubOwner(store.newId(), logbook.id, invitee.id)
        store.subOwners[subOwner.id] = subOwner
        val me = store.userAuthor(account)
        store.notify(invitee, "logbook-sub-owner-invite", me, "[${me.name}] invites you to co-own {${logbook.name}}") {
            targetSlug = logbook.slug
            targetId = subOwner.id.toLong()
            targetMediaId = logbook.pictureId
            context["0"] = views.contextItem(me)
            context["1"] = views.contextItem(logbook)
        }
        Reply.ok()
    }
    router.post("/api/logbook/sub-owner/{id}/invite/accept") { call ->
        val account = call.user()
        val subOwner = subOwner(call.paramInt("id")).takeIf { it.status == "PENDING" } ?: throw HttpError(404, "Invite not found")
        if (subOwner.accountId != account.id) throw HttpError(403, "This invite is not for you.")
        val started = call.body.int("started_at_year") ?: fieldError("started_at_year", "This value should not be blank.")
        val finished = call.body.int("finished_at_year") ?: fieldError("finished_at_year", "This value should not be blank.")
        if (finished < started) fieldError("finished_at_year", "The end can not be before the start.")
        subOwner.status = "ACTIVE"
        subOwner.startedYear = started
        subOwner.finishedYear = finished
        val logbook = logbook(subOwner.logbookId)
        tellOwner(logbook, account, "logbook-sub-owner-invite-accept", "[${store.userAuthor(account).name}] became a co-owner of {${logbook.name}}")
        Reply.data(views.logbookDetails(logbook, account))
    }
    router.delete("/api/logbook/sub-owner/{id}/invite") { call ->
        val account = call.user()
        val subOwner = subOwner(call.paramInt("id")).takeIf { it.status == "PENDING" } ?: throw HttpError(404, "Invite not found")
        if (subOwner.accountId != account.id && logbook(subOwner.logbookId).ownerId != account.id) throw HttpError(403, "Access denied.")
        store.subOwners.remove(subOwner.id)
        Reply.ok()
    }
    for (mode in listOf("with-posts", "save-posts")) {
        router.delete("/api/logbook/sub-owner/{id}/$mode") { call ->
            val account = call.user()
            val subOwner = subOwner(call.paramInt("id"))
            if (subOwner.accountId != account.id) throw HttpError(403, "Only the co-owner can leave.")
            val logbook = logbook(subOwner.logbookId)
            if (mode == "with-posts") {
                store.posts.values.filter { it.subOwnerId == subOwner.id }.forEach { it.deleted = true }
            } else {
                dropAuthorship(subOwner)
            }
            store.subOwners.remove(subOwner.id)
            val type = if (mode == "with-posts") "logbook-sub-owner-leave-remove-posts" else "logbook-sub-owner-leave-save-posts"
            tellOwner(logbook, account, type, "[${store.userAuthor(account).name}] left {${logbook.name}}")
            Reply.ok()
        }
    }
    router.delete("/api/logbook/sub-owner/{subOwnerId}/post/authorship") { call ->
        val account = call.user()
        val subOwner = subOwner(call.paramInt("subOwnerId"))
        if (subOwner.accountId != account.id) throw HttpError(403, "Access denied.")
        dropAuthorship(subOwner)
        val logbook = logbook(subOwner.logbookId)
        tellOwner(logbook, account, "logbook-sub-owner-remove-authorship", "[${store.userAuthor(account).name}] removed their name from posts in {${logbook.name}}")
        Reply.ok()
    }
    router.delete("/api/logbook/sub-owner/{subOwnerId}/post/{postId}/authorship") { call ->
        val account = call.user()
        val subOwner = subOwner(call.paramInt("subOwnerId"))
        if (subOwner.accountId != account.id) throw HttpError(403, "Access denied.")
        val post = store.postById(call.paramInt("postId"))
        if (post.subOwnerId != subOwner.id) throw HttpError(404, "Post not found")
        dropAuthorship(subOwner, post.id)
        val logbook = logbook(subOwner.logbookId)
        tellOwner(logbook, account, "logbook-sub-owner-remove-authorship", "[${store.userAuthor(account).name}] removed their name from a post in {${logbook.name}}") {
            targetSlug = post.slug
            targetId = post.id.toLong()
        }
        Reply.ok()
    }
    for (decision in listOf("publish", "decline")) {
        router.post("/api/logbook/sub-owner/post/{postId}/$decision") { call ->
            val account = call.user()
            val post = store.postById(call.paramInt("postId")).takeIf { it.needApprove } ?: throw HttpError(404, "No post waits for approval")
            val logbook = logbook(post.authorId)
            if (logbook.ownerId != account.id) throw HttpError(403, "Only the owner can approve posts.")
            val reason = if (decision == "decline") requireText(call.body.string("reason"), "reason") else null
            post.needApprove = false
            if (decision == "decline") post.deleted = true
            val me = store.userAuthor(account)
            val type = if (decision == "publish") "logbook-sub-owner-post-publication-approve" else "logbook-sub-owner-post-publication-decline"
            val verb = if (decision == "publish") "published" else "declined"
            store.notify(store.accounts.getValue(post.writerAccountId), type, me, "[${me.name}] $verb your post in {${logbook.name}}") {
                targetSlug = post.slug
                targetId = post.id.toLong()
                note = reason
                context["0"] = views.contextItem(me)
                context["1"] = views.contextItem(logbook)
            }
            Reply.ok()
        }
    }

    router.post("/api/logbook/{id}/reviews") { call ->
        val account = call.user()
        val logbook = logbook(call.paramInt("id"))
        if (store.roleOf(account, logbook) == "none") throw HttpError(403, "Only owners can review their vehicle.")
        val marks = listOf("comfort", "reliability", "profitability", "vehicle_handling").associateWith { key ->
            call.body.int(key)?.takeIf { it in 1..5 } ?: fieldError(key, "Give a mark from 1 to 5.")
        }
        logbook.reviews[account.id] = marks
        logbook.reviewRemindLater = false
        Reply.ok()
    }
    router.post("/api/logbook/{id}/review-reminder") { call ->
        ownedLogbook(call.user(), call.paramInt("id")).reviewRemindLater = true
        Reply.ok()
    }
}
