// Stand-in for the app's backend server: not served here; authors (users, channels, logbooks), profiles and the social graph.
package backend

private val VEHICLE_INT_KEYS = listOf("year", "condition", "year_built", "horsepower")
private val VEHICLE_TEXT_KEYS = listOf("color", "vin", "body_style", "type", "transmission", "drive", "license_plate")

internal fun StandInBackend.matches(author: Author, query: String?): Boolean {
    if (query.isNullOrBlank()) return true
    val names = mutableListOf(author.name, author.slug)
    if (author.type == "user") store.account(author).let { names += "${it.firstName} ${it.lastName}" }
    return names.any { it.contains(query.trim(), ignoreCase = true) }
}

/** Authors anyone may see, minus the ones the viewer blocked. */
internal fun StandInBackend.visibleAuthors(viewer: Account?, type: String? = null): List<Author> =
    store.authors.values.filter { author ->
        !author.deleted && (type == null || type == "all" || author.type == type) &&
            (viewer == null || author.id !in store.blocked(viewer))
    }

internal fun StandInBackend.sortAuthors(authors: List<Author>, searchType: String?): List<Author> = when (searchType) {
    "new" -> authors.sortedByDescending { it.id }
    "popular" -> authors.sortedByDescending { store.followers(it).size }
    "rating" -> authors.sortedByDescending { views.logbookRating(it) ?: store.publishedPosts(it).sumOf { post -> post.likes.size } }
    else -> authors.sortedBy { it.name.lowercase() }
}

/** Channels and logbooks a user owns or helps run. */
internal fun StandInBackend.userAuthors(account: Account, type: String?, ownership: Int? = null): List<Author> =
    store.authors.values.filter { author ->
        !author.deleted && author.type != "user" && (type == null || author.type == type) &&
            store.roleOf(account, author) != "none" && (ownership == null || author.ownership == ownership)
    }

internal fun StandInBackend.fieldError(field: String, text: String): Nothing =
    throw HttpError(400, "Fields validation error", mapOf(field to text))

private fun StandInBackend.changeSlug(author: Author, slug: String?) {
    val wanted = slug?.trim()?.takeIf { it.isNotEmpty() && it != author.slug } ?: return
    if (!Regex("^[A-Za-z0-9_.-]{3,60}$").matches(wanted)) fieldError("slug", "Use latin letters, digits, dots, dashes or underscores.")
    if (store.authorOrNull(wanted) != null) fieldError("slug", "This value is already used.")
    author.slug = wanted
    if (author.type == "user") store.account(author).username = wanted
}

private fun StandInBackend.ownMedia(account: Account, id: String?): String? {
    id ?: return null
    val media = store.media[id] ?: fieldError("picture", "The file $id was not uploaded.")
    if (media.ownerAccountId != account.id) fieldError("picture", "The file $id belongs to someone else.")
    return media.id
}

private fun StandInBackend.applyGeneralInfo(account: Account, author: Author, info: Map<String, Any?>?) {
    info ?: return
    if (info.containsKey("cover")) author.coverId = ownMedia(account, info.refId("cover"))
    if (info.containsKey("description")) author.description = info.string("description")
    info.list("categories")?.let { categories ->
        author.categories.clear()
        categories.mapNotNull { (it as? Map<*, *>)?.get("slug")?.toString() }
            .filter { store.reference.category(it) != null }.forEach { author.categories += it }
    }
}

