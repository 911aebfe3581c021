/*
 * Runs a post editor screen. It keeps the post's blocks in three Groupie sections (title, body
 * blocks, repost) under the screen section, and it drives the screen's action button. `init` puts
 * `CreatePostRepo` into one mode: a new post, an edit, a repost or a short video post; with no
 * arguments at all it first shows a poster picker. `loadPost` then rebuilds the body from the
 * repo's post data and emits an editor state, and a collector on that state shows or hides the
 * title block. Every edit ends in `validate`, which keeps one trailing empty paragraph and sets
 * the button to ACTIVE or DISABLED. Saving a draft and publishing first require every media block
 * to be loaded; then `saveEditorData` turns the sections' groups back into indexed content blocks
 * for the repo.
 */
package com.alvetec.ui.fragment.redesign.post.editor

import android.net.Uri
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.media.TusGallery
import com.alvetec.domain.domain.model.posts.ItemUnknownContent
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.model.posts.TusGalleryContent
import com.alvetec.domain.domain.model.posts.TusTextContent
import com.alvetec.domain.domain.model.posts.TusYoutubePostItem
import com.alvetec.domain.domain.model.posts.YoutubePostItem
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.MediaRepository
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.presentation.utils.makepost.models.NetworkMedia
import com.alvetec.ui.activity.picker.media.GalleryPickLimits
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.makepost.MakePostGalleryGroupieItem
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.redesign.post.editor.blocks.EditorBlockTitleText
import com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery.EditorBlockGalleryImages
import com.alvetec.ui.adapter.redesign.post.editor.blocks.gallery.EditorBlockGalleryShortVideo
import com.alvetec.ui.adapter.redesign.post.editor.blocks.paragraph.EditorBlockParagraph
import com.alvetec.ui.adapter.redesign.post.editor.blocks.youtube.EditorBlockYoutubeItem
import com.alvetec.ui.adapter.redesign.post.repost.RepostGroup
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.fragment.redesign.ScreedItemState
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.views.MotoMediaGalleryView
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Holds the editor items and their sections. The post data itself lives in `createPostRepo`:
 * `loadPost` reads it into items, and `saveEditorData` writes the items back into it.
 */
