// Stand-in for the app's backend server: not served here; the mPoints wallet, boosts and their results.
package backend

private val CATALOG_GROUPS = mapOf("profile" to "user", "channel" to "channel", "logbook" to "logbook")

private fun StandInBackend.activationTarget(activation: BoostActivation): Author? =
    activation.postId?.let { store.posts[it]?.authorId?.let { id -> store.authors[id] } }
        ?: activation.authorSlug?.let { store.authorOrNull(it) }

private fun StandInBackend.activationItem(activation: BoostActivation): Map<String, Any?> {
    val post = activation.postId?.let { store.posts[it] }
    val target = activationTarget(activation)
    return activation.boost + linkedMapOf(
        "id" to activation.id,
        "is_available" to null,
        "author_slug" to target?.slug,
        "author_name" to target?.name,
        "post_id" to post?.id,
        "post_slug" to post?.slug,
        "post_link" to post?.let { "$baseUrl/posts/${it.slug}" },
        "started_at" to activation.startedAt,
        "expires_at" to activation.expiresAt,
    )
}

/** Tells the owner when a boost has run its time, once. */
internal fun StandInBackend.finishBoosts(account: Account) {
    for (activation in store.boostActivations.values) {
        if (activation.accountId != account.id || activation.notified || activation.expiresAt > now()) continue
        activation.notified = true
        val target = activationTarget(activation) ?: store.userAuthor(account)
        val interaction = Interaction(store.newId(), account.id, "boost-activation-completed", target.id, "Your boost {${activation.boost["title"]}} has finished")
        interaction.boostActivationId = activation.id
        interaction.targetSlug = activation.postId?.let { store.posts[it]?.slug } ?: target.slug
        store.interactions += interaction
    }
}

internal fun StandInBackend.registerWalletRoutes() {
    router.get("/api/me/boosts") { call ->
        val account = call.user()
        Reply.data(CATALOG_GROUPS.mapValues { (_, category) ->
            val hasTarget = category == "user" || store.authors.values.any { !it.deleted && it.type == category && it.ownerId == account.id }
            mapOf("items" to store.reference.boosts.filter { it["category"] == category }.map { it + mapOf("is_available" to hasTarget) })
        })
    }
    router.get("/api/me/boosts/active") { call ->
        val account = call.user()
        Reply.data(store.boostActivations.values.filter { it.accountId == account.id && it.expiresAt > now() }.map { activationItem(it) })
    }
    router.post("/api/me/boosts/activate") { call ->
        val account = call.user()
        val key = requireText(call.body.string("idempotency_key"), "idempotency_key")
        if (key in store.boostKeys) return@post Reply.ok()
        val boost = store.reference.boosts.firstOrNull { it["code"] == call.body.string("boost_type_code") }
            ?: fieldError("boost_type_code", "Unknown boost.")
        val category = boost.string("category")
        val postId = call.body.int("post_id")
        val target: Author = if (boost["target_kind"] == "post") {
            val post = store.postById(postId ?: fieldError("post_id", "Pick a post."))
            store.authors.getValue(post.authorId)
        } else {
            call.body.string("author_slug")?.let { store.author(it) } ?: store.userAuthor(account)
        }
        if (target.ownerId != account.id || target.type != category) throw HttpError(403, "You can not boost ${target.slug} with this boost.")
        val cost = boost.int("cost") ?: 0
        if (store.balance(account) < cost) throw HttpError(409, "Not enough mPoints for this boost.")
        val activation = BoostActivation(store.newId(), account.id, boost, target.slug, if (boost["target_kind"] == "post") postId else null)
        activation.followersAtStart = store.followers(target).size
        activation.visitsAtStart = target.profileVisits
        store.boostActivations[activation.id] = activation
        store.boostKeys[key] = activation.id
        store.transactions += Transaction(store.newId(), account.id, -cost, "boost_activation",
            mapOf("boost_type_code" to boost["code"], "author_id" to target.id, "info" to boost["title"]))
        Reply.ok()
    }
    router.get("/api/me/boosts/activations/{id}/results") { call ->
        val account = call.user()
        val activation = store.boostActivations[call.paramInt("id")]?.takeIf { it.accountId == account.id }
            ?: throw HttpError(404, "Boost not found")
        val target = activationTarget(activation)
        val post = activation.postId?.let { store.posts[it] }
        val newFollowers = (target?.let { store.followers(it).size } ?: 0) - activation.followersAtStart
        val visits = (target?.profileVisits ?: 0) - activation.visitsAtStart
        val postLikes = post?.likes?.size ?: 0
        val postComments = post?.let { p -> store.comments.values.count { !it.deleted && it.postId == p.id } } ?: 0
        val postReposts = post?.let { p -> store.posts.values.count { !it.deleted && it.originalId == p.id } } ?: 0
        Reply.data(
            linkedMapOf(
                "boost" to activationItem(activation),
                "activation_id" to activation.id,
                "key_results" to mapOf(
                    "total_reach" to (post?.viewers?.size ?: 0) + visits,
                    "views" to (post?.views ?: visits),
                    "new_followers" to maxOf(0, newFollowers),
                    "interactions" to postLikes + postComments + postReposts,
                    "profile_visits" to visits,
                ),
                "post_interactions" to post?.let { mapOf("likes" to postLikes, "comments" to postComments, "reposts" to postReposts) },
            ),
        )
    }
    router.get("/api/me/boosts/stories") { call ->
        val account = call.user()
        Reply.data(store.reference.boostStories.filter { it.int("id") !in account.viewedBoostStories })
    }
    router.post("/api/me/boosts/stories/view") { call ->
        val account = call.user()
        call.body.list("ids").orEmpty().mapNotNull { (it as? Number)?.toInt() }.forEach { account.viewedBoostStories += it }
        Reply.ok()
    }
    router.get("/api/me/mpoints/transactions") { call ->
        val account = call.user()
        val transactions = store.transactions.filter { it.accountId == account.id }.sortedByDescending { it.id }
        Reply.data(page(transactions, call.page(), call.perPage(30)) {
            linkedMapOf("id" to it.id, "amount" to it.amount, "type" to it.type, "metadata" to it.metadata, "created_at" to it.createdAt)
        })
    }
}
