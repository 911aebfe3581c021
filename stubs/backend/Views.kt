// Stand-in for the app's backend server: not served here; renders records in the JSON shapes the app's adapters read.
package backend

import org.matrix.android.sdk.internal.server.HomeServer

/**
 * The chat server the app reaches: its chat URL goes through the same host setting as its other URLs, so it is this
 * backend's [baseUrl], and the chat ids are "@<user slug>:<that server's name>".
 */
internal fun chatServer(baseUrl: String): HomeServer = HomeServer.forUrl(baseUrl)

fun matrixId(userSlug: String, baseUrl: String) = "@$userSlug:${chatServer(baseUrl).serverName}"

class Views(private val store: Store, private val base: () -> String) {

    fun media(id: String?): Map<String, Any?>? {
        val media = id?.let { store.media[it] } ?: return null
        val path = "/files/${media.id}"
        return linkedMapOf(
            "id" to media.id,
            "image_big" to path,
            "image_medium" to path,
            "image_small" to path,
            "size" to media.length.toInt(),
            "filetype" to media.metadata["filetype"],
            "filename" to media.metadata["filename"],
            "url" to path,
            "url_domain" to base(),
            "height" to media.height,
            "width" to media.width,
            "media_type" to media.metadata["media_type"],
        )
    }

    /**
     * A channel's or logbook's cover: its own, else the default cover every new one is given (no id, flagged default,
     * which the app tells from a cover of its own).
     */
    fun cover(author: Author): Map<String, Any?>? = media(author.coverId) ?: if (author.type == "user") null else linkedMapOf(
        "url" to DEFAULT_COVER_PATH,
        "url_domain" to base(),
        "filetype" to "image/png",
        "media_type" to "image",
        "default" to true,
    )

    fun country(id: Int?): Map<String, Any?>? = store.reference.country(id)?.let {
        mapOf("id" to it.int("id"), "title" to it["title"], "code" to it["code"])
    }

    fun region(id: Int?): Map<String, Any?>? = store.reference.region(id)?.let { mapOf("id" to it.int("id"), "name" to it["name"]) }

    fun city(id: Int?): Map<String, Any?>? = store.reference.city(id)?.let { (city, region) ->
        mapOf("id" to city.int("id"), "name" to city["name"], "region" to mapOf("id" to region.int("id"), "name" to region["name"]))
    }

    private fun canonicalName(author: Author): String = when (author.type) {
        "user" -> store.account(author).let { "${it.firstName} ${it.lastName}".trim() }.ifEmpty { author.name }
        else -> author.name
    }

    fun subscription(author: Author, viewer: Account?): String = when {
        viewer == null -> "available"
        author.ownerId == viewer.id -> "not_available"
        author.id in store.following(viewer) -> "subscribed"
        else -> "available"
    }

    fun counters(author: Author, viewer: Account?): Map<String, Any?> {
        val posts = store.publishedPosts(author)
        val followers = store.followers(author)
        return linkedMapOf(
            "followers" to followers.size,
            "common_followers" to (viewer?.let { me -> followers.count { it.authorId in store.following(me) } } ?: 0),
            "subscriptions" to if (author.type == "user") store.following(store.account(author)).count { store.authors[it]?.deleted == false } else 0,
            "posts" to posts.size,
            "comments" to store.comments.values.count { !it.deleted && it.authorId == author.id },
            "likes" to posts.sumOf { it.likes.size },
            "dislikes" to posts.sumOf { it.dislikes.size },
        )
    }

    fun logbookRating(author: Author): Int? = author.reviews.values.takeIf { it.isNotEmpty() }
        ?.map { review -> review.values.average() }?.average()?.let { Math.round(it).toInt() }

    fun promoted(author: Author): Boolean = store.boostActivations.values.any {
        it.authorSlug == author.slug && it.postId == null && it.expiresAt > now()
    }