class RedesignPostEditorVm(
    internal val appNavigator: AppNavigator,
    private val eventBus: SingleEventBus,
    internal val createPostRepo: CreatePostRepo,
    private val mediaRepo: MediaRepository,
    private val authorRepo: RedesignAuthorRepo,
) : BaseGroupieWithActionVm(), IRedesignPostEditorVm {

    companion object {
        /**
         * Log tag for gallery inserts; all entries written by one `onAddGalleryBlock` call share
         * an eight-character operation id.
         */
        private const val POST_GALLERY_LOG = "PostEditorGalleryUpload"
    }

    /**
     * Stays `NoShow` until `PosterAuthorCollector` fills it from the repo's poster flow;
     * `validate` and `onActionClick` treat only `Success` as a chosen poster.
     */
    override val posterState = MutableStateFlow<ScreedItemState<RedesignEditorPoster>>(ScreedItemState.NoShow)
    /**
     * Starts as a default post with the title hidden; `loadPost` and the title toggle replace it,
     * and the collector in `init` mirrors it into `titleSection`.
     */
    override val editorState = MutableStateFlow<PostEditorState>(PostEditorState.DefaultPost(DefaultPostTitleState.Deactivated))

    /**
     * Gets the current time each time the list should scroll to its end, which `addNewParagraph`
     * asks for just before it focuses a paragraph.
     */
    override val scrollToBottom = MutableSharedFlow<Long>()

    /**
     * Holds either `titleItem` alone or nothing, as the `editorState` collector decides.
     */
    internal val titleSection: Section = Section()
    /**
     * Holds the body in post order: paragraphs, image galleries, the short video block and YouTube
     * blocks. `saveEditorData` uses each group's position here as the block index.
     */
    private val blocksSection: Section = Section()
    /**
     * Holds a spacer and the reposted post when the post data has a repost; otherwise it is empty.
     */
    private val repostSections: Section = Section()

    /**
     * The order here is the screen order: title above the body, and the repost below it.
     */
    private val blocksItems: List<Group> = listOf(
        titleSection,
        blocksSection,
        repostSections,
    )
    /**
     * One title item reused across loads, with block id -1. Each text change re-runs `validate`,
     * and the keyboard action adds a paragraph or focuses the trailing empty one.
     */
    internal val titleItem: EditorBlockTitleText = EditorBlockTitleText(-1,
        currentText = "",
        afterTextChanged = { validate() },
        onImeClick = { addNewParagraph(true) }
    )

    /**
     * Limit for the short video description. The remaining count is this value minus the text
     * length, so a 40-character description leaves 210.
     */
    private val shortDescriptionMaxLength: Int = 250
    /**
     * One description item reused for short video posts. It never asks for a new paragraph, and
     * its text changes go to `onShortVideoDescriptionChanged`, which updates the remaining count.
     */
    private val shortVideoDescriptionItem: EditorBlockParagraph = EditorBlockParagraph(
        blockId = 1,
        onRequestNewParagraph = {},
        onValidateRequest = ::onShortVideoDescriptionChanged,
        maxTextLength = shortDescriptionMaxLength,
        paragraph = "",
        viewModelScope = viewModelScope
    )

    init {
        // Replaces whatever the screen section held with the three editor sections, followed by a
        // bottom spacer.
        screenSection.clear()
        screenSection.addAll(blocksItems)
        screenSection.setFooter(EmptySpaceItem(R.dimen.redesign_default_margin_8_4))
        viewModelScope.launch {
            // `collectLatest` applies only the newest state; a short video post always clears the
            // title block.
            editorState.collectLatest { state ->
                // The title block is shown only while the title is active
                val isTitleShown = when (state) {
                    is PostEditorState.DefaultPost -> state.titleState != DefaultPostTitleState.Deactivated
                    is PostEditorState.Repost -> state.titleState != DefaultPostTitleState.Deactivated
                    is PostEditorState.ShortVideoPost -> false
                }
                if (isTitleShown) titleSection.replaceAll(listOf(titleItem)) else titleSection.clear()
            }
        }
        viewModelScope.launch {
            // The button starts as `FAKE_DISABLED` until the first `validate` emits ACTIVE or
            // DISABLED; every emission pairs the state with the current time.
            actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)
        }
        viewModelScope.launch {
            // Every change of poster updates the header and the title state (a logbook's title is
            // always on) and checks again whether publishing is allowed.
            createPostRepo.selectedPosterFlow.collectLatest { authorState ->
                PosterAuthorCollector(this@RedesignPostEditorVm).update(authorState)
                validate()
            }
        }
    }

    /**
     * Chooses the repo mode from the arguments. With all four arguments null, it shows the poster
     * picker. If any slug or video is given, a short video wins over an edit and an edit wins over
     * a repost; for example, an edit slug plus a repost slug calls `initEdit`. An author alone
     * starts a plain new post. Every path except the picker then calls `loadPost`.
     */
    override fun init(
        author: Author?,
        editPostSlug: String?,
        repostPostSlug: String?,
        shortVideoDto: VideoDto?,
    ) {
        // Errors in the repo init or in `loadPost` go to `backErrorHandler`. The loading flag
        // wraps the whole choice.
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)
            if (editPostSlug == null && repostPostSlug == null && shortVideoDto == null && author == null) {
                showInitAuthorSelect()
            } else if (editPostSlug != null || repostPostSlug != null || shortVideoDto != null) {
                if (shortVideoDto != null) {
                    createPostRepo.initShortVideo(author?.slug, shortVideoDto)
                    loadPost()
                } else if (editPostSlug != null) {
                    createPostRepo.initEdit(author?.slug, editPostSlug)
                    loadPost()
                } else if (repostPostSlug != null) {
                    createPostRepo.initRepost(author?.slug, repostPostSlug)
                    loadPost()
                }
            } else {
                createPostRepo.init(author?.slug)
                loadPost()
            }
            isLoadingFlow.emit(false)
        }
    }

    /**
     * Shows the poster picker for a post started without an author. `initedSelectedAuthor` records
     * a pick, so a dismiss after a pick does not init the repo a second time. A dismiss without a
     * pick inits the post with a null author slug.
     */
    private fun showInitAuthorSelect() {
        var initedSelectedAuthor: Author? = null
        fun onInitPosterSelected(author: Author?) {
            initedSelectedAuthor = author
            viewModelScope.launch {
                createPostRepo.init(author?.slug)
                loadPost()
            }
        }
        // Loads the poster list under the loading flag first; a failure there goes to
        // `snackBarErrorHandler` and the dialog is not shown.
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val posters = createPostRepo.getPosters()
            isLoadingFlow.emit(false)
            appNavigator.showBottomSheetAlertDialog2(
                SelectPosterDialog2(
                    myUserSlug = authorRepo.getMyCachedSlug() ?: "",
                    posters = posters,
                    onPosterSelect = ::onInitPosterSelected,
                    onDialogDismiss = {
                        if(initedSelectedAuthor == null) {
                            onInitPosterSelected(null)
                        }
                    },
                    onCreateLogbook = { appNavigator.toLogbookCreation() },
                    onCreateChannel = { appNavigator.navigateToCreateChannel() },
                )
            )
        }
    }

    /**
     * Rebuilds the body from the repo's post data. `blocksSection` is cleared first, so nothing
     * from a previous load survives; `PostType.NONE` leaves it empty. Only the SMALL branch
     * rebuilds the repost section. The editor state is emitted from launched coroutines, and
     * `validate` runs once at the end.
     */
    internal fun loadPost() {
        Log.d("APP_TAG", "loadPost: ")

        val createPostData = createPostRepo.postData

        blocksSection.clear()
        when (createPostData.postType) {
            PostType.NONE -> {

            }
            PostType.SHORT -> {
                // The video is the first non-null media in the first gallery block that has one.
                val shortVideo = createPostData.blocks.firstOrNull { it is TusGalleryContent && !it.gallery.data.filterNotNull().isNullOrEmpty() } as? TusGalleryContent
                val shortTusMedia = shortVideo?.gallery?.data?.firstOrNull { it != null }
                // Stored media becomes a `VideoDto` built from its URL, file name and size, with
                // length 0. Without stored media, the local DTO kept by the repo is used.
                val shortVideoDto =
                    if(shortTusMedia != null) VideoDto(videoUri = Uri.parse(shortTusMedia.fullUrl),
                        length = 0,
                        name = shortTusMedia.filename ?: "",
                        width = shortTusMedia.width.toInt(),
                        height = shortTusMedia.height.toInt()
                    )
                    else createPostData.shortVideoDtoLocal

                // `checkNotNull` throws `IllegalStateException` with this message when the post
                // has neither a stored video nor a local one.
                checkNotNull(shortVideoDto) {
                    "Logic error no localDto for short video"
                }
                // Stored media is first registered in the media cache. Only if that returns null
                // does an upload start from the DTO. A local-only video always starts an upload.
                val uuid = if(shortTusMedia != null) {
                    mediaRepo.setEditorMediaCache(shortTusMedia) ?: mediaRepo.startUploadVideo(shortVideoDto)
                } else mediaRepo.startUploadVideo(shortVideoDto)
                // The description is the first non-blank text block, or an empty string when there
                // is none.
                val shortVideoDescription = (createPostData.blocks.firstOrNull { it is TusTextContent && it.text.isNotBlank() } as? TusTextContent)?.text ?: ""
                shortVideoDescriptionItem.currentText = shortVideoDescription
                blocksSection.add(shortVideoDescriptionItem)

                blocksSection.add(
                    EditorBlockGalleryShortVideo(
                        initShortMediaUUID = uuid,
                        initShortVideoLocalDto = shortVideoDto,
                        appNavigator = appNavigator,
                        mediaRepository = mediaRepo,
                        onLoadingItemsStateChange = { validate() },
                        onAllItemsRemoved = ::onShortVideoRemoved,
                        viewModelScope = viewModelScope,
                    )
                )

                // For example, a stored 40-character description starts the state at 210 symbols
                // left.
                viewModelScope.launch {
                    editorState.emit(
                        PostEditorState.ShortVideoPost(
                            shortDescriptionMaxLength - shortVideoDescription.length
                        )
                    )
                }
            }
            PostType.SMALL -> {
                // Sets the title text and the title state from the poster type.
                when (createPostData.poster.authorValue.type) {
                    PosterType.USER -> {
                        val title = createPostData.title
                        val repost = createPostData.repost
                        // For a user poster, a stored title wins: a post with both a title and a
                        // repost still opens as a default post with the title on. Only a
                        // title-less repost gets the `Repost` state.
                        if(title != null) {
                            viewModelScope.launch {
                                titleItem.currentText = title
                                titleItem.notifyChanged()
                                editorState.emit(
                                    PostEditorState.DefaultPost(
                                        titleState = DefaultPostTitleState.Activated
                                    )
                                )
                            }
                        } else if (repost != null) {
                            viewModelScope.launch {
                                titleItem.currentText = ""
                                titleItem.notifyChanged()
                                editorState.emit(
                                    PostEditorState.Repost(
                                        titleState = DefaultPostTitleState.Deactivated
                                    )
                                )
                            }
                        } else {
                            viewModelScope.launch {
                                titleItem.currentText = ""
                                titleItem.notifyChanged()
                                editorState.emit(
                                    PostEditorState.DefaultPost(
                                        titleState = DefaultPostTitleState.Deactivated
                                    )
                                )
                            }
                        }
                    }
                    // A channel keeps any stored title text in the item, but the title block stays
                    // hidden because the state is `Deactivated`.
                    PosterType.CHANNEL -> {
                        viewModelScope.launch {
                            titleItem.currentText = createPostData.title ?: ""
                            titleItem.notifyChanged()
                            editorState.emit(
                                PostEditorState.DefaultPost(
                                    titleState = DefaultPostTitleState.Deactivated
                                )
                            )
                        }
                    }
                    // A logbook shows the title at once, in the `ActivatedAlways` state, which
                    // `toggledTitle` never switches off and `validate` requires to be non-blank.
                    PosterType.LOGBOOK -> {
                        viewModelScope.launch {
                            titleItem.currentText = createPostData.title ?: ""
                            titleSection.replaceAll(listOf(titleItem))
                            editorState.emit(
                                PostEditorState.DefaultPost(
                                    titleState = DefaultPostTitleState.ActivatedAlways
                                )
                            )
                        }
                    }
                }

                // Walks the stored blocks in order and appends one editor block for each one it
                // can show.
                createPostData.blocks.forEach { postBlock ->
                    when (postBlock) {
                        is TusGalleryContent -> {
                            // Null media entries are dropped before the gallery is checked or
                            // shown.
                            val galleryItems = postBlock.gallery.data.filterNotNull()
                            val isImagesOnly = galleryItems.all { it.isImage() }
                            // A gallery counts as video-only when it holds exactly one video. A
                            // gallery with any video gets the same media block as images, whose
                            // items show videos without a crop button. An empty gallery counts as
                            // images-only, because all() is true on an empty list.
                            val isVideoOnly = galleryItems.size == 1 && galleryItems.singleOrNull()?.isVideo() ?: false
                            // The gallery block gets one cache uuid per item, in item order. The
                            // block is skipped only when some items are not images and none of
                            // them is a video.
                            if (isImagesOnly || galleryItems.any { it.isVideo() }) {
                                blocksSection.add(
                                    EditorBlockGalleryImages(
                                        initMediaUUIDs = galleryItems.map { item ->
                                            mediaRepo.setEditorMediaCache(item)
                                        }.toMutableList(),
                                        appNavigator = appNavigator,
                                        mediaRepository = mediaRepo,
                                        onLoadingItemsStateChange = { validate() },
                                        onAllItemsRemoved = ::onGalleryAllItemsRemoved,
                                        viewModelScope = viewModelScope
                                    )
                                )
                            }
                            if(isVideoOnly) {
                                mediaRepo.setEditorMediaCache(galleryItems[0])
                            }
                        }
                        is TusTextContent -> {
                            // Blank stored paragraphs are dropped, so saving and reloading removes
                            // them.
                            if (postBlock.text.isNotBlank()) {
                                blocksSection.add(
                                    EditorBlockParagraph(
                                        blockId = postBlock.id,
                                        onRequestNewParagraph = { addNewParagraph(true) },
                                        onValidateRequest = { validate() },
                                        maxTextLength = null,
                                        paragraph = postBlock.text,
                                        viewModelScope = viewModelScope
                                    )
                                )
                            }
                        }
                        is ItemUnknownContent -> {
                        }
                        is TusYoutubePostItem -> {
                            blocksSection.add(
                                EditorBlockYoutubeItem(
                                    youtube = postBlock.youtube,
                                    onDeleteClick = ::onYoutubeDeleteClick,
                                    onEditClick = ::onEditYoutubeEditClick,
                                )
                            )
                        }
                    }
                }

                // Media in the reposted post opens the gallery viewer at the tapped position; the
                // "more" click and the post actions do nothing here.
                repostSections.clear()
                createPostData.repost?.let {
                    repostSections.add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
                    repostSections.add(RepostGroup(
                        repost = it,
                        clickListener = object: MotoMediaGalleryView.MediaClickListener {
                            override fun onMoreClick() { }
                            override fun onMotoMediaClick(allMedia: List<MotoMedia>, position: Int) {
                                appNavigator.onMotoGalleryItemClicked(allMedia, position)
                            }
                        },
                        postActionsListener = EmptyPostActionsListener()
                    ))
                }
                // Ends the body with an empty paragraph to type into.
                blocksSection.add(EditorBlockParagraph(
                    blockId = 1,
                    onRequestNewParagraph = { addNewParagraph(true) },
                    onValidateRequest = { validate() },
                    maxTextLength = null,
                    paragraph = "",
                    viewModelScope = viewModelScope
                ))
            }
        }
        validate()
    }

    override fun onBackClick() {
        onCloseEditorClick()
    }

    /**
     * Only text counts as content. A post with a gallery but no title and no typed text is treated
     * as clear, so closing it skips the draft dialog.
     */
    private fun isEditorClear(): Boolean {
        val isTitleClear = titleItem.currentText.isBlank()
        val isParagraphsClear = !checkIsTextExists()

        return isTitleClear && isParagraphsClear
    }

    internal fun clearBlocks() {
        titleSection.clear()
        blocksSection.clear()
        repostSections.clear()
    }

    /**
     * Closes a clear editor at once. Otherwise it offers "Delete draft", which closes without
     * saving, and "Save draft", which runs `saveDraft`. The listener matches the returned item
     * against the two buttons built here.
     */
    override fun onCloseEditorClick() {
        Log.d("APP_TAG", "onCloseEditorClick: isEditorClear() " + isEditorClear())
        if (isEditorClear()) {
            doCloseEditor()
        } else {
            val deleteDraftButton = BottomSheetChoiceItem(
                id = 1,
                iconId = null,
                iconTintColorId = null,
                name = "Delete draft",
                nameColor = R.color.redesign_error
            )
            val saveDraftButton = BottomSheetChoiceItem(
                id = 2,
                iconId = null,
                iconTintColorId = null,
                name = "Save draft",
                nameColor = R.color.redesign_text_color_black
            )


            appNavigator.showBottomSheetChoiceDialog(
                title = null,
                choices = listOf(
                    deleteDraftButton,
                    saveDraftButton
                ),
                listener = object : BottomSheetChoiceListener {
                    override fun onChoice(item: BottomSheetChoiceItem) {
                        when (item) {
                            deleteDraftButton -> doCloseEditor()
                            saveDraftButton -> saveDraft()
                        }
                    }
                },
            )
        }
    }
    /**
     * Only navigates back. The sections and the repo's post data are left as they are.
     */
    internal fun doCloseEditor() {
        viewModelScope.launch(backErrorHandler) {
            appNavigator.back()
        }
    }

    /**
     * Keeps exactly one empty paragraph at the end of a non-short post, and does nothing while the
     * repo has no post data. A new paragraph's id is the largest paragraph id plus one: ids 1 and
     * 3 give 4. With no paragraph, or with a last paragraph that has text, a new paragraph is
     * appended. If the last paragraph is empty, it is reused for focus and the other blank
     * paragraphs are removed.
     */
    private fun addNewParagraph(needToRequestFocus: Boolean) {
        val createPostData = createPostRepo.nullablePostData ?: return
        val isShort = createPostData.postType == PostType.SHORT
        if(isShort) return

        val lastParagraph: EditorBlockParagraph? = blocksSection.groups.lastOrNull { it is EditorBlockParagraph  } as? EditorBlockParagraph


        val newParagraph = EditorBlockParagraph(
            blockId = (blocksSection.groups.filterIsInstance<EditorBlockParagraph>().maxOfOrNull { it.blockId } ?: 0) + 1,
            onRequestNewParagraph = { addNewParagraph(true) },
            onValidateRequest = { validate() },
            maxTextLength = null,
            viewModelScope = viewModelScope
        )

        Log.d("APP_TAG", "addNewParagraph: lastParagph ${lastParagraph}")
        var focusParagraph = newParagraph

        if (lastParagraph == null) {
            blocksSection.add(newParagraph)
        } else if (lastParagraph.currentText.length == 0) {
            focusParagraph = lastParagraph
            // Keep a single empty paragraph at the end: drop the other blank ones
            blocksSection.groups.forEach {
                if(it !is EditorBlockParagraph) return@forEach

                if(it.blockId != lastParagraph.blockId) {
                    if(it.currentText.isBlank()) {
                        blocksSection.remove(it)
                    }
                }
            }
        } else {
            blocksSection.add(newParagraph)
        }
        // The 100 ms wait lets the section change reach the list before scrolling, and the 50 ms
        // wait comes before focus moves to the paragraph.
        if (needToRequestFocus) {
            viewModelScope.launch {
                delay(100)
                scrollToBottom.emit(System.currentTimeMillis())
                delay(50)
                focusParagraph.requestFocus()
            }
        }
    }

    /**
     * Shows the same poster picker as at start. Here a pick changes the poster and a dismiss does
     * nothing.
     */
    override fun onSelectPosterClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val posters = createPostRepo.getPosters()
            isLoadingFlow.emit(false)
            appNavigator.showBottomSheetAlertDialog2(
                SelectPosterDialog2(
                    myUserSlug = authorRepo.getMyCachedSlug() ?: "",
                    posters = posters,
                    onPosterSelect = ::onPosterChange,
                    onDialogDismiss = { },
                    onCreateLogbook = { appNavigator.toLogbookCreation() },
                    onCreateChannel = { appNavigator.navigateToCreateChannel() },
                )
            )
        }
    }

    /**
     * Only updates the repo. The poster flow collector in `init` then refreshes the header and
     * re-runs `validate`.
     */
    fun onPosterChange(author: Author) {
        viewModelScope.launch {
            createPostRepo.onPosterSelected(author)
        }
    }

    /**
     * The result listener is registered under the same code that is passed to the picker, before
     * the picker opens. A result that does not cast to a list is ignored.
     */
    override fun onAddMediaImageClick() {
        val resultCode = "123"
        appNavigator.setResultListener(resultCode) { result ->
            (result as? List<ImageDto>)?.let { images ->
                onAddGalleryBlock(images)
            }
        }
        appNavigator.openMultipleImagesPicker(
            actionName = "Insert",
            resultCode = resultCode,
            minPhotos = 1,
            maxPhotos = GalleryPickLimits.MAX_IMAGES
        )
    }

    /**
     * Starts one image upload per picked image, keeping the picked order of the uuids. The gallery
     * block goes before any trailing empty paragraph, and then a paragraph below it gets focus.
     */
    private fun onAddGalleryBlock(mediaDto: List<ImageDto>) {
        val opId = UUID.randomUUID().toString().take(8)
        Log.d(
            POST_GALLERY_LOG,
            "[$opId] RedesignPostEditorVm onAddGalleryBlock count=${mediaDto.size} uris=${mediaDto.map { "${it.uri.scheme}:${it.uri.lastPathSegment?.take(40)}" }}"
        )
        val uploadedMedia = mediaDto.map {
            mediaRepo.startUploadImage(it)
        }
        Log.d(
            POST_GALLERY_LOG,
            "[$opId] startUploadImage uuids=${uploadedMedia.map { it.toString().take(8) }}"
        )
        blocksSection.add(
            mediaInsertPosition(),
            EditorBlockGalleryImages(
                initMediaUUIDs = uploadedMedia.toMutableList(),
                appNavigator = appNavigator,
                mediaRepository = mediaRepo,
                onLoadingItemsStateChange = { validate() },
                onAllItemsRemoved = ::onGalleryAllItemsRemoved,
                viewModelScope = viewModelScope
            )
        )
        addNewParagraph(true)
    }

    /**
     * Called by a gallery block once its last item is removed, so no empty gallery stays in the
     * body.
     */
    fun onGalleryAllItemsRemoved(editorBlockGalleryImages: EditorBlockGalleryImages) {
        blocksSection.remove(editorBlockGalleryImages)
    }

    /**
     * Same as for galleries: an emptied short video block is removed from the body.
     */
    fun onShortVideoRemoved(section: EditorBlockGalleryShortVideo) {
        blocksSection.remove(section)
    }

    /**
     * Offers the video sources as a choice sheet; choosing the YouTube item opens the link editor
     * for a new block.
     */
    override fun onAddMediaVideoClick() {
        val whiteSecondTextColor = R.color.redesign_text_color_secondary
        val blackTextColor = R.color.redesign_text_color_black
        val choiceAvideoFromGalleryButton = BottomSheetChoiceItem(
            id = 1,
            iconId = null,
            iconTintColorId = null,
            name = "Video to post",
            nameColor = blackTextColor,
            subTitle = "Add a video file to the post editor from your gallery",
            subTitleColor = whiteSecondTextColor
        )
        val addYoutubeFromUrlButton = BottomSheetChoiceItem(
            id = 2,
            iconId = null,
            iconTintColorId = null,
            name = "Youtube video to post",
            nameColor = blackTextColor,
            subTitle = "Add a video from YouTube via the link to the post editor",
            subTitleColor = whiteSecondTextColor
        )



        appNavigator.showBottomSheetChoiceDialog(
            title = null,
            choices = listOf(addYoutubeFromUrlButton),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(item: BottomSheetChoiceItem) {
                    when (item) {
                        choiceAvideoFromGalleryButton -> onAddVideo()
                        addYoutubeFromUrlButton -> onAddYouTubeVideo(null)
                    }
                }
            },
        )
    }

    internal fun onAddVideo() {
    }

    /**
     * With a null `oldBlock`, adds a new YouTube block. Otherwise it prefills the link editor with
     * that block's URL and replaces the block with the result. A result that is not a
     * `YoutubePostItem` is ignored.
     */
    fun onAddYouTubeVideo(oldBlock: EditorBlockYoutubeItem?) {
        val resultCode = "YOUTUBE_RESULT_CODE"
        appNavigator.setResultListener(resultCode) { result ->
            val item = result as? YoutubePostItem
            item?.let {
                addYoutubeBlock(item, oldBlock)
            }
        }
        appNavigator.toRedesignPostEditorYoutube(
            resultCode = resultCode,
            initLink = oldBlock?.youtube?.url
        )
    }

    private fun addYoutubeBlock(
        youtubePostItem: YoutubePostItem,
        oldBlock: EditorBlockYoutubeItem?,
    ) {
        // An edited video replaces its old block in the same place. A new video is added after the
        // existing blocks, ahead of a trailing empty paragraph.
        val position =
            if (oldBlock != null) {
                val oldPosition = blocksSection.getPosition(oldBlock)
                blocksSection.remove(oldBlock)
                oldPosition
            } else {
                mediaInsertPosition()
            }

        blocksSection.add(position, EditorBlockYoutubeItem(
            youtubePostItem,
            onDeleteClick = ::onYoutubeDeleteClick,
            onEditClick = ::onEditYoutubeEditClick
        ))
        // Ensures the trailing empty paragraph after the inserted block and focuses it.
        addNewParagraph(true)
    }

    /**
     * Returns the index just before a trailing empty paragraph, or the end of the section. For
     * example, groups [paragraph "hi", gallery, empty paragraph] give 2, while [paragraph "hi",
     * gallery] give 2 as the end index.
     */
    private fun mediaInsertPosition(): Int {
        val lastGroup = blocksSection.groups.lastOrNull()
        return if (lastGroup is EditorBlockParagraph && lastGroup.currentText.isEmpty()) {
            blocksSection.groups.size - 1
        } else {
            blocksSection.groups.size
        }
    }

    fun onYoutubeDeleteClick(block: EditorBlockYoutubeItem) {
        blocksSection.remove(block)
    }

    fun onEditYoutubeEditClick(block: EditorBlockYoutubeItem) {
        onAddYouTubeVideo(block)
    }

    /**
     * Flips the title in the current state, so the collector shows or hides the block, then
     * re-validates because the title rule depends on the state.
     */
    override fun onAddTitleClick() {
        viewModelScope.launch {
            editorState.update { toggledState(it) }
            validate()
        }
    }

    /**
     * A short video post has no title, so its state is returned unchanged.
     */
    private fun toggledState(state: PostEditorState): PostEditorState =
        when (state) {
            is PostEditorState.DefaultPost -> state.copy(titleState = toggledTitle(state.titleState))
            is PostEditorState.ShortVideoPost -> state
            is PostEditorState.Repost -> state.copy(titleState = toggledTitle(state.titleState))
        }

    private fun toggledTitle(titleState: DefaultPostTitleState): DefaultPostTitleState =
        when (titleState) {
            // The always-on title stays on; only `Activated` and `Deactivated` swap with each
            // other.
            DefaultPostTitleState.ActivatedAlways -> DefaultPostTitleState.ActivatedAlways
            DefaultPostTitleState.Activated -> DefaultPostTitleState.Deactivated
            DefaultPostTitleState.Deactivated -> DefaultPostTitleState.Activated
        }

    /**
     * A clear editor is emptied and goes straight to the drafts. Otherwise the delete/save sheet
     * is shown through `navigateIfNotHiddenRadactableOrUsable`: delete empties the blocks and
     * opens the drafts, while save goes through `onSaveDraftClick`.
     */
    override fun onDraftClick() {
        if (isEditorClear()) {
            clearBlocks()
            navigateToDrafts()
            return
        }

        val deleteDraftButton = BottomSheetChoiceItem(
            id = 1,
            iconId = null,
            iconTintColorId = null,
            name = "Delete draft",
            nameColor = R.color.redesign_error
        )

        val saveDraftButton = BottomSheetChoiceItem(
            id = 2,
            iconId = null,
            iconTintColorId = null,
            name = "Save draft",
            nameColor = R.color.redesign_text_color_black
        )

        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            appNavigator.showBottomSheetChoiceDialog(
                title = "Leave post creation",
                subTitle = "This draft will be permanently deleted without the possibility of recovery.",
                choices = listOf(deleteDraftButton, saveDraftButton),
                listener = object : BottomSheetChoiceListener {
                    override fun onChoice(item: BottomSheetChoiceItem) {
                        when (item) {
                            deleteDraftButton -> {
                                clearBlocks()
                                navigateToDrafts()
                            }
                            saveDraftButton -> onSaveDraftClick()
                        }
                    }
                }
            )
        }
    }

    /**
     * Does nothing while the repo has no post data. A picked draft comes back as a `Post`, and the
     * editor reloads from the repo rather than from that value. The drafts screen is told whether
     * the current post is a short video.
     */
    internal fun navigateToDrafts() {
        val createPostData = createPostRepo.nullablePostData ?: return
        val resultCode = "POST_DRAFT_PICKED"
        appNavigator.setResultListener(resultCode) { result ->
            (result as? Post)?.let {
                loadPost()
            }
        }
        appNavigator.toRedesignPostDrafts(resultCode, createPostData.postType == PostType.SHORT)
    }

    /**
     * Runs in a fixed order: wait for media, write the editor data into the repo, save the draft,
     * then empty the blocks and open the drafts. A failed write clears the loading flag and stops
     * before the save.
     */
    internal fun onSaveDraftClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            if (!isAllMediaBlocksLoaded()) {
                showMediaUploadingSnack()
                validate()
                return@launch
            }
            isLoadingFlow.emit(true)
            if (!trySaveEditorData()) {
                isLoadingFlow.emit(false)
                return@launch
            }
            createPostRepo.saveDraft()
            isLoadingFlow.emit(false)
            clearBlocks()
            navigateToDrafts()
        }
    }

    /**
     * On return to the screen, ensures the trailing paragraph, focuses it and re-checks the
     * button.
     */
    override fun onResume() {
        addNewParagraph(true)
        validate()
    }

    /**
     * Recomputes the remaining count from the description's length; other states pass through
     * unchanged.
     */
    fun onShortVideoDescriptionChanged() {
        val newDescriptionCount = shortVideoDescriptionItem.currentText
        viewModelScope.launch {
            editorState.update {
                when (it) {
                    is PostEditorState.DefaultPost -> it
                    is PostEditorState.ShortVideoPost -> it.copy(
                        symbolsLeft = shortDescriptionMaxLength - newDescriptionCount.length
                    )
                    is PostEditorState.Repost -> it
                }
            }
        }
        validate()

    }


    /**
     * True when any paragraph in the body has non-blank text. The short video description sits in
     * `blocksSection` as a paragraph, so it counts as text for short video posts.
     */
    private fun checkIsTextExists(): Boolean {
        return blocksSection.groups.any {
            if (it is EditorBlockParagraph) {
                !it.currentText.isBlank()
            } else {
                false
            }
        }
    }

    /**
     * Only gallery and short video blocks can be pending; an empty body counts as loaded.
     */
    private fun isAllMediaBlocksLoaded(): Boolean {
        return blocksSection.groups.all {
            when (it) {
                is EditorBlockGalleryImages -> it.getLoadingState()
                is EditorBlockGalleryShortVideo -> it.loadingState
                else -> true
            }
        }
    }
    private fun showMediaUploadingSnack() {
        appNavigator.showSnack("Please wait until media upload is complete", SnackBarType.RED)
    }

    /**
     * Every check first calls `addNewParagraph(false)`, so the trailing empty paragraph is
     * restored without moving focus. The button is active only with a chosen poster, some text, a
     * valid title and all media loaded. For example, a logbook post with body text but a blank
     * title stays DISABLED; repost and short video posts skip the title rule.
     */
    private fun validate() {
        addNewParagraph(false)
        val isTextExists = checkIsTextExists()
        val isPosterSelected = posterState.value is ScreedItemState.Success
        val isTitleValid = when (val editorState = editorState.value) {
            is PostEditorState.DefaultPost -> when (editorState.titleState) {
                DefaultPostTitleState.ActivatedAlways, DefaultPostTitleState.Activated -> !titleItem.currentText.isNullOrBlank()

                DefaultPostTitleState.Deactivated -> true
            }
            is PostEditorState.ShortVideoPost -> true
            is PostEditorState.Repost -> true
        }
        val isGalleryLoaded = isAllMediaBlocksLoaded()
        val isValid = isPosterSelected && isTextExists && isTitleValid && isGalleryLoaded

        viewModelScope.launch { actionStateFlow.emit(System.currentTimeMillis() to if (isValid) ActionButtonState.ACTIVE else ActionButtonState.DISABLED) }
    }

    /**
     * An optional title that is blank is saved as no title, while an always-on title is saved as
     * typed. A hidden title is saved as null even if the item still holds text.
     */
    private fun editorTitle(titleState: DefaultPostTitleState): String? =
        when (titleState) {
            DefaultPostTitleState.Activated -> titleItem.currentText.takeUnless { it.isBlank() }
            DefaultPostTitleState.ActivatedAlways -> titleItem.currentText
            DefaultPostTitleState.Deactivated -> null
        }

    /**
     * Writes the title, the blocks and the short video description into the repo. Block ids are
     * -1, and each index is the group's position in `blocksSection`, counting skipped groups. For
     * example, [blank paragraph, gallery] saves only the gallery, with index 1.
     */
    private fun saveEditorData() {
        val state = editorState.value
        val title = when (state) {
            is PostEditorState.DefaultPost -> editorTitle(state.titleState)
            is PostEditorState.ShortVideoPost -> null
            is PostEditorState.Repost -> editorTitle(state.titleState)
        }

        val blocks = buildList {
            blocksSection.groups.forEachIndexed { index, group ->
                val content = when (group) {
                    is EditorBlockParagraph ->
                        if (group.currentText.isBlank()) null
                        else TusTextContent(-1, index, group.currentText, emptyList())

                    is MakePostGalleryGroupieItem ->
                        TusGalleryContent(
                            -1,
                            index,
                            TusGallery(group.block.gallery.mapNotNull { (it as? NetworkMedia)?.image })
                        )

                    is EditorBlockGalleryImages ->
                        TusGalleryContent(-1, index, TusGallery(group.getAllMedia()))

                    is EditorBlockGalleryShortVideo ->
                        TusGalleryContent(-1, index, TusGallery(listOf(group.shortVideoTusMedia)))

                    is EditorBlockYoutubeItem ->
                        TusYoutubePostItem(-1, index, group.youtube)

                    else -> null
                }
                if (content != null) add(content)
            }
        }

        val shortVideoDescription = when (state) {
            is PostEditorState.DefaultPost -> null
            is PostEditorState.Repost -> null
            is PostEditorState.ShortVideoPost -> shortVideoDescriptionItem.currentText
        }

        createPostRepo.setEditorData(title, blocks, shortVideoDescription)
    }

    /**
     * Reports a failure instead of throwing. An `IllegalStateException` whose message mentions
     * "state not Tus" gets the upload-wait message; any other failure gets a generic one. Both
     * cases re-validate.
     */
    private fun trySaveEditorData(): Boolean = runCatching { saveEditorData() }
        .onFailure { e ->
            Log.e("APP_TAG", "RedesignPostEditorVm: saveEditorData failed", e)
            val mediaNotReady = e is IllegalStateException &&
                e.message?.contains("state not Tus") == true
            appNavigator.showSnack(
                if (mediaNotReady) "Please wait until media upload is complete"
                else "Failed to prepare post data",
                SnackBarType.RED,
            )
            validate()
        }
        .isSuccess

    /**
     * Publishing goes through the same media wait and data write as saving. A logbook post that is
     * not a short video and has no category first opens the category picker. Other posts, and
     * logbook posts with a category, go straight to the publish settings for the current poster.
     * It returns silently without post data or a chosen poster.
     */
    override fun onActionClick() {
        super.onActionClick()

        if (!isAllMediaBlocksLoaded()) {
            showMediaUploadingSnack()
            validate()
            return
        }
        if (!trySaveEditorData()) return

        val postData = createPostRepo.nullablePostData ?: return
        val poster = (posterState.value as? ScreedItemState.Success)?.data
            ?.authorState?.authorValue ?: return
        if (poster.type == PosterType.LOGBOOK && postData.postType != PostType.SHORT && postData.category == null) {
            val resultCode = "PICK_LOGBOOK_POST_CATEGORY"
            appNavigator.setResultListener(resultCode) { result ->
                if (result is HandbookCategory) {
                    // Leave the category picker before opening the publish settings
                    appNavigator.back()
                    appNavigator.toRedesignPostPublishSettings(poster)
                }
            }
            // Any result other than a `HandbookCategory` leaves the editor on the category picker.
            appNavigator.toRedesignPostPublishCategory(resultCode)
        } else {
            appNavigator.toRedesignPostPublishSettings(poster)
        }
    }

    /**
     * Saves like `onSaveDraftClick`, but waits one second before saving and then navigates back
     * instead of opening the drafts; the blocks are not emptied.
     */
    internal fun saveDraft() {
        viewModelScope.launch(snackBarErrorHandler) {
            if (!isAllMediaBlocksLoaded()) {
                showMediaUploadingSnack()
                validate()
                return@launch
            }
            isLoadingFlow.emit(true)
            if (!trySaveEditorData()) {
                isLoadingFlow.emit(false)
                return@launch
            }
            delay(1000)
            createPostRepo.saveDraft()
            isLoadingFlow.emit(false)
            appNavigator.back()
        }
    }

}
