/*
 * Contract for the post editor's working data, so every member here is a declaration without
 * behavior. A session starts through one of several init entry points for a new post, an edit, a
 * repost or a short video, with finalize as the closing call. The editor state is held in postData
 * and changed through setters for category, poster, tags, time and blocks. It ends as a published
 * Post or a saved draft.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.posts.ItemsPostContent
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.domain.domain.model.tags.TagsList
import com.alvetec.domain.models.post.CreatePostData
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.fragment.redesign.post.editor.EditorPosterSelectedData
import kotlinx.coroutines.flow.Flow
import org.joda.time.LocalDateTime

interface CreatePostRepo {
    /**
     * Editing targets an existing post by postSlug, and authorSlug may be null.
     */
    suspend fun initEdit(
        authorSlug: String?,
        postSlug: String,
    )

    suspend fun initRepost(authorSlug: String?, repostSlug: String)
    /**
     * Both the author slug and the VideoDto may be null here.
     */
    suspend fun initShortVideo(authorSlug: String?, shortVideoDto: VideoDto?)

    suspend fun init(slug: String?)
    suspend fun finalize()
    fun setCategory(category: HandbookCategory)
    /**
     * Emits the CreatePostAuthorState, so NotSelected can appear before a poster is chosen.
     */
    val selectedPosterFlow: Flow<CreatePostAuthorState>
    suspend fun getPosters() : List<EditorPosterSelectedData>
    suspend fun onPosterSelected( author: Author)
    val postData: CreatePostData
    /**
     * The nullable counterpart of postData, for callers that must check whether data exists yet.
     */
    val nullablePostData: CreatePostData?
    suspend fun publish(): Post
    suspend fun saveDraft()
    suspend fun deleteDraft(draftSlug: String)
    suspend fun setDraft(draft: Post)
    suspend fun getAllDrafts(): List<Post>
    suspend fun getLogbookPostCategories(): List<HandbookCategory>

    /**
     * Takes the link as a Triple of one String and two Ints.
     */
    suspend fun loadLinkData(link: Triple<String, Int, Int>)

    suspend fun getYoutubeItem(url: String) : YoutubePostItem?

    val tagsFlow: Flow<List<String>>
    val selectedTags: List<String>
    suspend fun getTags(query: String, page: Int): TagsList
    suspend fun onTagSelected(tag: String)
    suspend fun onTagDeleted(tag: String)

    /**
     * A null publishTime is accepted by the signature.
     */
    fun setPostTime(publishTime: LocalDateTime?)
    fun setEditorData(title: String?, newBlocks: List<ItemsPostContent>, shortVideoDescription: String?)
}
