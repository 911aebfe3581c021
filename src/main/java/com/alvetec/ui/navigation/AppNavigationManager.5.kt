package com.alvetec.ui.navigation

import android.os.Bundle
import android.util.Log
import androidx.navigation.NavController
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.redesign.channel.create.RedesignChannelMainInfoFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookEditMainInfoFragmentArgs
import com.alvetec.ui.fragment.redesign.post.drafts.RedesignPostDraftsFragmentArgs
import com.alvetec.ui.fragment.redesign.post.editor.RedesignPostEditorFragmentArgs
import com.alvetec.ui.fragment.redesign.post.editor.youtube.RedesignPostEditorYoutubeFragmentArgs
import com.alvetec.ui.fragment.redesign.post.publish.RedesignPostPublishSettingsFragmentArgs
import com.alvetec.ui.fragment.redesign.post.publish.category.RedesignPostPublishCategoryFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.RedesignSettingsFragmentArgs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent

/**
 * A single process-wide instance holds the shared navController. Every call below uses ?. on it,
 * so while it is null a navigation request is dropped silently.
 */
object AppNavigationManager : AppNavigator, AppNavControllerHolder, KoinComponent {

    private var navController: NavController? = null

    /**
     * Launches a coroutine and returns at once, so the editor opens after this method returns. If
     * navController is null by then, the picked video is discarded.
     */
    private fun onCreateShortVideoPicked(
        author: Author?,
        videoDto: VideoDto,
    ) {
        Log.d("APP_TAG", "onCreateShortVideoPicked: videoDto $videoDto author $author")
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Navigation has to happen on the main thread
                withContext(Dispatchers.Main) {
                    toRedesignShortVideoPostEditor(author, videoDto)
                }
            }
        }
    }

    /**
     * The listener is registered before the picker opens, so a result delivered under this key is
     * not missed.
     */
    private fun pickVideoForCreateShortPost(author: Author?) {
        // The same key goes to setResultListener and openVideoPicker. Changing only one of them
        // means the picked video never reaches this listener.
        val pickShortVideoResultCode = "APP_NAVIGATOR_PICK_SHORT_VIDEO_RESULT"
        setResultListener(pickShortVideoResultCode) { result ->
            (result as? List<*>)?.firstOrNull()?.let {
                onCreateShortVideoPicked(author, it as VideoDto)
            }
        }
        // The limits are one video of 1 to 60 seconds, matching the "Video up to 1 minute" text in
        // the chooser.
        openVideoPicker(
            dialogTitle = "Insert",
            resultCode = pickShortVideoResultCode,
            maxVideoCount = 1,
            minVideoTimeSeconds = 1,
            maxVideoTimeSeconds = 60,
        )
    }

    /**
     * The bottom sheet is built and shown inside navigateIfNotHiddenUsable, so nothing appears
     * unless that gate runs the block.
     */
    override fun showRedesignCreatePostChooserDialog(author: Author?) {
        navigateIfNotHiddenUsable {
            val choicePost =
                BottomSheetChoiceItem(
                    3,
                    R.drawable.ic_pack_edit,
                    R.color.redesign_text_color_action_blue,
                    "Create post",
                    R.color.redesign_text_color_black,
                    "Regular post with text and media",
                    R.color.redesign_text_color_secondary,
                )
            val choiceShortVideo =
                BottomSheetChoiceItem(
                    4,
                    R.drawable.ic_pack_add_video,
                    R.color.redesign_text_color_action_blue,
                    "Create Short Video",
                    R.color.redesign_text_color_black,
                    "Video up to 1 minute",
                    R.color.redesign_text_color_secondary,
                )

            showBottomSheetChoiceDialog(
                null,
                choiceList = listOf(choicePost, choiceShortVideo),
                listener = object : BottomSheetChoiceListener {
                    override fun onChoiceClick(item: BottomSheetChoiceItem) {
                        // Clicks are matched against these two item instances. Any other item
                        // falls through the when, which has no else branch, and does nothing.
                        when (item) {
                            choicePost -> toRedesignPostEditor(author)
                            choiceShortVideo -> pickVideoForCreateShortPost(author)
                        }
                    }
                },
                cancelable = true,
            )
        }
    }

    /**
     * Both values of isShortVideo lead to the same editor, which is given only the author.
     */
    override fun toPostCreation(
        author: Author,
        isShortVideo: Boolean,
    ) {
        toRedesignPostEditor(author)
    }

    /**
     * The author comes from the post itself, and the editor receives the post's slug as its edit
     * slug. toRePostEdition below does the same.
     */
    override fun toPostEdition(
        postForEdit: Post,
        isShortVideo: Boolean,
    ) {
       toRedesignPostEdition(postForEdit.author, postForEdit)
    }

    override fun toRePostEdition(postForEdit: Post) {
        toRedesignPostEdition(postForEdit.author, postForEdit)
    }

    /**
     * Only the author is set, and it may be null. No edit, repost or short-video value is added,
     * and no gate is checked.
     */
    override fun toRedesignPostEditor(author: Author?) {
        val args: Bundle = RedesignPostEditorFragmentArgs.Builder(author).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostEditorFragment, args)
    }

    override fun toRedesignPostEdition(
        author: Author?,
        postForEdit: Post,
    ) {
        val args: Bundle =
            RedesignPostEditorFragmentArgs.Builder(author).setEditPostSlug(postForEdit.slug).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostEditorFragment, args)
    }

    /**
     * The repost editor goes through navigateIfNotHiddenRadactableOrUsable, a different gate from
     * the create-post chooser's navigateIfNotHiddenUsable.
     */
    override fun toRedesignRepost(
        author: Author?,
        postForRepost: Post,
    ) {
        navigateIfNotHiddenRadactableOrUsable {
            val args: Bundle =
                RedesignPostEditorFragmentArgs.Builder(author).setRepostPostSlug(postForRepost.slug).build()
                    .toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}",
            )
            navController?.navigate(R.id.redesignPostEditorFragment, args)
        }
    }

    /**
     * This uses the same destination as the post editor. Only the VideoDto added to the arguments
     * differs from toRedesignPostEditor.
     */
    override fun toRedesignShortVideoPostEditor(
        author: Author?,
        shortVideoDto: VideoDto,
    ) {
        val args: Bundle =
            RedesignPostEditorFragmentArgs.Builder(author).setShortVideoDto(shortVideoDto).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostEditorFragment, args)
    }

    /**
     * resultCode is passed on to the destination in its arguments. initLink may be null.
     */
    override fun toRedesignPostEditorYoutube(
        resultCode: String,
        initLink: String?,
    ) {
        val args: Bundle = RedesignPostEditorYoutubeFragmentArgs.Builder(resultCode, initLink).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostEditorYoutubeFragment, args)
    }

    override fun toRedesignPostPublishTags() {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostPublishTagsFragment)
    }

    override fun toRedesignPostPublishCategory(resultCode: String) {
        val args: Bundle = RedesignPostPublishCategoryFragmentArgs.Builder(resultCode).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostPublishCategoryFragment, args)
    }

    override fun toRedesignPostPublishSettings(author: Author) {
        val args: Bundle = RedesignPostPublishSettingsFragmentArgs.Builder(author).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostPublishSettingsFragment, args)
    }

    override fun toRedesignPostDrafts(
        resultCode: String,
        isShorts: Boolean,
    ) {
        val args: Bundle = RedesignPostDraftsFragmentArgs.Builder(resultCode, isShorts).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostDraftsFragment, args)
    }

    override fun toRedesignPostPreview() {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostPublishPreviewFragment)
    }

    override fun toRedesignShortPreview() {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignShortPreviewFragment)
    }

    /**
     * inclusive = false keeps the editor and pops everything above it. For example, a stack of
     * editor, settings, preview returns to the editor.
     */
    override fun backToPostCreationEditor() {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.popBackStack(R.id.redesignPostEditorFragment, false)
    }

    /**
     * inclusive = true also removes the editor. Post details opens only for a non-null slug; with
     * null the flow just closes. Nothing happens at all while navController is null.
     */
    override fun closePostCreation(createdPostSlug: String?) {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        // The pop runs before openPostDetails, so the details screen replaces the editor rather
        // than sitting above it.
        navController?.let { controller ->
            controller.popBackStack(R.id.redesignPostEditorFragment, true)
            if (createdPostSlug != null) {
                openPostDetails(createdPostSlug, null)
            }
        }
    }

    /**
     * After the editor is popped, the created short is opened through toShortAuthor with fixed
     * refTypeId 1 and refId 100, and the subscribe suggestion turned on.
     */
    override fun closeShortPostCreation(createdPost: Post) {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.let { controller ->
            controller.popBackStack(R.id.redesignPostEditorFragment, true)
            toShortAuthor(
                authorSlug = createdPost.author.slug,
                postSlug = createdPost.slug,
                refTypeId = 1,
                refId = 100,
                isSubscribeSuggest = true,
            )
        }
    }

    /**
     * Both builder arguments are null. The auto-brand variant below passes its slug as the second
     * argument and is gated by navigateIfNotHiddenUsable instead.
     */
    override fun toLogbookCreation() {
        navigateIfNotHiddenRadactableOrUsable {
            val args: Bundle = RedesignLogbookEditMainInfoFragmentArgs.Builder(null, null).build().toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}",
            )
            navController?.navigate(R.id.redesignLogbookEditMainInfoFragment, args)
        }
    }

    override fun toAutoBrandChannelLogbookCreation(autoBrandChannelSlug: String) {
        navigateIfNotHiddenUsable {
            val args: Bundle =
                RedesignLogbookEditMainInfoFragmentArgs.Builder(null, autoBrandChannelSlug).build().toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}",
            )
            navController?.navigate(R.id.redesignLogbookEditMainInfoFragment, args)
        }
    }

    /**
     * Channel creation shares the gate used by repost and logbook creation.
     */
    override fun navigateToCreateChannel() {
        navigateIfNotHiddenRadactableOrUsable {
            val args: Bundle = RedesignChannelMainInfoFragmentArgs.Builder("").build().toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}",
            )
            navController?.navigate(R.id.redesignChannelMainInfoFragment, args)
        }
    }

    /**
     * Settings opens without any gate, for whatever slug is given.
     */
    override fun navigateToSettings(slug: String) {
        val args: Bundle = RedesignSettingsFragmentArgs.Builder(slug).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignSettingsFragment, args)
    }
}