    fun author(author: Author, viewer: Account?, withOwner: Boolean = true): Map<String, Any?> {
        val owner = store.authors[store.account(author).authorId]
        return linkedMapOf(
            "id" to author.id,
            "type" to author.type,
            "name" to author.name,
            "canonical_name" to canonicalName(author),
            "slug" to author.slug,
            "counters" to counters(author, viewer),
            "rating" to (logbookRating(author) ?: 0),
            "promoted" to promoted(author),
            "verified" to (author.verificationStatus == "confirmed"),
            "verification_status" to author.verificationStatus,
            "is_online" to false,
            "subscription" to subscription(author, viewer),
            "role" to store.roleOf(viewer, author),
            "is_assigned" to (viewer != null && viewer.id in author.staff),
            "is_muted" to (viewer != null && author.id in store.muted(viewer)),
            "is_blocklisted" to (viewer != null && author.id in store.blocked(viewer)),
            "is_vendor" to author.isVendor,
            "description" to author.description,
            "picture" to media(author.pictureId),
            "url" to "${base()}/${author.slug}",
            "cover" to cover(author),
            "position" to 0,
            "ownership" to author.ownership,
            "vehicle_status" to author.vehicleStatus,
            "owner_author" to if (withOwner && author.type != "user" && owner != null) this.author(owner, viewer, false) else null,
            "common_followers" to emptyList<Any>(),
            "matrix_id" to if (author.type == "user") matrixId(author.slug, base()) else null,
            "show_review_toast" to (author.type == "logbook" && viewer != null && author.ownerId == viewer.id &&
                viewer.id !in author.reviews && !author.reviewRemindLater),
        )
    }

    fun authors(authors: List<Author>, viewer: Account?, page: Int, perPage: Int) =
        page(authors, page, perPage) { author(it, viewer) }

    fun userDetails(account: Account, viewer: Account?): Map<String, Any?> {
        val author = store.userAuthor(account)
        val self = viewer?.id == account.id
        val balance = store.balance(account)
        val instagramAuthor = account.instagramAuthorId?.let { store.authors[it] }
        return linkedMapOf(
            "type" to "user",
            "name" to account.username,
            "slug" to author.slug,
            "firstname" to account.firstName,
            "surname" to account.lastName,
            "email" to if (self) account.email else null,
            "gender" to account.gender,
            "country" to country(account.countryId),
            "city" to city(account.cityId),
            "region" to region(account.regionId),
            "date_of_birth" to account.birthDate,
            "picture" to media(author.pictureId),
            "unviewed_interactions" to if (self) store.interactions.count { it.recipientAccountId == account.id && !it.viewed } else null,
            "need_re_name" to false,
            "m_points" to if (self) balance else null,
            "points" to if (self) balance else null,
            "show_make_open_popup" to false,
            "hidden_status" to account.hiddenStatus,
            "invite_code" to if (self) account.inviteCode else null,
            "can_invite" to (account.availableInvites > 0),
            "max_invites_count" to Account.MAX_INVITES,
            "available_invites_count" to account.availableInvites,
            "is_password_filled" to (account.password != null),
            "is_email_filled" to (account.email != null),
            "is_registration_completed" to account.registrationCompleted,
            "social_info" to listOf("google", "facebook", "apple").associateWith {
                mapOf("connected" to (it in account.socialConnected), "email" to null)
            },
            "crossposting_info" to mapOf(
                "instagram" to mapOf(
                    "connected" to (instagramAuthor != null),
                    "account" to instagramAuthor?.let { account.username },
                    "author" to instagramAuthor?.let { author(it, viewer) },
                ),
            ),
        )
    }

    fun channelDetails(channel: Author): Map<String, Any?> = linkedMapOf(
        "type" to "channel",
        "name" to channel.name,
        "slug" to channel.slug,
        "owner_slug" to store.userAuthor(store.account(channel)).slug,
        "count_staff" to channel.staff.size,
        "picture" to media(channel.pictureId),
        "series" to store.reference.series.filter { it.int("id") in channel.seriesIds },
        "is_vendor" to channel.isVendor,
        "show_make_open_popup" to false,
    )

    fun subOwner(subOwner: SubOwner, viewer: Account?): Map<String, Any?> = linkedMapOf(
        "id" to subOwner.id,
        "user" to store.accounts[subOwner.accountId]?.let { author(store.userAuthor(it), viewer) },
        "status" to subOwner.status,
        "started_at" to subOwner.startedYear?.toString(),
        "finished_at" to subOwner.finishedYear?.toString(),
    )

    fun handbookGeneration(logbook: Author): Map<String, Any?>? = logbook.generationName?.let {
        mapOf("id" to (logbook.generationId ?: 0), "name" to it, "year" to logbook.generationYear)
    }

    fun logbookModel(logbook: Author): Map<String, Any?>? {
        val modelName = logbook.modelName ?: return null
        return linkedMapOf(
            "model" to mapOf("name" to modelName, "slug" to (logbook.modelSlug ?: slugify(modelName))),
            "make" to logbook.makeName?.let { mapOf("name" to it, "slug" to (logbook.makeSlug ?: slugify(it))) },
            "type" to logbook.vehicleType,
            "generations" to listOfNotNull(handbookGeneration(logbook)),
        )
    }

