// Stand-in for the app's backend server: not served here; onboarding stories and the mTasks that earn mPoints.
package backend

private fun StandInBackend.owned(account: Account, type: String): List<Author> =
    store.authors.values.filter { !it.deleted && it.type == type && it.ownerId == account.id }

/** Whether the account has done what a task asks, judged from what it stored. */
private fun StandInBackend.isDone(account: Account, ctaType: String?): Boolean {
    val user = store.userAuthor(account)
    val logbook = owned(account, "logbook").firstOrNull()
    val channel = owned(account, "channel").firstOrNull()
    fun postsIn(authors: List<Author>) = authors.sumOf { store.publishedPosts(it).size }
    fun followsOf(type: String) = store.following(account).count { store.authors[it]?.type == type }
    return when (ctaType) {
        "sign_up" -> true
        "upload_user_picture" -> user.pictureId != null
        "add_user_description" -> !user.description.isNullOrBlank()
        "create_user_post" -> store.publishedPosts(user).isNotEmpty()
        "post_comment" -> store.comments.values.any { !it.deleted && it.writerAccountId == account.id }
        "add_logbook" -> logbook != null
        "create_logbook_post" -> postsIn(owned(account, "logbook")) >= 1
        "create_second_logbook_post" -> postsIn(owned(account, "logbook")) >= 2
        "add_logbook_cover" -> logbook?.coverId != null
        "upload_logbook_pictures" -> logbook?.pictureIds?.isNotEmpty() == true
        "add_logbook_details" -> logbook?.vehicle?.values?.any { it != null } == true
        "follow_logbooks" -> followsOf("logbook") >= 5
        "add_channel" -> channel != null
        "create_channel_post" -> postsIn(owned(account, "channel")) >= 1
        "create_second_channel_post" -> postsIn(owned(account, "channel")) >= 2
        "add_channel_cover" -> channel?.coverId != null
        "follow_channels" -> followsOf("channel") >= 5
        else -> false
    }
}

/** Credits the mPoints of every task that became done; runs after each signed-in request. */
internal fun StandInBackend.rewardTasks(account: Account) {
    if (account.deleted) return
    for (task in store.reference.onboardingTasks) {
        val id = task.int("id") ?: continue
        if (id in account.rewardedTasks || !isDone(account, task.string("cta_type"))) continue
        account.rewardedTasks += id
        store.transactions += Transaction(store.newId(), account.id, task.int("m_points") ?: 0, "onboarding_task", mapOf("onboarding_task_id" to id, "info" to task["text"]))
    }
    finishBoosts(account)
}

internal fun StandInBackend.registerOnboardingRoutes() {
    router.get("/api/onboarding/stories") { call ->
        val account = call.user()
        Reply.data(store.reference.onboardingStories.filter { it.int("id") !in account.viewedStories })
    }
    router.post("/api/onboarding/stories/view") { call ->
        val account = call.user()
        call.body.list("ids").orEmpty().mapNotNull { (it as? Number)?.toInt() }.forEach { account.viewedStories += it }
        Reply.ok()
    }

    router.get("/api/me/onboarding/tasks") { call ->
        val account = call.user()
        val logbook = owned(account, "logbook").firstOrNull()
        val channel = owned(account, "channel").firstOrNull()
        val tasks = store.reference.onboardingTasks.map { task ->
            val id = task.int("id")!!
            val category = task.string("category")
            task + linkedMapOf(
                "completed" to isDone(account, task.string("cta_type")),
                "rich_toast_dismissed" to (id in account.dismissedToasts),
                "target_logbook_id" to if (category == "logbook") logbook?.id else null,
                "target_logbook_author_slug" to if (category == "logbook") logbook?.slug else null,
                "target_channel_id" to if (category == "channel") channel?.id else null,
            )
        }
        fun progress(category: String?) = tasks.filter { category == null || it["category"] == category }.let { list ->
            mapOf("total" to list.size, "completed" to list.count { it["completed"] == true })
        }
        Reply.data(
            mapOf(
                "tasks" to tasks,
                "progress" to mapOf(
                    "overall" to progress(null),
                    "user" to progress("user"),
                    "logbook" to progress("logbook"),
                    "channel" to progress("channel"),
                    "primary_logbook_author_slug" to logbook?.slug,
                    "primary_channel_author_slug" to channel?.slug,
                ),
            ),
        )
    }
    router.post("/api/me/onboarding/tasks/{taskId}/rich-toast/dismiss") { call ->
        val id = call.paramInt("taskId")
        if (store.reference.onboardingTasks.none { it.int("id") == id }) throw HttpError(404, "Task not found")
        call.user().dismissedToasts += id
        Reply.ok()
    }
}
