// Stand-in for the app's backend server: not served here; posts, drafts, reactions, reposts, comments, tags and links.
package backend

import java.net.URI

internal const val SMALL_POST = "small-post"
internal const val SHORT_POST = "short-video-post"

/** Posts a viewer may see in lists: published, approved, not from authors they blocked. */
internal fun StandInBackend.listedPosts(viewer: Account?): List<Post> = store.posts.values.filter { post ->
    val author = store.authors[post.authorId]
    !post.deleted && !post.draft && !post.needApprove && author != null && !author.deleted &&
        (viewer == null || author.id !in store.blocked(viewer))
}.sortedByDescending { it.id }

private fun StandInBackend.canSee(post: Post, viewer: Account?): Boolean {
    if (!post.draft && !post.needApprove) return true
    if (viewer == null) return false
    return post.writerAccountId == viewer.id || (post.needApprove && store.authors.getValue(post.authorId).ownerId == viewer.id)
}

/** The poster a request names (a permitted author's slug), or the viewer's own user author. */
internal fun StandInBackend.actingAuthor(account: Account, slug: String?): Author {
    if (slug.isNullOrBlank()) return store.userAuthor(account)
    val author = store.author(slug)
    if (store.roleOf(account, author) == "none") throw HttpError(403, "You can not act as ${author.slug}.")
    return author
}

private fun StandInBackend.blocksOf(account: Account, items: List<Any?>): List<Map<String, Any?>> = items.mapIndexedNotNull { index, raw ->
    @Suppress("UNCHECKED_CAST")
    val item = raw as? Map<String, Any?> ?: return@mapIndexedNotNull null
    val order = item.int("order") ?: index
    when (item.string("type")) {
        "gallery" -> {
            val ids = item.list("gallery").orEmpty().mapNotNull { entry -> (entry as? Map<*, *>)?.get("id")?.toString() ?: entry?.toString() }
            ids.forEach { id ->
                val media = store.media[id] ?: fieldError("items", "The file $id was not uploaded.")
                if (media.ownerAccountId != account.id) fieldError("items", "The file $id belongs to someone else.")
                if (!media.complete) fieldError("items", "The file $id is still uploading.")
            }
            mapOf("type" to "gallery", "gallery" to ids, "order" to order)
        }
        "youtube" -> {
            val youtube = item.obj("youtube") ?: fieldError("items", "The video is missing.")
            val cover = youtube.obj("cover").orEmpty()
            mapOf(
                "type" to "youtube",
                "order" to order,
                "youtube" to linkedMapOf(
                    "url" to youtube.string("url"),
                    "title" to youtube.string("title").orEmpty(),
                    "duration" to (youtube.int("duration") ?: 0),
                    "cover" to cover.filterKeys { it in listOf("id", "url", "url_domain", "image_big", "image_medium", "image_small", "filetype", "filename", "width", "height") },
                ),
            )
        }
        else -> mapOf("type" to "text", "text" to item.string("text").orEmpty(), "order" to order)
    }
}.sortedBy { it.int("order") }

private fun StandInBackend.applyPost(account: Account, post: Post, body: Map<String, Any?>) {
    post.type = body.string("type")?.takeIf { it == SMALL_POST || it == SHORT_POST } ?: fieldError("type", "Unknown post type.")
    post.title = body.string("title")?.trim()?.takeIf { it.isNotEmpty() }
    post.announce = body.string("announce")
    post.tags = body.list("tags").orEmpty().mapNotNull { it?.toString()?.trim()?.removePrefix("#")?.takeIf { tag -> tag.isNotEmpty() } }.distinct()
    post.tags.forEach { tag -> store.tags.getOrPut(tag) { store.newId() } }
    post.blocks = blocksOf(account, body.list("items").orEmpty())
    if (post.blocks.isEmpty()) fieldError("items", "Add some content to the post.")
    if (post.type == SHORT_POST && post.blocks.none { block -> block["type"] == "gallery" }) fieldError("items", "A short needs a video.")
    post.linkId = body.int("link")?.also { if (it !in store.links) fieldError("link", "Unknown link.") }
    post.categoryId = body.int("category")?.also { if (store.reference.categoryById(it) == null) fieldError("category", "Unknown category.") }
    post.draft = body.bool("draft") ?: false
}