    fun logbookDetails(logbook: Author, viewer: Account?): Map<String, Any?> {
        val subOwners = store.subOwners.values.filter { it.logbookId == logbook.id }
        val transfer = store.transfers.values.firstOrNull { it.logbookId == logbook.id && it.status == "pending" }
        val details = linkedMapOf<String, Any?>(
            "slug" to logbook.slug,
            "id" to logbook.id,
            "owner_slug" to store.userAuthor(store.account(logbook)).slug,
            "sub_owners" to subOwners.filter { it.status == "ACTIVE" }.map { subOwner(it, viewer) },
            "pending_sub_owners" to subOwners.filter { it.status == "PENDING" }.map { subOwner(it, viewer) },
            "name" to logbook.name,
            "created_at" to logbook.createdAt,
            "updated_at" to logbook.updatedAt,
            "model" to logbookModel(logbook),
            "picture" to media(logbook.pictureId),
            "cover" to media(logbook.coverId),
            "pictures" to logbook.pictureIds.mapNotNull { media(it) },
            "ownership" to logbook.ownership,
            "vehicle_status" to logbook.vehicleStatus,
            "generation" to handbookGeneration(logbook),
            "country" to country(logbook.countryId),
            "region" to region(logbook.regionId),
            "city" to city(logbook.cityId),
            "is_vendor" to logbook.isVendor,
            "rating" to logbookRating(logbook),
            "is_transfer_locked" to (transfer != null),
            "transfer_reciever_name" to transfer?.let { store.accounts[it.toAccountId]?.username },
        )
        details.putAll(logbook.vehicle)
        return details
    }

    fun category(slug: String): Map<String, Any?>? = store.reference.category(slug)

    fun tag(name: String): Map<String, Any?> = linkedMapOf(
        "id" to store.tags.getValue(name),
        "name" to name,
        "count_posts" to store.posts.values.count { !it.deleted && !it.draft && name in it.tags },
    )

    fun profile(author: Author, viewer: Account?): Map<String, Any?> {
        val tagNames = store.publishedPosts(author).flatMap { it.tags }.distinct()
        val mediaIds = store.publishedPosts(author).flatMap { post ->
            post.blocks.filter { it["type"] == "gallery" }.flatMap { block -> block.list("gallery").orEmpty().map { it.toString() } }
        } + author.pictureIds
        return linkedMapOf(
            "author" to author(author, viewer),
            "vendor_author" to null,
            "author_general_information" to linkedMapOf(
                "cover" to media(author.coverId),
                "pinned_posts" to emptyList<Any>(),
                "pinned_channels" to emptyList<Any>(),
                "description" to author.description,
                "categories" to author.categories.mapNotNull { category(it) },
            ),
            "user" to if (author.type == "user") userDetails(store.account(author), viewer) else null,
            "channel" to if (author.type == "channel") channelDetails(author) else null,
            "logbook" to if (author.type == "logbook") logbookDetails(author, viewer) else null,
            "tags" to page(tagNames, 1, maxOf(1, tagNames.size)) { tag(it) },
            "media" to page(mediaIds.mapNotNull { media(it) }, 1, 10) { it },
        )
    }

    private fun block(block: Map<String, Any?>, index: Int): Map<String, Any?> = when (block["type"]) {
        "gallery" -> linkedMapOf(
            "type" to "gallery",
            "id" to index + 1,
            "order" to index.toString(),
            "gallery" to block.list("gallery").orEmpty().map { id -> mapOf("id" to id.toString(), "data" to media(id.toString())) },
        )
        "youtube" -> linkedMapOf("type" to "youtube", "id" to index + 1, "order" to index, "youtube" to block["youtube"])
        else -> linkedMapOf(
            "type" to "text",
            "id" to index + 1,
            "order" to index.toString(),
            "text" to (block["text"] ?: ""),
            "links" to emptyList<Any>(),
        )
    }

    fun link(id: Int?): Map<String, Any?>? = id?.let { store.links[it] }?.let {
        linkedMapOf("id" to it.id, "url" to it.url, "image" to it.image, "title" to it.title, "description" to it.description)
    }

