// Stand-in for the app's backend server: not served here; home, explore, search and shorts feeds built from stored posts.
package backend

import kotlin.random.Random

private fun StandInBackend.promotedFirst(posts: List<Post>): List<Post> =
    posts.sortedByDescending { post -> store.boostActivations.values.any { it.postId == post.id && it.expiresAt > now() } }

private fun StandInBackend.score(post: Post): Int =
    post.likes.size - post.dislikes.size + store.comments.values.count { !it.deleted && it.postId == post.id } +
        store.posts.values.count { !it.deleted && it.originalId == post.id }

/** A short, or a repost of one: the shorts' pages show a repost's row, so the video feeds list reposts of shorts too. */
private fun StandInBackend.isVideo(post: Post): Boolean = post.type == SHORT_POST || post.originalId?.let(store.posts::get)?.type == SHORT_POST

/** Posts of the authors a viewer follows or runs, optionally of one author type and one post type. */
internal fun StandInBackend.homePosts(account: Account, type: String?, postType: String? = SMALL_POST): List<Post> {
    val followed = store.following(account)
    val muted = store.muted(account)
    return promotedFirst(listedPosts(account).filter { post ->
        val author = store.authors.getValue(post.authorId)
        (postType == null || post.type == postType) && author.id !in muted && (type == null || author.type == type) &&
            (author.id in followed || store.roleOf(account, author) != "none")
    })
}

/** Everyone's posts, minus muted authors, optionally of one author type. */
private fun StandInBackend.publicPosts(viewer: Account?, type: String?, postType: String? = SMALL_POST): List<Post> =
    listedPosts(viewer).filter { post ->
        val author = store.authors.getValue(post.authorId)
        (postType == null || post.type == postType) && (type == null || type == "all" || author.type == type) &&
            (viewer == null || author.id !in store.muted(viewer))
    }

internal fun StandInBackend.vehicleMatches(logbook: Author, call: Call): Boolean {
    fun wanted(vararg names: String) = names.firstNotNullOfOrNull { call.query(it)?.takeIf { value -> value.isNotBlank() && value != "all" } }
    val type = wanted("model-type")
    val make = wanted("make-slug", "make")
    val model = wanted("model-slug", "model")
    val generation = wanted("generation-slug", "generation")
    val generationSlug = store.reference.generation(logbook.generationId)?.get("slug")?.toString() ?: logbook.generationName?.let { slugify(it) }
    return logbook.type == "logbook" && (type == null || logbook.vehicleType == type) && (make == null || logbook.makeSlug == make) &&
        (model == null || logbook.modelSlug == model) && (generation == null || generationSlug == generation)
}

private fun StandInBackend.textOf(post: Post): String =
    (listOfNotNull(post.title, post.announce) + post.blocks.mapNotNull { it.string("text") }).joinToString(" ")