/** Co-owners of a logbook publish through the owner's approval. */
private fun StandInBackend.routeThroughOwner(account: Account, post: Post, poster: Author, edited: Boolean) {
    val subOwner = store.subOwners.values.firstOrNull {
        it.logbookId == poster.id && it.accountId == account.id && it.status == "ACTIVE"
    }
    if (poster.type != "logbook" || poster.ownerId == account.id || subOwner == null) return
    post.subOwnerId = subOwner.id
    if (post.draft) return
    post.needApprove = true
    val me = store.userAuthor(account)
    val verb = if (edited) "edited" else "wrote"
    store.notify(
        store.account(poster),
        if (edited) "logbook-sub-owner-edit-post" else "logbook-sub-owner-store-post",
        me,
        "[${me.name}] $verb a post in {${poster.name}} that waits for your approval",
    ) {
        targetSlug = post.slug
        targetId = post.id.toLong()
        context["0"] = views.contextItem(me)
        context["1"] = views.contextItem(poster)
    }
}

internal fun StandInBackend.firstMediaId(post: Post): String? =
    post.blocks.firstOrNull { it["type"] == "gallery" }?.list("gallery")?.firstOrNull()?.toString()

private fun StandInBackend.notifyAboutPost(post: Post, actor: Author, type: String, message: String, recipient: Account = store.account(store.authors.getValue(post.authorId))) =
    store.notify(recipient, type, actor, message) {
        targetSlug = post.slug
        targetId = post.id.toLong()
        targetMediaId = firstMediaId(post)
        context["0"] = views.contextItem(actor)
    }

private fun postTitle(post: Post): String = post.title ?: post.blocks.firstOrNull { it["type"] == "text" }?.string("text")?.take(40) ?: "post"