    fun post(post: Post, viewer: Account?, withOriginal: Boolean = true, recommended: Boolean = false): Map<String, Any?> {
        val poster = store.authors.getValue(post.authorId)
        val writer = store.accounts[post.writerAccountId]?.let { store.userAuthor(it) }
        val canManage = viewer != null && (post.writerAccountId == viewer.id || poster.ownerId == viewer.id)
        val original = post.originalId?.let { store.posts[it] }
        val text = post.blocks.firstOrNull { it["type"] == "text" }?.get("text")?.toString()
        return linkedMapOf(
            "id" to post.id,
            "title" to post.title,
            "announce" to post.announce,
            "announce_generated" to text?.take(200),
            "tags" to post.tags.map { tag(it) },
            "statistics" to linkedMapOf(
                "views" to post.views,
                "likes" to post.likes.size,
                "dislikes" to post.dislikes.size,
                "rating" to post.likes.size - post.dislikes.size,
                "reposts" to store.posts.values.count { !it.deleted && it.originalId == post.id },
                "tags" to post.tags.size,
                "comments" to store.comments.values.count { !it.deleted && it.postId == post.id },
            ),
            "slug" to post.slug,
            "url" to "${base()}/posts/${post.slug}",
            "type" to post.type,
            "promoted" to store.boostActivations.values.any { it.postId == post.id && it.expiresAt > now() },
            "draft" to post.draft,
            "can_remove" to canManage,
            "can_update" to (viewer != null && post.writerAccountId == viewer.id),
            "has_like" to (viewer != null && viewer.id in post.likes),
            "has_dislike" to (viewer != null && viewer.id in post.dislikes),
            "created_at" to post.createdAt,
            "has_additional_content" to false,
            "recommendation" to recommended,
            "channel" to if (poster.type == "channel") author(poster, viewer) else null,
            "author" to author(poster, viewer),
            "sub_author" to if (post.subOwnerId != null && writer != null) author(writer, viewer) else null,
            "sub_owner_id" to post.subOwnerId,
            "need_approve" to post.needApprove,
            "original" to if (withOriginal && original != null && !original.deleted) post(original, viewer, false) else null,
            "items" to post.blocks.mapIndexed { index, block -> block(block, index) },
            "original_deleted" to (original?.deleted == true),
            "readed" to (viewer != null && viewer.id in post.viewers),
            "link" to link(post.linkId),
            "category" to store.reference.categoryById(post.categoryId)?.let {
                linkedMapOf("id" to it.int("id"), "name" to it["name"], "slug" to it["slug"], "target" to it["target"], "description" to it["description"])
            },
        )
    }

    fun posts(posts: List<Post>, viewer: Account?, page: Int, perPage: Int) = page(posts, page, perPage) { post(it, viewer) }

    fun comment(comment: Comment, viewer: Account?, withReply: Boolean = true): Map<String, Any?> {
        val post = store.posts.getValue(comment.postId)
        val mine = viewer != null && comment.writerAccountId == viewer.id
        return linkedMapOf(
            "id" to comment.id,
            "body" to comment.body,
            "created_at" to comment.createdAt,
            "author" to author(store.authors.getValue(comment.authorId), viewer),
            "rating" to comment.likes.size - comment.dislikes.size,
            "has_like" to (viewer != null && viewer.id in comment.likes),
            "has_dislike" to (viewer != null && viewer.id in comment.dislikes),
            "can_remove" to (mine || (viewer != null && store.authors.getValue(post.authorId).ownerId == viewer.id)),
            "can_update" to mine,
            "count_replies" to store.comments.values.count { !it.deleted && it.replyToId == comment.id },
            "reply_to" to comment.replyToId?.let { store.comments[it] }?.takeIf { withReply }?.let { comment(it, viewer, false) },
        )
    }

    fun contextItem(author: Author): Map<String, Any?> = linkedMapOf(
        "id" to author.id,
        "type" to author.type,
        "name" to author.name,
        "slug" to author.slug,
        "url" to "${base()}/${author.slug}",
    )

    fun interaction(interaction: Interaction, viewer: Account?): Map<String, Any?> {
        val actor = store.authors.getValue(interaction.actorAuthorId)
        return linkedMapOf(
            "id" to interaction.id.toString(),
            "type" to interaction.type,
            "message" to interaction.message,
            "sub_message" to interaction.subMessage,
            "note" to interaction.note,
            "author" to author(actor, viewer),
            "authors" to listOf(author(actor, viewer)),
            "event_target" to linkedMapOf(
                "slug" to interaction.targetSlug,
                "id" to interaction.targetId,
                "target_link" to interaction.targetLink,
                "media" to media(interaction.targetMediaId),
            ),
            "created_at" to interaction.createdAt,
            "context" to mapOf("message" to interaction.context, "event" to emptyMap<String, Any>()),
            "grouped_ids" to listOf(interaction.id),
            "boost_activation_id" to interaction.boostActivationId,
            "cta" to interaction.boostActivationId?.let { mapOf("label" to "Results", "action" to "boost_results", "boost_activation_id" to it) },
        )
    }
}