/** The make, model and generation of a logbook, from names (create) or a model slug (edit). */
private fun StandInBackend.applyVehicleModel(logbook: Author, request: Map<String, Any?>) {
    val model = request.obj("model")
    if (model != null) {
        val make = model.obj("make")
        val modelName = model.obj("model")
        if (make != null && modelName != null) {
            logbook.vehicleType = model.string("type") ?: logbook.vehicleType
            val knownMake = store.reference.make(make.string("slug"))
                ?: store.reference.makes.firstOrNull { it["name"].toString().equals(make.string("name"), true) }
            logbook.makeName = knownMake?.get("name")?.toString() ?: requireText(make.string("name"), "make")
            logbook.makeSlug = knownMake?.get("slug")?.toString() ?: slugify(logbook.makeName!!)
            val knownModel = knownMake?.let { store.reference.models(it) }?.firstOrNull {
                it["slug"] == modelName.string("slug") || it["name"].toString().equals(modelName.string("name"), true)
            }
            logbook.modelName = knownModel?.get("name")?.toString() ?: requireText(modelName.string("name"), "model")
            logbook.modelSlug = knownModel?.get("slug")?.toString() ?: slugify(logbook.modelName!!)
        } else {
            val slug = model.string("slug")
            val found = store.reference.makes.firstNotNullOfOrNull { make ->
                store.reference.models(make).firstOrNull { it["slug"] == slug }?.let { make to it }
            } ?: store.addedModels.firstOrNull { it["slug"] == slug }?.let { added -> added.obj("make")!! to added }
            if (found != null) {
                logbook.makeName = found.first["name"].toString()
                logbook.makeSlug = found.first["slug"].toString()
                logbook.modelName = found.second["name"].toString()
                logbook.modelSlug = found.second["slug"].toString()
                found.second.string("type")?.let { logbook.vehicleType = it }
            }
        }
    }
    if (request.containsKey("generation")) {
        val generation = request.obj("generation")
        val known = store.reference.generation(generation?.int("id"))
        logbook.generationId = known?.int("id") ?: generation?.int("id")?.takeIf { it > 0 }
        logbook.generationName = known?.get("name")?.toString() ?: generation?.string("name")
        logbook.generationYear = known?.int("since") ?: generation?.int("year")
    }
}

