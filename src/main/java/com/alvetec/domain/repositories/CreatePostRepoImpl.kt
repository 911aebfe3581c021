/*
 * Keeps the state of a post being composed and turns it into create, update, repost or draft calls
 * on the API. One of the init functions seeds a fresh CreatePostData snapshot and pushes the
 * chosen author into selectedPosterFlow. Editor callbacks then replace that snapshot with copies
 * that carry the new title, blocks, tags, category or publish time. publish and saveDraft read the
 * snapshot to build a PostRequest. Tag changes write both tagsFlow and the snapshot. finalize
 * clears the cached posters, the snapshot and both flows, so the next session starts blank.
 */
package com.alvetec.domain.repositories

import android.util.Log

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.api.FansPublicApiService
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.data.data.model.requests.media.YoutubeUrlRequest
import com.alvetec.data.data.model.requests.post.LinkInfoRequest
import com.alvetec.data.data.model.requests.post.toPostItemRequest
import com.alvetec.data.data.model.requests.post.PostItemTextBlockRequest
import com.alvetec.data.data.model.requests.post.PostRequest
import com.alvetec.data.data.model.response.handbook.toHandbookCategory
import com.alvetec.data.data.model.response.posts.toPost
import com.alvetec.data.data.model.response.posts.toYoutubePostItem
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorRole
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.posts.ItemsPostContent
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.toHandbookCategory
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.model.posts.TusTextContent
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.domain.domain.model.tags.TagsList
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.tags.TagsRepository
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.domain.domain.usecase.profile.ProfileUseCase
import com.alvetec.domain.models.post.CreatePostData
import com.alvetec.domain.models.post.PostTitleRequiredException
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.fragment.redesign.post.editor.EditorPosterSelectedData

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.joda.time.LocalDateTime

