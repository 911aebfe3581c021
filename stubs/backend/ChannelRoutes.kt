// Stand-in for the app's backend server: not served here; channels and their staff.
package backend

private fun StandInBackend.channel(slug: String): Author =
    store.author(slug).takeIf { it.type == "channel" } ?: throw HttpError(404, "Channel not found")

private fun StandInBackend.tellAboutStaff(channel: Author, actor: Account, recipient: Account, type: String, message: String) {
    val me = store.userAuthor(actor)
    store.notify(recipient, type, me, message) {
        targetSlug = channel.slug
        targetId = channel.id.toLong()
        context["0"] = views.contextItem(me)
        context["1"] = views.contextItem(channel)
    }
}

internal fun StandInBackend.registerChannelRoutes() {
    router.post("/api/channel") { call ->
        val account = call.user()
        val name = requireText(call.body.string("name"), "name")
        val wanted = call.body.string("slug")?.trim()?.takeIf { it.isNotEmpty() }
        if (wanted != null && store.authorOrNull(wanted) != null) fieldError("slug", "This value is already used.")
        val channel = Author(store.newId(), "channel", wanted ?: store.uniqueSlug(name), name, account.id)
        channel.description = call.body.string("description")
        store.authors[channel.id] = channel
        Reply.ok()
    }
    router.delete("/api/channel/{slug}") { call ->
        val channel = channel(call.param("slug"))
        if (channel.ownerId != call.user().id) throw HttpError(403, "Only the owner can delete the channel.")
        channel.deleted = true
        store.posts.values.filter { it.authorId == channel.id }.forEach { it.deleted = true }
        Reply.ok()
    }
    router.get("/api/channel/{slug}/staff") { call ->
        val channel = channel(call.param("slug"))
        val people = (listOf(channel.ownerId) + channel.staff).mapNotNull { store.accounts[it] }.map { store.userAuthor(it) }
            .filter { matches(it, call.query("query")) }
        // Each person's role is their role on the channel, not the viewer's relation to their profile.
        Reply.data(people.map { views.author(it, call.viewer) + ("role" to store.roleOf(store.account(it), channel)) })
    }
    router.get("/api/channel/{slug}/staff/invite") { call ->
        val channel = channel(call.param("slug"))
        val users = visibleAuthors(call.user(), "user").filter {
            it.ownerId != channel.ownerId && it.ownerId !in channel.staff && matches(it, call.query("query"))
        }
        Reply.data(views.authors(users, call.viewer, call.page(), call.perPage(25)))
    }
    router.post("/api/channel/{slug}/staff") { call ->
        val account = call.user()
        val channel = channel(call.param("slug"))
        if (channel.ownerId != account.id) throw HttpError(403, "Only the owner can add editors.")
        val slugs = call.body.values.filterIsInstance<List<*>>().flatten().map { it.toString() }
        if (slugs.isEmpty()) fieldError("users", "Pick a user.")
        slugs.map { store.author(it).takeIf { author -> author.type == "user" } ?: throw HttpError(404, "User not found") }.forEach { user ->
            val member = store.account(user)
            if (member.id != channel.ownerId && channel.staff.add(member.id)) {
                tellAboutStaff(channel, account, member, "added-staff-channel", "[${store.userAuthor(account).name}] made you an editor of {${channel.name}}")
            }
        }
        Reply.ok()
    }
    router.delete("/api/channel/{slug}/staff/leave") { call ->
        val account = call.user()
        val channel = channel(call.param("slug"))
        if (!channel.staff.remove(account.id)) throw HttpError(404, "You are not an editor of this channel.")
        tellAboutStaff(channel, account, store.account(channel), "leave-staff-channel", "[${store.userAuthor(account).name}] left the editors of {${channel.name}}")
        Reply.ok()
    }
    router.delete("/api/channel/{slug}/staff/{userSlug}") { call ->
        val account = call.user()
        val channel = channel(call.param("slug"))
        if (channel.ownerId != account.id) throw HttpError(403, "Only the owner can remove editors.")
        val member = store.account(store.author(call.param("userSlug")))
        if (!channel.staff.remove(member.id)) throw HttpError(404, "This user is not an editor of the channel.")
        tellAboutStaff(channel, account, member, "removed-staff-channel", "[${store.userAuthor(account).name}] removed you from the editors of {${channel.name}}")
        Reply.ok()
    }
    router.post("/api/channel/{slug}/promote-to-owner/{userSlug}") { call ->
        val account = call.user()
        val channel = channel(call.param("slug"))
        if (channel.ownerId != account.id) throw HttpError(403, "Only the owner can hand the channel over.")
        val member = store.account(store.author(call.param("userSlug")))
        if (member.id !in channel.staff) throw HttpError(400, "Only an editor can become the owner.")
        channel.staff.remove(member.id)
        channel.staff.add(account.id)
        channel.ownerId = member.id
        Reply.ok()
    }
}