internal fun StandInBackend.applyLogbook(account: Account, logbook: Author, request: Map<String, Any?>) {
    request.string("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { logbook.name = it }
    applyVehicleModel(logbook, request)
    VEHICLE_INT_KEYS.filter { request.containsKey(it) }.forEach { logbook.vehicle[it] = request.int(it) }
    VEHICLE_TEXT_KEYS.filter { request.containsKey(it) }.forEach { logbook.vehicle[it] = request.string(it) }
    if (request.containsKey("cylinder_volume")) logbook.vehicle["cylinder_volume"] = (request["cylinder_volume"] as? Number)?.toDouble()
    request.int("ownership")?.let { logbook.ownership = it }
    request.int("vehicle_status")?.let { logbook.vehicleStatus = it }
    request.int("source")?.let { logbook.source = it }
    if (request.containsKey("picture")) logbook.pictureId = ownMedia(account, request.refId("picture"))
    request.list("pictures")?.let { pictures ->
        logbook.pictureIds.clear()
        pictures.mapNotNull { (it as? Map<*, *>)?.get("id")?.toString() }.forEach { logbook.pictureIds += ownMedia(account, it)!! }
    }
    if (request.containsKey("country")) logbook.countryId = request.obj("country")?.int("id")
    if (request.containsKey("region")) logbook.regionId = request.obj("region")?.int("id")
    if (request.containsKey("city")) logbook.cityId = request.obj("city")?.int("id")
    if (logbook.name.isBlank()) logbook.name = listOfNotNull(logbook.makeName, logbook.modelName).joinToString(" ")
}

private fun StandInBackend.applyUser(account: Account, author: Author, user: Map<String, Any?>) {
    changeSlug(author, user.string("slug"))
    user.string("firstname")?.let { account.firstName = it.trim() }
    user.string("surname")?.let { account.lastName = it.trim() }
    if (user.containsKey("gender")) account.gender = user.string("gender")
    if (user.containsKey("country")) account.countryId = user.obj("country")?.int("id")
    if (user.containsKey("region")) account.regionId = user.obj("region")?.int("id")
    if (user.containsKey("city")) account.cityId = user.obj("city")?.int("id")
    if (user.containsKey("date_of_birth")) account.birthDate = user.string("date_of_birth")
    if (user.containsKey("picture")) author.pictureId = ownMedia(account, user.refId("picture"))
}

private fun StandInBackend.applyChannel(account: Account, channel: Author, request: Map<String, Any?>) {
    request.string("name")?.trim()?.takeIf { it.isNotEmpty() }?.let { channel.name = it }
    if (request.containsKey("picture")) channel.pictureId = ownMedia(account, request.refId("picture"))
    request.list("series")?.let { series ->
        channel.seriesIds.clear()
        series.mapNotNull { (it as? Map<*, *>)?.get("id")?.let { id -> (id as? Number)?.toInt() } }.forEach { channel.seriesIds += it }
    }
}

internal fun StandInBackend.createLogbook(account: Account, request: Map<String, Any?>, body: Map<String, Any?>): Author {
    val logbook = Author(store.newId(), "logbook", "", request.string("name")?.trim().orEmpty(), account.id)
    applyLogbook(account, logbook, request)
    if (logbook.modelName == null) fieldError("model", "This value should not be blank.")
    logbook.slug = store.uniqueSlug("${logbook.makeName}-${logbook.modelName}")
    applyGeneralInfo(account, logbook, body.obj("author_general_information"))
    store.authors[logbook.id] = logbook
    return logbook
}

internal fun StandInBackend.registerAuthorRoutes() {
    val profile: (Call) -> Reply = { call ->
        val author = store.author(call.param("slug"))
        if (call.viewer?.id != author.ownerId) author.profileVisits++
        Reply.data(views.profile(author, call.viewer))
    }
    router.get("/api/public/author/{slug}/profile", profile)
    router.get("/api/public/author/{slug}") { call -> Reply.data(views.author(store.author(call.param("slug")), call.viewer)) }
    router.get("/api/public/user/{slug}") { call ->
        val author = store.author(call.param("slug")).takeIf { it.type == "user" } ?: throw HttpError(404, "User not found")
        Reply.data(views.userDetails(store.account(author), call.viewer))
    }
    router.get("/api/public/channel/{slug}") { call ->
        val author = store.author(call.param("slug")).takeIf { it.type == "channel" } ?: throw HttpError(404, "Channel not found")
        Reply.data(views.channelDetails(author))
    }
    val generalInfo: (Call) -> Reply = { call ->
        val author = store.author(call.param("slug"))
        if (call.method == "PUT") {
            if (store.roleOf(call.user(), author) != "is_owner") throw HttpError(403, "Access denied.")
            applyGeneralInfo(call.user(), author, call.body)
        }
        @Suppress("UNCHECKED_CAST")
        Reply.data(views.profile(author, call.viewer)["author_general_information"] as Map<String, Any?>)
    }
    router.get("/api/public/author/{slug}/general-info", generalInfo)
    router.put("/api/author/{slug}/general-info", generalInfo)

    router.post("/api/author/profile") { call ->
        val account = call.user()
        val body = call.body
        val author = when {
            body.obj("logbook") != null -> createLogbook(account, body.obj("logbook")!!, body)
            body.obj("channel") != null -> {
                val request = body.obj("channel")!!
                val name = request.string("name")?.trim().orEmpty().ifEmpty { fieldError("name", "This value should not be blank.") }
                val wanted = body.obj("author")?.string("slug")?.trim()?.takeIf { it.isNotEmpty() }
                if (wanted != null && store.authorOrNull(wanted) != null) fieldError("slug", "This value is already used.")
                val channel = Author(store.newId(), "channel", wanted ?: store.uniqueSlug(name), name, account.id)
                applyChannel(account, channel, request)
                applyGeneralInfo(account, channel, body.obj("author_general_information"))
                store.authors[channel.id] = channel
                channel
            }
            else -> fieldError("type", "Send a channel or a logbook.")
        }
        Reply.data(views.profile(author, account))
    }

    router.put("/api/author/{slug}/profile") { call ->
        val account = call.user()
        val author = store.author(call.param("slug"))
        val role = store.roleOf(account, author)
        if (role != "is_owner" && !(role == "is_staff" && author.type == "channel")) throw HttpError(403, "Access denied.")
        val body = call.body
        body.obj("author")?.let { request ->
            changeSlug(author, request.string("slug"))
            if (request.containsKey("picture")) author.pictureId = ownMedia(account, request.refId("picture"))
        }
        applyGeneralInfo(account, author, body.obj("author_general_information"))
        when (author.type) {
            "user" -> body.obj("user")?.let { applyUser(account, author, it) }
            "channel" -> body.obj("channel")?.let { applyChannel(account, author, it) }
            "logbook" -> body.obj("logbook")?.let { applyLogbook(account, author, it) }
        }
        author.updatedAt = now()
        Reply.data(views.profile(author, account))
    }

    router.post("/api/author/{slug}/subscription") { call ->
        val account = call.user()
        val author = store.author(call.param("slug"))
        if (author.ownerId == account.id) throw HttpError(400, "You can not follow your own profile.")
        if (store.following(account).add(author.id)) {
            val me = store.userAuthor(account)
            val whom = if (author.type == "user") "you" else "{${author.name}}"
            store.notify(store.account(author), "user-subscribed-author", me, "[${me.name}] started following $whom") {
                targetSlug = author.slug
                targetId = author.id.toLong()
                context["0"] = views.contextItem(me)
                context["1"] = views.contextItem(author)
            }
        }
        Reply.ok()
    }
    router.delete("/api/author/{slug}/subscription") { call ->
        store.following(call.user()).remove(store.author(call.param("slug")).id)
        Reply.ok()
    }

    router.post("/api/author/{slug}/mute") { call ->
        val author = store.author(call.param("slug"))
        if (author.ownerId == call.user().id) throw HttpError(400, "You can not mute your own profile.")
        store.muted(call.user()).add(author.id)
        Reply.data(views.author(author, call.viewer))
    }
    router.delete("/api/author/{slug}/mute") { call ->
        store.muted(call.user()).remove(store.author(call.param("slug")).id)
        Reply.ok()
    }
    router.get("/api/author/muted") { call ->
        val muted = store.muted(call.user()).mapNotNull { store.authors[it] }.filter { !it.deleted }
        Reply.data(views.authors(muted, call.viewer, 1, maxOf(1, muted.size)))
    }

    router.post("/api/me/blocklist/{slug}") { call ->
        val account = call.user()
        val author = store.author(call.param("slug"))
        if (author.ownerId == account.id) throw HttpError(400, "You can not block your own profile.")
        store.blocked(account).add(author.id)
        store.following(account).remove(author.id)
        Reply.ok()
    }
    router.delete("/api/me/blocklist/{slug}") { call ->
        store.blocked(call.user()).remove(store.author(call.param("slug")).id)
        Reply.ok()
    }
    router.get("/api/me/blocklist") { call ->
        val blocked = store.blocked(call.user()).mapNotNull { store.authors[it] }.filter { !it.deleted }
        Reply.data(views.authors(blocked, call.viewer, call.page(), call.perPage(25)))
    }

    router.post("/api/author/{slug}/report") { call ->
        val author = store.author(call.param("slug"))
        store.reports += mapOf("author" to author.id, "by" to call.user().id, "type" to call.body.string("type"), "message" to call.body.string("message"))
        Reply.ok()
    }
    router.post("/api/author/{slug}/verify") { call ->
        val account = call.user()
        val author = store.author(call.param("slug"))
        if (store.roleOf(account, author) != "is_owner") throw HttpError(403, "Access denied.")
        val files = call.body.list("files").orEmpty()
        if (files.isEmpty()) fieldError("files", "Attach at least one document.")
        store.verifications += mapOf("author" to author.id, "files" to files, "created_at" to now())
        author.verificationStatus = "being_checked"
        Reply.ok()
    }

    router.get("/api/public/author/{slug}/subscribers") { call ->
        val author = store.author(call.param("slug"))
        val followers = store.followers(author).map { store.userAuthor(it) }.filter { matches(it, call.query("query")) }
        Reply.data(views.authors(followers, call.viewer, call.page(), call.perPage(30)))
    }
    router.get("/api/public/user/{slug}/subscriptions") { call ->
        val account = store.account(store.author(call.param("slug")))
        val followed = store.following(account).mapNotNull { store.authors[it] }.filter { !it.deleted && matches(it, call.query("query")) }
        Reply.data(views.authors(followed, call.viewer, call.page(), call.perPage(30)))
    }
    router.get("/api/user/subscriptions") { call ->
        val followed = store.following(call.user()).mapNotNull { store.authors[it] }.filter { !it.deleted && matches(it, call.query("query")) }
        Reply.data(views.authors(followed, call.viewer, call.page(), call.perPage(25)))
    }
    router.get("/api/public/user/{slug}/authors") { call ->
        val owner = store.author(call.param("slug")).takeIf { it.type == "user" } ?: throw HttpError(404, "User not found")
        val authors = userAuthors(store.account(owner), call.query("type"), call.query("ownership")?.toIntOrNull())
            .filter { matches(it, call.query("query")) }
        Reply.data(views.authors(authors, call.viewer, call.page(), call.perPage(25)))
    }

    router.get("/api/public/author/{slug}/media/image") { call ->
        val author = store.author(call.param("slug"))
        val ids = store.publishedPosts(author).sortedByDescending { it.id }.flatMap { post ->
            post.blocks.filter { it["type"] == "gallery" }.flatMap { block -> block.list("gallery").orEmpty().map { it.toString() } }
        } + author.pictureIds
        val images = ids.distinct().mapNotNull { views.media(it) }.filter { it["media_type"] != "video" }
        Reply.data(page(images, call.page(), call.perPage(10)) { it })
    }
    router.get("/api/public/author/{slug}/tags") { call ->
        val author = store.author(call.param("slug"))
        val tags = store.publishedPosts(author).flatMap { it.tags }.distinct()
        Reply.data(page(tags, call.page(), call.perPage(10)) { views.tag(it) })
    }

    val authorList: (Call) -> Reply = { call ->
        var authors = visibleAuthors(call.viewer, call.query("type")).filter { matches(it, call.query("query")) }
        if (call.queryBool("picture-filter") == true) authors = authors.filter { it.pictureId != null }
        Reply.data(views.authors(sortAuthors(authors, call.query("search-type")), call.viewer, call.page(), call.perPage(25)))
    }
    router.get("/api/public/author", authorList)
    router.get("/api/public/author/suggestions", authorList)
    router.get("/api/public/author/explore/list", authorList)
    router.get("/api/public/author/explore/filters") { _ ->
        Reply.data(mapOf("types" to store.reference.feedFilters, "categories" to store.reference.categories.filter { it["target"] != "post-logbook" }))
    }
    router.get("/api/public/author/explore/blocks") { call ->
        val type = call.query("type")?.takeIf { it != "all" }
        fun block(searchType: String) = mapOf(
            "tabs" to store.reference.feedFilters.filter { type == null || it["value"] == type }.map { filter ->
                mapOf(
                    "pagination_button_label" to "Show more",
                    "filter" to filter,
                    "data" to sortAuthors(visibleAuthors(call.viewer, filter["value"].toString()), searchType)
                        .take(call.perPage(25)).map { views.author(it, call.viewer) },
                )
            },
        )
        val logbooks = store.authors.values.filter { !it.deleted && it.type == "logbook" }
        Reply.json(
            mapOf(
                "data" to mapOf(
                    "top_block" to block("popular"),
                    "middle_block" to block("new"),
                    "statistics" to mapOf(
                        "total_logbooks" to logbooks.size,
                        "total_makes" to logbooks.mapNotNull { it.makeSlug }.distinct().size,
                        "total_countries" to logbooks.mapNotNull { it.countryId }.distinct().size,
                    ),
                ),
            ),
        )
    }

    router.get("/api/author/onboard") { call ->
        val account = call.user()
        val authors = visibleAuthors(account, call.query("type"))
            .filter { it.ownerId != account.id && it.id !in store.following(account) }
        Reply.data(views.authors(sortAuthors(authors, "popular"), account, call.page(), call.perPage(30)))
    }

    for (type in listOf("user", "channel", "logbook", null)) {
        router.get(if (type == null) "/api/v2/feed/author/suggestions" else "/api/v2/feed/author/$type/suggestions") { call ->
            val account = call.user()
            val authors = visibleAuthors(account, type).filter {
                it.ownerId != account.id && it.id !in store.following(account) && it.id !in store.muted(account)
            }
            val ordered = sortAuthors(authors, "popular").sortedByDescending { views.promoted(it) }
            Reply.data(views.authors(ordered, account, call.page(), call.perPage(10)))
        }
    }

    router.get("/api/me/permitted-authors") { call ->
        val account = call.user()
        val types = call.queryAll("type[]") + listOfNotNull(call.query("type"))
        val role = call.query("role")
        val permitted = store.permittedAuthors(account).filter { author ->
            (types.isEmpty() || author.type in types) && (role == null || store.roleOf(account, author) == role)
        }
        Reply.data(views.authors(permitted, account, call.page(), call.perPage(50)))
    }
    router.get("/api/me/created-channels") { call ->
        val account = call.user()
        val channels = store.authors.values.filter { !it.deleted && it.type == "channel" && it.ownerId == account.id }
        Reply.data(views.authors(channels, account, call.page(), call.perPage(5)))
    }
}
