/*
 * A domain model for a post that holds its metadata, its authors and its ordered content blocks,
 * and derives preview text, media, links and author checks from those blocks. Every content query
 * reads the blocks through getBlocksFromItems and then filters them by type: text, gallery or
 * YouTube. Author checks compare the slugs of author, author.owner_author and subAuthor with a
 * slug that the caller passes in. Parceling is written by hand, so writeToParcel and
 * Creator.createFromParcel must write and read fields in exactly the same order, with each
 * nullable value that is not Serializable preceded by a 0/1 presence flag.
 */
package com.alvetec.domain.domain.model.posts

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.util.Log
import com.alvetec.data.data.model.response.posts.ParagraphLinkResponse
import com.alvetec.data.data.model.response.posts.PostImportData
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.base.BaseItem
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.models.MotoMedia
import com.alvetec.ui.utils.extensions.appendBoldText
import java.io.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * hasLike is the only var property, so it alone can change after construction; every other change
 * goes through copy().
 */
data class Post(
    override val id: Int,
    val title: String?,
    val announce: String?,
    val generatedAnnounce: String?,
    val tags: List<Tag>?,
    val statistics: PostStatistics,
    val slug: String,
    val url: String,
    val type: PostType,
    val promoted: Boolean,
    val draft: Boolean,
    val canRemove: Boolean,
    val canUpdate: Boolean,
    var hasLike: Boolean,
    val hasDislike: Boolean,
    val createdAt: String,
    val hasAdditionalContent: Boolean,
    val recommendation: Boolean,
    val channel: Author?,
    val author: Author,
    val subAuthor: Author?,
    val subOwnerId: Int?,
    val isNeedApprove: Boolean,
    val original: Post?,
    val items: List<ItemsPostContent>,
    val originalDeleted: Boolean,
    val readed: Boolean,
    val link: Link?,
    val category: PostCategory?,
    val import_metadata: PostImportData?,

) : BaseItem, Serializable, Parcelable {

    /**
     * Computed once at construction; copy() builds a new instance, so it is recomputed there.
     * empty() sets originalDeleted to true, so an empty post also counts as a repost.
     */
    val isRepost: Boolean = (original != null) || originalDeleted

    val titleToShow: String? get() = title

    /**
     * Keeps only text blocks with non-null text, in block order. For example, text "A", a gallery,
     * then text "B" gives "A. B", and a post with no text blocks gives "".
     */
    fun getFullText(): String {
        return getBlocksFromItems()
            .mapNotNull { ((it as? TusTextContent)?.text) }
            .joinToString(". ")
    }

    /**
     * Only the first text block used as a preview
     * */
    fun getPreviewText(): String =
        getBlocksFromItems()
            .mapNotNull { ((it as? TusTextContent)?.text) }
            .firstOrNull() ?: ""

    /** Текст из Preview text, чтобы отображать под короткими видео. */
    fun getShortVideoText(): String = getPreviewText()

    /**
     * Get first media (un expand type) for preview media in posts item
     */
    fun getShortMedia(): TusMedia? {
        // Only the first gallery block is examined. If that block has no data or an empty list,
        // the result falls back to the original post's short media recursively, so a repost with
        // no gallery of its own shows the original's first media. Later gallery blocks are never
        // tried.
        return getBlocksFromItems()
            .firstOrNull { it is TusGalleryContent }
            ?.let { it as TusGalleryContent }
            ?.gallery
            ?.data
            ?.firstOrNull() ?: original?.getShortMedia()
    }

    /**
     * Return all exist blocks in post
     */
    fun getAllBlocks(): List<ItemsPostContent> = getBlocksFromItems()

    /**
     * Single access point for the blocks: every query in this class reads them through here, so
     * changing it changes all of them.
     */
    fun getBlocksFromItems(): List<ItemsPostContent> {
        return this.items
    }

    /**
     * Return all exist tusImages in post
     */
    fun getAllImages(): List<TusMedia> {
        // For each block this takes the gallery's non-null entries, or else a one-element list
        // with the YouTube cover. Other block types are dropped, and the lists are flattened in
        // block order. Unlike getShortMedia, it does not look into original.
        return getBlocksFromItems().mapNotNull { contentBlock ->
            (contentBlock as? TusGalleryContent)?.gallery?.data?.mapNotNull { it }
                ?: (contentBlock as? TusYoutubePostItem)?.youtube?.cover?.let { listOf(it) }
        }.flatten()
    }

    fun getAllMotoMedia(): List<MotoMedia> {
        // Gallery entries for which toMotoMedia returns null are dropped. A YouTube block becomes
        // a single MotoMedia.YouTube wrapping the whole video, not only its cover.
        return getBlocksFromItems().mapNotNull { contentBlock ->
            (contentBlock as? TusGalleryContent)?.gallery?.data?.mapNotNull { it }?.mapNotNull { it.toMotoMedia() }
                ?: (contentBlock as? TusYoutubePostItem)?.youtube?.let { video ->
                    listOf(MotoMedia.YouTube(video))
                }
        }.flatten()
    }

    /**
     * Get first video (un expand type) for preview video in posts Item
     */
    fun getShortVideo(): MotoMedia? {
        // Only gallery blocks are scanned, so YouTube blocks never count here. The result is the
        // first gallery entry that toMotoMedia converts, whatever its kind, or null.
        return getBlocksFromItems().mapNotNull { contentBlock ->
            (contentBlock as? TusGalleryContent)?.gallery?.data?.mapNotNull { it }?.mapNotNull { it.toMotoMedia() }
        }.flatten().firstOrNull()
    }

    /**
     * Return all exist link in post
     */
    fun getAllLinks(): List<ParagraphLinkResponse> {
        // Text blocks whose links list is null are skipped, and the rest are concatenated in block
        // order.
        return getBlocksFromItems()
            .mapNotNull { content -> (content as? TusTextContent)?.links }
            .flatten()
    }

    /**
     * Check is logbook co author approve post
     */
    fun isLogbookCoOwnerPost(): Boolean =
        (author.type == PosterType.LOGBOOK) && author.owner_author?.slug != subAuthor?.slug

    /**
     * Return text for views for post approving
     */
    fun getCoOwnerPostApproveText(): Spannable {
        // Produces "<owner name> offers to publish co-ownership post in the logbook of the <author
        // name>." followed by a newline and the review prompt, with both names appended through
        // appendBoldText. A missing owner_author yields an empty name at the start.
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.appendBoldText(this.author.owner_author?.canonicalName ?: "")
        spannableStringBuilder.append(" offers to publish co-ownership post in the logbook of the")
        spannableStringBuilder.append(" ")
        spannableStringBuilder.appendBoldText(this.author.canonicalName)
        spannableStringBuilder.append(".")
        spannableStringBuilder.append("\n")
        spannableStringBuilder.append("Review and decide on the approval of the post.")
        return SpannableString.valueOf(spannableStringBuilder)
    }

    /**
     * Check is current user post: matches the author, the author's owner or the sub author.
     * */
    fun isPostByCurrentUser(meSlug: String?): Boolean {
        if (meSlug.isNullOrBlank()) return false

        if (author.slug == meSlug) return true

        // The checks run in a fixed order: author, then the author's owner, then the sub author,
        // so the first matching slug decides.
        return if (author.owner_author?.slug == meSlug) {
            true
        } else {
            subAuthor?.slug == meSlug
        }
    }

    /** Show Remove me link only for Other logBook Author in Blog. */
    fun shouldShowRemoveMeAsCoOwnerAuthor(meSlug: String?): Boolean {
        if (meSlug.isNullOrBlank()) return false
        // Only logbook posts can offer removal of a co-owner.
        if (author.type != PosterType.LOGBOOK) return false
        // The current user must be the sub author itself, not the logbook author or its owner.
        if (subAuthor?.slug != meSlug) return false
        return isPostByCurrentUser(meSlug)
    }

    fun shouldHidePostOverflowMenu(meSlug: String?): Boolean {
        // The order of the branches matters: a post that needs approval hides the menu for
        // everyone, including a null user, before the null-slug branch can show it.
        return when {
            isNeedApprove -> true

            meSlug == null -> false

            draft -> {
                // For example, a logbook draft with sub author "bob" viewed by "alice" hides the
                // menu, while a draft with no sub author shows it.
                author.type == PosterType.LOGBOOK && subAuthor != null && subAuthor.slug != meSlug
            }

            else -> false
        }
    }

    /**
     * Returns the same instance unless both the author slug and the sub-author slug match. The log
     * line prints each expected slug next to the actual one.
     */
    fun anonymizeSubAuthorIfMatches(postsAuthorSlug: String, subAuthorSlug: String): Post {
        Log.d("APP_TAG","anonymizeSubAuthorIfMatches: " +
                            "author.slug $postsAuthorSlug ${author.slug} " +
                            "subAuthor?.slug $subAuthorSlug ${subAuthor?.slug}")
        // 1) Убеждаемся, что это пост нужного автора

        if (author.slug != postsAuthorSlug) return this

        // 2) Убеждаемся, что это удаляемый соавтор
        if (subAuthor?.slug != subAuthorSlug) return this
        // copy() keeps every other field, including hasLike, and leaves this instance unchanged.
        return this.copy(subAuthor = Author.anonymousCoAuthor())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Post> = Creator()

        /**
         * Placeholder post with POST_EMPTY_ID and no blocks, so every block query on it returns an
         * empty result or null.
         */
        fun empty() = Post(
            id = POST_EMPTY_ID,
            title = null,
            announce = null,
            generatedAnnounce = null,
            tags = null,
            statistics = PostStatistics.empty(),
            slug = "no_slug",
            url = "",
            type = PostType.SHORT,
            promoted = false,
            draft = false,
            canRemove = false,
            canUpdate = false,
            hasLike = false,
            hasDislike = false,
            createdAt = "",
            hasAdditionalContent = false,
            recommendation = false,
            channel = null,
            author = Author.empty(),
            subAuthor = null,
            subOwnerId = null,
            isNeedApprove = false,
            original = null,
            items = emptyList(),
            originalDeleted = true,
            readed = true,
            link = null,
            category = null,
            import_metadata = null,
        )

        const val POST_EMPTY_ID = -1

        const val SHORTS_GO_TO_RECOMMENDATIONS_ID = -111
    }


    /*
                                                   Parcelable
    -------------------------------------------------------------------------------------------------------------
    */
    override fun describeContents(): Int {
        // 0 means the parcel carries no file descriptors.
        return 0
    }

    /**
     * Each write here has a matching read at the same position in Creator.createFromParcel.
     * Adding, removing or reordering a field in only one of them shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.title)
        dest.writeString(this.announce)
        dest.writeString(this.generatedAnnounce)
        // Presence flag, then the count, then each tag as a Serializable, so Tag must be
        // Serializable.
        if (tags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.tags.size)
            this.tags.forEach { tag: Tag ->
                dest.writeSerializable(tag)
            }
        }
        dest.writeSerializable(this.statistics)
        dest.writeString(this.slug)
        dest.writeString(this.url)
        // The enum is stored by name, so renaming a PostType constant makes PostType.valueOf throw
        // on an older parcel.
        dest.writeString(this.type.name)
        // Booleans are stored as 1/0, and the reader treats any non-zero value as true.
        dest.writeInt(if (this.promoted) 1 else 0)
        dest.writeInt(if (this.draft) 1 else 0)
        dest.writeInt(if (this.canRemove) 1 else 0)
        dest.writeInt(if (this.canUpdate) 1 else 0)
        dest.writeInt(if (this.hasLike) 1 else 0)
        dest.writeInt(if (this.hasDislike) 1 else 0)
        dest.writeString(this.createdAt)
        dest.writeInt(if (this.hasAdditionalContent) 1 else 0)
        dest.writeInt(if (this.recommendation) 1 else 0)
        // No presence flag is written here, because writeSerializable stores null itself and the
        // reader casts to Author?.
        dest.writeSerializable(this.channel)
        dest.writeSerializable(this.author)
        dest.writeSerializable(this.subAuthor)
        if (subOwnerId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.subOwnerId)
        }
        dest.writeInt(if (this.isNeedApprove) 1 else 0)
        if (original == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The original post is written inline rather than through writeParcelable, so the
            // reader calls CREATOR directly. A chain of reposts nests one level per original.
            this.original.writeToParcel(dest, flags)
        }
        // Count first, then each item through writeParcelable, which also records the item's
        // class, so the reader needs a class loader.
        dest.writeInt(this.items.size)
        this.items.forEach { item ->
            dest.writeParcelable(item, flags)
        }
        dest.writeInt(if (this.originalDeleted) 1 else 0)
        dest.writeInt(if (this.readed) 1 else 0)
        dest.writeSerializable(this.link)
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Written inline after a flag, so the reader must use PostCategory.CREATOR directly.
            this.category.writeToParcel(dest, flags)
        }

        if (import_metadata == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Read back through the parcelize-generated creator for PostImportData.
            this.import_metadata.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads the fields in the same order as writeToParcel, using the same flag and count
     * conventions.
     */
    class Creator : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            return Post(
                id = parcel.readInt(),
                title = parcel.readString(),
                announce = parcel.readString(),
                generatedAnnounce = parcel.readString(),
                tags = if (parcel.readInt() == 0) null else {
                    // The count is read first and the list is presized to it, then each tag is
                    // read back with a cast.
                    val length = parcel.readInt()
                    val ret = ArrayList<Tag>(length)
                    for (i in 0 until length) {
                        ret.add(parcel.readSerializable() as Tag)
                    }
                    ret
                },
                statistics = parcel.readSerializable() as PostStatistics,
                slug = parcel.readString()!!,
                url = parcel.readString()!!,
                type = PostType.valueOf(parcel.readString()!!),
                promoted = parcel.readInt() != 0,
                draft = parcel.readInt() != 0,
                canRemove = parcel.readInt() != 0,
                canUpdate = parcel.readInt() != 0,
                hasLike = parcel.readInt() != 0,
                hasDislike = parcel.readInt() != 0,
                createdAt = parcel.readString()!!,
                hasAdditionalContent = parcel.readInt() != 0,
                recommendation = parcel.readInt() != 0,
                channel = parcel.readSerializable() as Author?,
                author = parcel.readSerializable() as Author,
                subAuthor = parcel.readSerializable() as Author?,
                subOwnerId = if (parcel.readInt() == 0) null else parcel.readInt(),
                isNeedApprove = parcel.readInt() != 0,
                original = if (parcel.readInt() == 0) null else parcel.let { CREATOR.createFromParcel(it) },
                items = run {
                    // readParcelable returns a nullable value, hence the unchecked cast to a
                    // non-null list. Post's class loader is used to resolve the item classes.
                    val size = parcel.readInt()
                    @Suppress("UNCHECKED_CAST")
                    (List(size) {
                        parcel.readParcelable<ItemsPostContent>(Post::class.java.classLoader)
                    } as List<ItemsPostContent>)
                },
                originalDeleted = parcel.readInt() != 0,
                readed = parcel.readInt() != 0,
                link = parcel.readSerializable() as Link?,
                category = if (parcel.readInt() == 0) null else parcel.let { PostCategory.CREATOR.createFromParcel(it) },
                import_metadata = if (parcel.readInt() == 0) null else parcel.let { parcelableCreator<PostImportData>().createFromParcel(it) },
            )
        }

        /**
         * Required by Parcelable.Creator for array unparceling; its slots start as null.
         */
        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }


}