internal fun StandInBackend.registerFeedRoutes() {
    val homeTypes = mapOf("all" to null, "user" to "user", "channel" to "channel", "logbook" to "logbook")
    for ((segment, type) in homeTypes) {
        val path = if (segment == "all") "/api/v2/feed/post/all" else "/api/v2/feed/post/$segment/home"
        router.get(path) { call -> Reply.data(views.posts(homePosts(call.user(), type), call.viewer, call.page(), call.perPage(20))) }
        val viewPath = if (segment == "all") "/api/v2/feed-stack/post/all/view" else "/api/v2/feed-stack/post/$segment/home/view"
        router.post(viewPath) { call ->
            val post = store.postById(call.body.int("id") ?: throw HttpError(400, "This value should not be blank."))
            post.views++
            post.viewers += call.user().id
            Reply.ok()
        }
    }
    router.get("/api/feed/post/home") { call ->
        Reply.data(views.posts(homePosts(call.user(), call.query("authorType")?.takeIf { it != "all" }), call.viewer, call.page(), call.perPage(20)))
    }
    router.get("/api/v2/public/feed/post/popular") { call ->
        val posts = promotedFirst(publicPosts(call.viewer, null).sortedByDescending { score(it) })
        Reply.data(views.posts(posts, call.viewer, call.page(), call.perPage(20)))
    }
    router.get("/api/v2/public/feed/post/live") { call ->
        Reply.data(views.posts(publicPosts(call.viewer, null), call.viewer, call.page(), call.perPage(20)))
    }
    for (type in listOf("channel", "user")) {
        router.get("/api/v2/public/feed/post/$type/explore") { call ->
            val posts = publicPosts(call.viewer, type).sortedByDescending { score(it) }
            Reply.data(views.posts(posts, call.viewer, call.page(), call.perPage(20)))
        }
    }
    router.get("/api/public/feed/post/explore") { call ->
        val posts = publicPosts(call.viewer, call.query("authorType")).sortedByDescending { score(it) }
        Reply.data(views.posts(posts, call.viewer, call.page(), call.perPage(5)))
    }

    router.get("/api/public/posts") { call ->
        val tags = call.queryAll("tags[]")
        val query = call.query("query")?.trim()
        // type names the author type (user, channel, logbook) or, from the global search, the post type.
        val type = call.query("type")
        val typeIsPostType = type == SMALL_POST || type == SHORT_POST
        val postType = if (typeIsPostType) type else when (call.queryBool("videoContent")) {
            true -> SHORT_POST
            false -> SMALL_POST
            null -> null
        }
        val vehicleFilter = listOf("make", "model", "generation").any { !call.query(it).isNullOrBlank() && call.query(it) != "all" }
        var posts = publicPosts(call.viewer, type.takeUnless { typeIsPostType }, postType).filter { post ->
            (tags.isEmpty() || post.tags.any { it in tags }) && (query.isNullOrEmpty() || textOf(post).contains(query, ignoreCase = true)) &&
                (!vehicleFilter || vehicleMatches(store.authors.getValue(post.authorId), call))
        }
        if (call.query("search-type") == "popular") posts = posts.sortedByDescending { score(it) }
        Reply.data(views.posts(posts, call.viewer, call.page(), call.perPage(5)))
    }
    router.get("/api/public/posts/suggestions") { call ->
        val postType = if (call.queryBool("videoContent") == true) SHORT_POST else SMALL_POST
        val posts = publicPosts(call.viewer, null, postType)
            .filter { post -> call.viewer == null || store.authors.getValue(post.authorId).ownerId != call.viewer.id }
            .sortedByDescending { score(it) }
        Reply.data(views.posts(posts, call.viewer, call.page(), call.perPage(5)))
    }
    router.get("/api/public/author/{slug}/posts") { call ->
        val author = store.author(call.param("slug"))
        val postType = call.query("postType")
        val posts = store.publishedPosts(author).filter { postType == null || it.type == postType }.sortedByDescending { it.id }
        Reply.data(views.posts(posts, call.viewer, call.page(), call.perPage(10)))
    }

    fun written(account: Account, query: String?) = store.posts.values
        .filter { !it.deleted && !it.draft && it.writerAccountId == account.id && (query.isNullOrBlank() || textOf(it).contains(query, true)) }
        .sortedByDescending { it.id }
    router.get("/api/user/{id}/posts") { call ->
        val author = store.authors[call.paramInt("id")]?.takeIf { it.type == "user" && !it.deleted } ?: throw HttpError(404, "User not found")
        Reply.data(views.posts(written(store.account(author), call.query("query")), call.viewer, call.page(), call.perPage(25)))
    }
    router.get("/api/me/posts") { call -> Reply.data(views.posts(written(call.user(), null), call.viewer, call.page(), call.perPage(25))) }
    router.get("/api/user/posts") { call -> Reply.data(views.posts(written(call.user(), call.query("query")), call.viewer, call.page(), call.perPage(25))) }

    router.get("/api/v2/feed/video/following") { call ->
        // The stack serves the followed authors' shorts, then recommended shorts of others the viewer has not seen yet.
        val account = call.user()
        val recommended = publicPosts(account, null, null).filter { post ->
            val author = store.authors.getValue(post.authorId)
            isVideo(post) && author.id !in store.following(account) && store.roleOf(account, author) == "none" && account.id !in post.viewers
        }
        val shorts = homePosts(account, null, null).filter { isVideo(it) } + recommended
        Reply.data(page(shorts, call.page(), call.perPage(10)) { views.post(it, account, recommended = it in recommended) })
    }
    router.get("/api/v2/public/feed/video/recommendations") { call ->
        // The seed keeps one shuffled order across the pages of a session.
        val seed = call.query("random-seed")?.hashCode() ?: 0
        val shorts = publicPosts(call.viewer, null, null).filter { isVideo(it) }.shuffled(Random(seed))
        Reply.data(views.posts(shorts, call.viewer, call.page(), call.perPage(10)))
    }
    router.post("/api/v2/feed-stack/video/following/view") { call ->
        val post = store.postById(call.body.int("id") ?: throw HttpError(400, "This value should not be blank."))
        post.views++
        post.viewers += call.user().id
        Reply.ok()
    }
}