class CreatePostRepoImpl(
    internal val profileUseCase: ProfileUseCase,
    internal val authorsUseCase: AuthorsUseCase,
    private val tagsRepository: TagsRepository,
    private val api: FansApiService,
    private val apiPublic: FansPublicApiService,
    private val eventBusEmitter: SingleEventBusEmitter
) : CreatePostRepo {

    /**
     * A failing child coroutine in this scope has its stack trace printed instead of propagating,
     * and the supervisor job keeps that failure from cancelling sibling coroutines.
     */
    private val handler = CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }
    private val superJob = SupervisorJob()
    private val createPostScope = CoroutineScope(Dispatchers.IO + superJob + handler)

    /**
     * The current snapshot of the post. It is null before any init and after finalize, and it is
     * replaced as a whole on every change, never mutated in place.
     */
    private var createPostData: CreatePostData? = null
        private set(value) {
            field = value
        }

    /**
     * Returns the snapshot or, when there is none, creates a blank SMALL post with no poster and
     * stores it. Reading this property can therefore have a side effect, and every copy() below
     * always has a base to copy from.
     */
    private val requireCreatePostData: CreatePostData
        get() {
            return createPostData ?: CreatePostData(
                poster = CreatePostAuthorState.NotSelected,
                postType = PostType.SMALL,
                originalPostSlug = null,
                draftSlug = null,
                title = null,
                blocks = emptyList(),
                shortVideoDescription = null,
                shortVideoDtoLocal = null,
                repost = null,
                category = null,
                publishTime = null,
                tags = emptyList()
            ).also { createPostData = it }
        }

    private fun updateCreatePostData(newCreatePostData: CreatePostData?) {
        createPostData = newCreatePostData
    }

    private val requireSelectedPoster: Author
        get() {
            return selectedPosterFlow.value.authorValue
        }

    override val selectedPosterFlow: MutableStateFlow<CreatePostAuthorState> =
        MutableStateFlow(CreatePostAuthorState.NotSelected)

    override val tagsFlow: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    /**
     * Cache of the authors this account may post as. getPosters fills it on first use and finalize
     * clears it.
     */
    private var posters: List<Author>? = null

    /**
     * Loads the author profile for the slug and wraps it with the flag set to false. initEdit
     * passes true, and onPosterSelected passes whether an original post slug is set.
     */
    private suspend fun getInitAuthorState(slug: String?): CreatePostAuthorState {
        val initPoster = authorsUseCase.getAuthorProfile(slug)
        return initPoster.author.toCreatePostAuthorState(false)
    }

    /**
     * Starts a new post and replaces any earlier snapshot completely. tagsFlow is left as it was.
     */
    override suspend fun init(slug: String?) {
        val newAuthorState = getInitAuthorState(slug)

        updateCreatePostData(
            CreatePostData(
                poster = newAuthorState,
                postType = PostType.SMALL,
                originalPostSlug = null,
                draftSlug = null,
                title = null,
                blocks = emptyList(),
                shortVideoDescription = null,
                shortVideoDtoLocal = null,
                repost = null,
                category = null,
                publishTime = null,
                tags = emptyList()
            )
        )
        selectedPosterFlow.emit(newAuthorState)
    }


    override suspend fun initEdit(authorSlug: String?, postSlug: String) {
        // The post is read from the public API, and its author is then compared with the
        // requesting profile below.
        val response = apiPublic.getPostBySlugAsync(postSlug)
        val post = response.data.toPost()

        val initPoster = authorsUseCase.getAuthorProfile(authorSlug)

        // Throws IllegalArgumentException when the profile's slug differs from the post author's
        // slug, so a post can only be opened for editing by its author.
        require (initPoster.author.slug == post.author.slug){"$authorSlug is not owner of $postSlug"}


        val newAuthorState = initPoster.author.toCreatePostAuthorState(true)

        val newPostType = post.type
        // the edited post is kept as a draft slug only for a logbook sub-owner
        val draftSlug = if (post.author.isLogbookSubOwnerAuthor(authorsUseCase.getCurrentAuthor(true).slug))
        {
            postSlug
        }
        else
        {
            null
        }
        val newPostTitle = post.title
        val newBlocks = post.getAllBlocks()
        val newPostOriginal = post.original
        val newCategory = post.category?.toHandbookCategory()
        val newTags = post.tags?.map { it.name } ?: emptyList()

        // Setting originalPostSlug sends publish into its update branch.
        updateCreatePostData(
            CreatePostData(
                poster = newAuthorState,
                postType = newPostType,
                originalPostSlug = postSlug,
                draftSlug = draftSlug,
                title = newPostTitle,
                blocks = newBlocks,
                shortVideoDescription = null,
                shortVideoDtoLocal = null,
                repost = newPostOriginal,
                category = newCategory,
                publishTime = null,
                tags = newTags
            )
        )

        // Mirrors the post's existing tags into tagsFlow so observers see them from the start.
        tagsFlow.emit(createPostData?.tags ?: emptyList())

        selectedPosterFlow.emit(newAuthorState)
    }

    /**
     * The fetched post is stored as repost. With originalPostSlug left null, publish then calls
     * repostPostAsync.
     */
    override suspend fun initRepost(authorSlug: String?, repostSlug: String) {
        val response = apiPublic.getPostBySlugAsync(repostSlug)
        val repost = response.data.toPost()

        val newAuthorState = getInitAuthorState(authorSlug)

        updateCreatePostData(
            CreatePostData(
                poster = newAuthorState,
                postType = PostType.SMALL,
                originalPostSlug = null,
                draftSlug = null,
                title = null,
                blocks = emptyList(),
                shortVideoDescription = null,
                shortVideoDtoLocal = null,
                repost = repost,
                category = null,
                publishTime = null,
                tags = emptyList()
            )
        )

        selectedPosterFlow.emit(newAuthorState)
    }

    override suspend fun initShortVideo(authorSlug: String?, shortVideoDto: VideoDto?) {
        val newAuthorState = getInitAuthorState(authorSlug)
      // shortVideoDescription starts as a non-null value. While it stays non-null, saveDraft
      // prepends it as a text block.
      updateCreatePostData(
            CreatePostData(
                poster = newAuthorState,
                postType = PostType.SHORT,
                originalPostSlug = null,
                draftSlug = null,
                title = null,
                blocks = emptyList(),
                shortVideoDescription = "",
                shortVideoDtoLocal = shortVideoDto,
                repost = null,
                category = null,
                publishTime = null,
                tags = emptyList()
            )
        )

        selectedPosterFlow.emit(newAuthorState)
    }


    /**
     * Runs on the IO dispatcher. On first use it fetches the current author and permittedAuthors()
     * in parallel; awaitAll returns a list of two lists, which are flattened with the current
     * author first. Example: posters u1 USER, c2 owned CHANNEL, l1 LOGBOOK and c1 other CHANNEL
     * with l1 selected gives l1 marked true, then u1, c2 and c1 marked false.
     */
    override suspend fun getPosters(): List<EditorPosterSelectedData> = withContext(Dispatchers.IO){

        Log.d("APP_TAG", "CreatePostRepoImpl getPosters: posters pre $posters")

        // The cache is kept until finalize, so later calls reuse the author list fetched the first
        // time.
        if (posters==null)
        {
            val myProf = async {
                listOf(authorsUseCase.getCurrentAuthor(true))
            }

            val permitted = async {
                permittedAuthors()
            }


            val postersList = awaitAll(myProf,permitted)

            posters = postersList.flatten()
        }

        Log.d("APP_TAG", "CreatePostRepoImpl getPosters: posters post $posters")


        val selected:List<EditorPosterSelectedData>

        val selectedPoster = selectedPosterFlow.value

        // Both author states put the selected author first, marked true. NotSelected adds nothing
        // and excludes no slug.
        val selectedSlug = when (selectedPoster){
            is CreatePostAuthorState.EditableAuthor -> {
                val slug =  selectedPoster.authorValue.slug
                selected = listOf(
                    EditorPosterSelectedData(
                        selectedPoster.authorValue,
                        true
                    )
                )
                slug
            }
            is CreatePostAuthorState.NotEditableAuthor -> {
                val slug =  selectedPoster.authorValue.slug
                selected = listOf(
                    EditorPosterSelectedData(
                        selectedPoster.authorValue,
                        true
                    )
                )
                slug
            }
            CreatePostAuthorState.NotSelected -> {
                selected = emptyList()
                null
            }
        }

        // The non-null assertion relies on the cache having been filled just above.
        val withoutSelected = posters!!.filter { it.slug != selectedSlug }

        // Ordering is users, then logbooks, then owned channels, then other channels, each group
        // sorted by slug. Posters of any other type are left out.
        val user = withoutSelected.filter { it.type == PosterType.USER }.sortedBy { it.slug }
        val logbooks = withoutSelected.filter { it.type == PosterType.LOGBOOK }.sortedBy { it.slug }

        val ownChannels = withoutSelected.filter { it.role == AuthorRole.IS_OWNER && it.type == PosterType.CHANNEL }.sortedBy { it.slug }
        val nonOwnChannels = withoutSelected.filter { it.role != AuthorRole.IS_OWNER && it.type == PosterType.CHANNEL }.sortedBy { it.slug }

        val allSorted = user + logbooks + ownChannels + nonOwnChannels

        val all : List<EditorPosterSelectedData> = selected + allSorted.map {
            EditorPosterSelectedData(
                it,
                false
            )
        }

        all

    }

    override suspend fun onPosterSelected(author: Author) {

        // The flag is true only when the session edits an existing post, that is, when
        // originalPostSlug is set.
        val newPosterState = author.toCreatePostAuthorState(requireCreatePostData.originalPostSlug != null)
        updateCreatePostData(requireCreatePostData.copy(
            poster = newPosterState
        ))

        selectedPosterFlow.value = newPosterState
    }


    /**
     * Only an ApiException thrown while converting the response becomes null. Errors from the
     * upload call itself sit outside the try and reach the caller.
     */
    override suspend fun getYoutubeItem(url: String): YoutubePostItem? {
        val response = api.uploadYoutubeMedia(YoutubeUrlRequest(url)).data
        return try {
            response.toYoutubePostItem()
        } catch (e: ApiException) {
            null
        }
    }

    /**
     * Only the URL in the triple's first element is sent to the link-info endpoint.
     */
    override suspend fun loadLinkData(link: Triple<String, Int, Int>) {
        val linkRequest = LinkInfoRequest(link.first)
        val loaded = apiPublic.getLinkInfo(linkRequest)
    }

    /**
     * Title, blocks and description are overwritten together, so passing null for one of them
     * clears it in the snapshot.
     */
    override fun setEditorData(title: String?, newBlocks: List<ItemsPostContent>,shortVideoDescription:String?) {
        updateCreatePostData(
            requireCreatePostData.copy(
                title = title,
                blocks = newBlocks,
                shortVideoDescription = shortVideoDescription
            )
        )
    }

    /**
     * Unlike postData, this yields null before an init or after finalize instead of creating a
     * blank snapshot.
     */
    override val nullablePostData: CreatePostData? get() {
        return createPostData
    }

    override val postData: CreatePostData get() {
        return requireCreatePostData
    }


    override val selectedTags: List<String> get() {
        return tagsFlow.value
    }

    override suspend fun getTags(query: String, page: Int): TagsList {
        return tagsRepository.getTags(query, page)
    }

    override suspend fun onTagSelected(tag: String) {
        // distinct keeps each tag once, in the order it was first added. Example: adding a to [a,
        // b] leaves [a, b].
        tagsFlow.value = (tagsFlow.value + tag).distinct()

        updateCreatePostData(
            requireCreatePostData.copy(
                tags = tagsFlow.value
            )
        )
    }

    override suspend fun onTagDeleted(tag: String) {
        // List minus removes the first occurrence of the tag. Removing a tag that is absent leaves
        // the list unchanged.
        tagsFlow.value = tagsFlow.value - tag

        updateCreatePostData(
            requireCreatePostData.copy(
                tags = tagsFlow.value
            )
        )
    }

    /**
     * runBlocking makes this non-suspending setter block the calling thread until the snapshot is
     * replaced.
     */
    override fun setPostTime(publishTime: LocalDateTime?) = runBlocking{
        updateCreatePostData(
            requireCreatePostData.copy(
                publishTime = publishTime
            )
        )
    }


    override suspend fun publish(): Post {

        val createPostData = requireCreatePostData

        val poster = createPostData.poster.authorValue
        // Only logbook posts are validated here. A logbook post needs a non-blank title and a
        // category, unless it is a SHORT post. Users and channels pass without checks.
        when (poster.type) {
            PosterType.LOGBOOK -> {
                val hasTitleOrVideoPost = createPostData.title.isNullOrBlank()==false||createPostData.postType==PostType.SHORT
                if (!hasTitleOrVideoPost) {
                    throw PostTitleRequiredException()
                }

                if (createPostData.category==null && createPostData.postType!=PostType.SHORT){
                    throw IllegalArgumentException("Select post category")
                }
            }
            PosterType.USER, PosterType.CHANNEL -> {}
        }

        // A missing type key is sent as "unknown-type". Each block's list position becomes its
        // index, so the editor's block order is the order sent. saveDraft sets the sixth argument
        // to true, and it is false here.
        val postRequest = PostRequest(
            poster.slug,
            createPostData.title,
            createPostData.postType.key ?: "unknown-type",
            null,
            createPostData.tags,
            false,
            createPostData.blocks.mapIndexed { i, content ->
                content.toPostItemRequest(
                    i
                )
            },
            null,
            createPostData.category?.id
        )

        // The branch is chosen in this order: originalPostSlug set means update; otherwise no
        // repost means create; otherwise repost. Example: a session from initRepost has
        // originalPostSlug null and repost set, so it reposts.
        val result = if (createPostData.originalPostSlug!=null) {
            api.updatePostAsync(
                createPostData.originalPostSlug,
                postRequest
            )
        }
        else if (createPostData.repost==null) {
        val dataResponse = api.createPostAsync(
                     postRequest
                 )

            val draftSlug = createPostData.draftSlug

            // The draft is deleted only after createPostAsync returns, so a failing create keeps
            // the draft.
            if (draftSlug != null) {
                deleteDraft(draftSlug)
            }

        dataResponse
        }
        else {
            api.repostPostAsync(
                createPostData.repost.slug,
                postRequest
            )
        }

        val post = result.data.toPost()

        // The event bus receives the post returned by the server on every branch.
        eventBusEmitter.onPostCreated(post)

        return post
    }

    /**
     * Builds the same request as publish with the flag set to true. A non-null short video
     * description goes in as a text block at index 0 and shifts the other blocks. Example: a
     * description plus two blocks gives indices 0, 1 and 2.
     */
    override suspend fun saveDraft() {

        val createPostData = requireCreatePostData

        val poster = createPostData.poster.authorValue
        val request = PostRequest(
            poster.slug,
            createPostData.title,
            createPostData.postType.key ?: "unknown-type",
            null,
            createPostData.tags,
            true,
            (listOfNotNull(createPostData.shortVideoDescription?.let { TusTextContent(text = it, links = emptyList()) }) + createPostData.blocks).mapIndexed { i, content ->
                content.toPostItemRequest(
                    i
                )
            },
            null,
            createPostData.category?.id
            )

        // Each save creates a new post. The draft the session was opened from is then deleted, so
        // saving does not leave two copies.
        api.createPostAsync(request)
        if (createPostData.draftSlug != null) {
            deleteDraft(createPostData.draftSlug)
        }
    }


    override suspend fun getAllDrafts(): List<Post> {
        // Only the first page is read, with up to 100 drafts.
        val postData = api.getDraftPostsAsync(1,100).data

        return postData.items.map { it.toPost() }
    }



    override suspend fun setDraft(draft:Post) {

        // getPosters may fill the poster cache here. If the draft's author is not among the
        // available posters, error throws IllegalStateException.
        val posterList = getPosters()

        val poster = posterList.find { it.author.slug == draft.author.slug} ?: error("This account can't edit this draft")

        // The flag is false because originalPostSlug stays null. Publishing a draft creates a new
        // post and then deletes the draft.
        val newAuthorState = poster.author.toCreatePostAuthorState(false)

        updateCreatePostData(
            CreatePostData(
                poster = newAuthorState,
                postType = draft.type,
                originalPostSlug = null,
                draftSlug = draft.slug,
                title = draft.title,
                blocks  = draft.getAllBlocks(),
                shortVideoDescription = null,
                shortVideoDtoLocal = null,
                repost  = draft.original,
                category  = draft.category?.toHandbookCategory(),
                publishTime = null,
                tags = draft.tags?.map { it.name } ?: emptyList()
            )
        )

        tagsFlow.emit(createPostData?.tags ?: emptyList())

        selectedPosterFlow.value = newAuthorState
    }

    override suspend fun deleteDraft(draftSlug:String) {
        api.deletePostAsync(draftSlug)
    }

    override suspend fun getLogbookPostCategories(): List<HandbookCategory> {

        // Loads the "post-logbook" category list, first page only, with up to 100 entries.
        val data = api.getCategories("post-logbook",1,100).data

        return data.items.map { it.toHandbookCategory() }
    }

    /**
     * Blocks the caller through runBlocking, like setPostTime.
     */
    override fun setCategory(category: HandbookCategory) = runBlocking{

        updateCreatePostData(requireCreatePostData.copy(
            category = category
        ))
    }

    /**
     * After this, nullablePostData is null, and postData would create a new blank snapshot.
     */
    override suspend fun finalize() {
        posters = null

        updateCreatePostData(null)

        tagsFlow.emit(emptyList())

        selectedPosterFlow.emit(CreatePostAuthorState.NotSelected)

    }

}