internal fun StandInBackend.registerPostRoutes() {
    router.post("/api/posts") { call ->
        val account = call.user()
        val poster = actingAuthor(account, call.body.string("author"))
        val post = Post(store.newId(), "", poster.id, account.id)
        applyPost(account, post, call.body)
        post.slug = "${slugify(postTitle(post)).take(60)}-${post.id}"
        store.posts[post.id] = post
        routeThroughOwner(account, post, poster, edited = false)
        Reply.data(views.post(post, account))
    }
    router.post("/api/posts/{slug}/update") { call ->
        val account = call.user()
        val post = store.post(call.param("slug"))
        if (post.writerAccountId != account.id) throw HttpError(403, "Only the writer can edit this post.")
        call.body.string("author")?.takeIf { it.isNotBlank() }?.let { post.authorId = actingAuthor(account, it).id }
        applyPost(account, post, call.body)
        routeThroughOwner(account, post, store.authors.getValue(post.authorId), edited = true)
        Reply.data(views.post(post, account))
    }
    router.delete("/api/posts/{slug}") { call ->
        val account = call.user()
        val post = store.post(call.param("slug"))
        val poster = store.authors.getValue(post.authorId)
        if (post.writerAccountId != account.id && poster.ownerId != account.id) throw HttpError(403, "Access denied.")
        post.deleted = true
        if (post.writerAccountId != account.id && post.subOwnerId != null) {
            notifyAboutPost(post, store.userAuthor(account), "logbook-sub-owner-delete-post",
                "[${store.userAuthor(account).name}] deleted your post in {${poster.name}}", store.accounts.getValue(post.writerAccountId))
        }
        Reply.ok()
    }
    router.get("/api/public/posts/{slug}") { call ->
        val post = store.post(call.param("slug"))
        if (!canSee(post, call.viewer)) throw HttpError(404, "Post not found")
        Reply.data(views.post(post, call.viewer))
    }
    router.get("/api/posts/draft") { call ->
        val account = call.user()
        val drafts = store.posts.values.filter { !it.deleted && it.draft && it.writerAccountId == account.id }.sortedByDescending { it.id }
        Reply.data(views.posts(drafts, account, call.page(), call.perPage(100)))
    }

    val repost: (Call) -> Reply = { call ->
        val account = call.user()
        val original = store.post(call.param("slug"))
        val poster = actingAuthor(account, call.body.string("author"))
        val post = Post(store.newId(), "", poster.id, account.id)
        if (call.body.containsKey("items")) {
            applyPost(account, post, call.body)
        } else {
            post.blocks = listOfNotNull(call.body.string("body")?.takeIf { it.isNotBlank() }?.let { mapOf("type" to "text", "text" to it, "order" to 0) })
        }
        post.originalId = original.originalId ?: original.id
        post.slug = "repost-${post.id}"
        store.posts[post.id] = post
        val me = store.userAuthor(account)
        notifyAboutPost(original, me, "post-author-repost", "[${me.name}] reposted your post {${postTitle(original)}}")
        Reply.data(views.post(post, account))
    }
    router.post("/api/posts/{slug}/repost", repost)

    router.post("/api/posts/{slug}/report") { call ->
        val post = store.post(call.param("slug"))
        store.reports += mapOf("post" to post.id, "by" to call.user().id, "type" to call.body.string("type"), "message" to call.body.string("message"))
        Reply.ok()
    }
    router.post("/api/posts/{slug}/read") { call ->
        val post = store.post(call.param("slug"))
        post.views++
        post.viewers += call.user().id
        Reply.ok()
    }
    router.post("/api/posts/{slug}/like") { call ->
        val account = call.user()
        val post = store.post(call.param("slug"))
        post.dislikes.remove(account.id)
        if (post.likes.add(account.id)) {
            val me = store.userAuthor(account)
            notifyAboutPost(post, me, "post-author-like", "[${me.name}] liked your post {${postTitle(post)}}")
        }
        Reply.ok()
    }
    router.delete("/api/posts/{slug}/like") { call ->
        store.post(call.param("slug")).likes.remove(call.user().id)
        Reply.ok()
    }
    router.post("/api/posts/{slug}/dislike") { call ->
        val post = store.post(call.param("slug"))
        post.likes.remove(call.user().id)
        post.dislikes.add(call.user().id)
        Reply.ok()
    }
    router.delete("/api/posts/{slug}/dislike") { call ->
        store.post(call.param("slug")).dislikes.remove(call.user().id)
        Reply.ok()
    }

    router.get("/api/public/posts/{slug}/comments") { call ->
        val post = store.post(call.param("slug"))
        val comments = store.comments.values.filter { !it.deleted && it.postId == post.id && it.replyToId == null }
        Reply.data(page(comments, call.page(), call.perPage(25)) { views.comment(it, call.viewer) })
    }
    router.get("/api/public/comments/{id}/replies") { call ->
        val parent = store.comment(call.paramInt("id"))
        val replies = store.comments.values.filter { !it.deleted && it.replyToId == parent.id }
        Reply.data(page(replies, call.page(), call.perPage(10)) { views.comment(it, call.viewer) })
    }
    router.post("/api/posts/{slug}/comments") { call ->
        val account = call.user()
        val post = store.post(call.param("slug"))
        if (!canSee(post, account)) throw HttpError(404, "Post not found")
        val body = requireText(call.body.string("body"), "body")
        val replyTo = call.body.int("replyTo")?.let { store.comment(it) }
        if (replyTo != null && replyTo.postId != post.id) fieldError("replyTo", "The comment belongs to another post.")
        val author = actingAuthor(account, call.body.string("author"))
        val comment = Comment(store.newId(), post.id, author.id, account.id, body, replyTo?.id)
        store.comments[comment.id] = comment
        notifyAboutPost(post, author, "post-comment", "[${author.name}] commented on your post {${postTitle(post)}}")
            ?.subMessage = body
        if (replyTo != null && replyTo.writerAccountId != account.id) {
            notifyAboutPost(post, author, "post-comment-reply", "[${author.name}] replied to your comment on {${postTitle(post)}}",
                store.accounts.getValue(replyTo.writerAccountId))?.subMessage = body
        }
        Reply.data(views.comment(comment, account))
    }
    router.post("/api/comment/{id}/update") { call ->
        val account = call.user()
        val comment = store.comment(call.paramInt("id"))
        if (comment.writerAccountId != account.id) throw HttpError(403, "Only the writer can edit this comment.")
        comment.body = requireText(call.body.string("body"), "body")
        Reply.data(views.comment(comment, account))
    }
    router.delete("/api/comment/{id}") { call ->
        val account = call.user()
        val comment = store.comment(call.paramInt("id"))
        val poster = store.authors.getValue(store.posts.getValue(comment.postId).authorId)
        if (comment.writerAccountId != account.id && poster.ownerId != account.id) throw HttpError(403, "Access denied.")
        comment.deleted = true
        Reply.ok()
    }
    router.post("/api/comment/{id}/like") { call ->
        val account = call.user()
        val comment = store.comment(call.paramInt("id"))
        comment.dislikes.remove(account.id)
        if (comment.likes.add(account.id)) {
            val me = store.userAuthor(account)
            val post = store.posts.getValue(comment.postId)
            notifyAboutPost(post, me, "post-comment-like", "[${me.name}] liked your comment on {${postTitle(post)}}",
                store.accounts.getValue(comment.writerAccountId))?.subMessage = comment.body
        }
        Reply.data(views.comment(comment, account))
    }
    router.delete("/api/comment/{id}/like") { call ->
        store.comment(call.paramInt("id")).likes.remove(call.user().id)
        Reply.ok()
    }
    router.post("/api/comment/{id}/dislike") { call ->
        val comment = store.comment(call.paramInt("id"))
        comment.likes.remove(call.user().id)
        comment.dislikes.add(call.user().id)
        Reply.data(views.comment(comment, call.viewer))
    }
    router.delete("/api/comment/{id}/dislike") { call ->
        store.comment(call.paramInt("id")).dislikes.remove(call.user().id)
        Reply.ok()
    }
    router.post("/api/comment/{id}/report") { call ->
        val comment = store.comment(call.paramInt("id"))
        store.reports += mapOf("comment" to comment.id, "by" to call.user().id, "type" to call.body.string("type"), "message" to call.body.string("message"))
        Reply.ok()
    }

    val tags: (Call) -> Reply = { call ->
        val query = call.query("query").orEmpty().trim().removePrefix("#")
        val names = store.tags.keys.filter { it.contains(query, ignoreCase = true) }
            .sortedByDescending { name -> store.posts.values.count { !it.deleted && name in it.tags } }
        Reply.data(page(names, call.page(), call.perPage(25)) { views.tag(it) })
    }
    router.get("/api/public/tag", tags)
    router.get("/api/public/tag/suggestions", tags)

    // Pages are not fetched from here; a link's preview is what its address tells.
    fun link(call: Call): Link {
        val url = requireText(call.body.string("link"), "link")
        val uri = runCatching { URI(url) }.getOrNull()?.takeIf { it.host != null } ?: fieldError("link", "This value is not a valid URL.")
        store.links.values.firstOrNull { it.url == url }?.let { return it }
        val title = uri.host.removePrefix("www.")
        val link = Link(store.newId(), url, title, uri.path.orEmpty().trim('/').ifEmpty { title }, null)
        store.links[link.id] = link
        return link
    }
    router.post("/api/link") { call -> Reply.data(views.link(link(call).id)!!) }
    router.post("/link") { call -> Reply.data(views.link(link(call).id)!! + mapOf("image" to "")) }

    router.post("/api/media/link/youtube") { call ->
        val url = requireText(call.body.string("link"), "link")
        val id = Regex("(?:v=|youtu\\.be/|shorts/|embed/)([A-Za-z0-9_-]{6,})").find(url)?.groupValues?.get(1)
            ?: fieldError("link", "This is not a YouTube link.")
        Reply.data(
            linkedMapOf(
                "url" to "https://www.youtube.com/watch?v=$id",
                "title" to "YouTube video $id",
                "duration" to 0,
                "cover" to mapOf("id" to id, "url" to "/vi/$id/mqdefault.jpg", "url_domain" to "https://img.youtube.com", "media_type" to "image"),
            ),
        )
    }

    router.get("/api/handbook/categories") { call ->
        val target = call.query("target")
        val query = call.query("query").orEmpty()
        Reply.data(mapOf("items" to store.reference.categories.filter {
            (target == null || it["target"] == target) && it["name"].toString().contains(query, ignoreCase = true)
        }))
    }
}
