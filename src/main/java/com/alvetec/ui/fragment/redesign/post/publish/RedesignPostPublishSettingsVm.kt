/*
 * View model for the post publishing settings screen. It builds a Groupie list of sections (poster
 * carousel, category selector, tags) into screenSection and keeps that list in step with the
 * selectedPosterFlow and tagsFlow of CreatePostRepo. The action button is set to ACTIVE or
 * FAKE_DISABLED by validate. init(author) must be called to store the author that validate uses,
 * fill the tags section and choose the action name. The action button either opens a co-owner
 * confirmation dialog or goes straight to publishPost, which saves a draft for logbook sub-owners
 * and otherwise publishes and finalizes the post.
 */
package com.alvetec.ui.fragment.redesign.post.publish

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.view.View

import androidx.core.text.toSpannable
import androidx.lifecycle.viewModelScope

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.models.post.PostTitleRequiredException
import com.alvetec.domain.mtasks.MTaskCompletion
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.CreatePostAuthorState
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.CarouselGroup
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderTitleClose
import com.alvetec.ui.adapter.input.InputSelectorItem
import com.alvetec.ui.adapter.redesign.ButtonBigItem
import com.alvetec.ui.adapter.redesign.ChipsItem
import com.alvetec.ui.adapter.redesign.TextBodyItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSwitchItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.fragment.redesign.post.editor.EditorSelectPosterItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.DateFormatter
import com.alvetec.ui.utils.extensions.appendBoldText
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import org.joda.time.LocalDate
import org.joda.time.LocalTime

class RedesignPostPublishSettingsVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val createPostRepo: CreatePostRepo,
    private val mTaskService: MTaskService,
) : BaseGroupieWithActionVm(), IRedesignPostPublishSettingsVm {

    /**
     * Stays null until init(author) runs; while null, validate treats the category as valid.
     */
    private var author: Author? = null
    private var autoBrandChannelSlug: String? = null

    /**
     * Shared adapter that is handed to the CarouselGroup in authorsSection; showPosters clears and
     * refills it in place.
     */
    internal val postersAdapter = GroupieAdapter()

    /**
     * payload holds the chosen HandbookCategory, and validate reads that payload rather than the
     * displayed text.
     */
    private val categoriesSelectorItem = InputSelectorItem(
        currentValue = "",
        initValue = "",
        currentValueId = -1L,
        hint = "Post category",
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        payload = null,
        onSelectClick = ::onCategoryClick
    )

    //Delayed publications
    private val delayedPublicationsItem = RedesignSettingsSwitchItem(
        title = "Delayed publication",
        subtitle = null,
        initState = false,
        isChecked = false,
        onCheckedChange = ::onPublishDelaySwitch
    )

    /**
     * currentValue holds the formatted picked date-time and payload holds the LocalDateTime;
     * validate only checks that currentValue is not blank.
     */
    private val delayedPublicationDateItem = InputSelectorItem(
        currentValue = "",
        initValue = "",
        currentValueId = -1L,
        hint = "Publication date",
        payload = null,
        endDrawableRes = R.drawable.ic_pack_calendar,
        onSelectClick = ::onPublishDelayDateClick
    )
    private val delayedPublicationsSection = Section(
        delayedPublicationsItem
    )

    //Tags
    private val tagsItem = InputSelectorItem(
        currentValue = "",
        initValue = "",
        currentValueId = -1L,
        hint = "Tags",
        payload = null,
        endDrawableRes = R.drawable.ic_pack_setting_forward,
        onSelectClick = ::onPublishTagsClick
    )

    /**
     * Its items list is replaced wholesale from tagsFlow, so the chips always mirror the repo's
     * tags.
     */
    internal val tagsChipsItem = ChipsItem(
        items = arrayListOf(),
        removable = false,
    )

    /**
     * Filled in init(author) only for posts that are not SHORT; otherwise it stays empty.
     */
    private val tagsSection = Section()

    internal val authorsSection = Section()
    private val categorySection = Section()
    /**
     * Fixes the on-screen order up front: the sections start empty and are filled later by
     * asynchronous collectors, but their positions do not move.
     */
    private val items = listOf<Group>(
        authorsSection,
        categorySection,
        EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
        tagsSection
    )

    init {
        viewModelScope.launch {
            // actionName starts empty and init(author) later replaces it with "Publish" or
            // "Update".
            titleFlow.emit("Publishing settings")
            actionNameFlow.emit("")
        }

        // Clearing first leaves screenSection holding only this screen's groups.
        screenSection.clear()
        screenSection.addAll(items)

        viewModelScope.launch {
            // collectLatest cancels unfinished handling of an older poster state when a newer one
            // arrives.
            createPostRepo.selectedPosterFlow.collectLatest { poster ->
                when (poster) {
                    is CreatePostAuthorState.EditableAuthor -> {
                        // Guard so that repeated EditableAuthor emissions add the header and
                        // carousel only once.
                        if (authorsSection.groups.isEmpty()) {
                            authorsSection.add(
                                RedesignSettingsSectionHeaderItem(
                                    title = "Post as"
                                )
                            )

                            authorsSection.add(
                                CarouselGroup(
                                    initAdapter = postersAdapter
                                )
                            )
                        }
                        showCategories(poster.authorValue)
                    }

                    is CreatePostAuthorState.NotEditableAuthor -> {
                        // A poster that cannot be changed removes the whole picker, header
                        // included.
                        authorsSection.clear()
                        showCategories(poster.authorValue)
                    }

                    // Sections are left as they are, but showPosters below still runs.
                    CreatePostAuthorState.NotSelected -> {
                    }
                }

                showPosters()
            }
        }

        viewModelScope.launch {
            // Each emission replaces the chip contents and then redraws the item.
            createPostRepo.tagsFlow.collectLatest { tags ->
                tagsChipsItem.items.clear()
                tagsChipsItem.items.addAll(tags)
                tagsChipsItem.notifyChanged()
            }
        }
    }

    /**
     * Fetches the posters, rebuilds the carousel items (each item's onSelect passes that poster's
     * author to onPosterChange) and then revalidates. Failures go to backErrorHandler.
     */
    internal fun showPosters() {
        viewModelScope.launch(backErrorHandler) {
            val posters = createPostRepo.getPosters()
            postersAdapter.clear()

            postersAdapter.addAll(
                posters.map { posterData ->
                    EditorSelectPosterItem(
                        posterData = posterData,
                        onSelect = { onPosterChange(posterData.author) }
                    )
                }
            )

            validate()
        }
    }

    internal fun showCategories(author: Author) {
        // Returns silently while no post data exists yet.
        val post = createPostRepo.nullablePostData ?: return
        // For example, a LOGBOOK author with a SHORT post gives false, so the selector is removed;
        // a LOGBOOK author with any other post type shows it.
        val showCategories = author.type == PosterType.LOGBOOK && post.postType != PostType.SHORT
        if (showCategories) {
            // The selector is prefilled from the stored post category before it is shown.
            onCategorySelected(post.category)
            categorySection.replaceAll(listOf(categoriesSelectorItem))
        } else {
            categorySection.clear()
        }
    }

    /**
     * validate runs only after onPosterSelected has returned, so it sees the repo's updated state.
     */
    private fun onPosterChange(author: Author) {
        viewModelScope.launch {
            createPostRepo.onPosterSelected(author)
            validate()
        }
    }

    /**
     * Reads createPostRepo.postData directly, unlike showCategories and validate, which use
     * nullablePostData and can bail out.
     */
    override fun init(author: Author) {
        this.author = author
        showPosters()
        validate()
        val postData = createPostRepo.postData
        if (postData.postType == PostType.SHORT) {
            tagsSection.clear()
        } else {
            tagsSection.add(tagsItem)
            tagsSection.add(tagsChipsItem)
        }
        val postingAuthor = createPostRepo.postData.poster.authorValue
        // True only when the posting author is a logbook sub-owner for the cached slug (an empty
        // string when none is cached) and the post already has a draftSlug.
        val isLogbookCoOwnerPostUpdate = if (
            postingAuthor.isLogbookSubOwnerAuthor(authorRepo.getMyCachedSlug().orEmpty())
        ) {
            postData.draftSlug != null
        } else {
            false
        }

        // "Update" covers both a co-owner resubmitting a draft and the editing of an existing post
        // that has originalPostSlug set; every other case gives "Publish".
        val actionName = if (isLogbookCoOwnerPostUpdate || postData.originalPostSlug != null) {
            "Update"
        } else {
            "Publish"
        }
        viewModelScope.launch {
            actionNameFlow.emit(actionName)
        }
    }

    /**
     * Sets both the current and the initial value to the category name, or to an empty string when
     * the category is null, so the item shows no pending edit.
     */
    private fun onCategorySelected(newCategory: HandbookCategory?) {
        categoriesSelectorItem.payload = newCategory
        categoriesSelectorItem.currentValue = newCategory?.name ?: ""
        categoriesSelectorItem.initValue = newCategory?.name ?: ""
        categoriesSelectorItem.notifyChanged()
    }

    /**
     * Turning the switch off also clears the repo's post time, so a time picked earlier is not
     * kept.
     */
    internal fun onPublishDelaySwitch() {
        if (delayedPublicationsItem.isChecked) {
            delayedPublicationsSection.replaceAll(listOf(delayedPublicationDateItem))
        } else {
            delayedPublicationsSection.clear()
            createPostRepo.setPostTime(null)
        }
        validate()
    }

    /**
     * Two-step picker: a date is chosen first, then a date-time dialog opens seeded with that date
     * at the current time of day.
     */
    internal fun onPublishDelayDateClick() {
        appNavigator.showDatePickerDialog(
            canSelectFeature = true,
            startDate = LocalDate.now(),
            onDatePicked = { dateValue ->
                val currentTime = LocalTime.now()
                val currentDate = dateValue.toLocalDateTime(currentTime)
                appNavigator.showDateTimePickerDialog(
                    currentDate
                ) { dateTime ->
                    delayedPublicationDateItem.payload = dateTime
                    // This formatted string is exactly what validate tests for blankness.
                    delayedPublicationDateItem.currentValue =
                        dateTime.toString(DateFormatter.POST_DELAY_DATE_FORMAT)
                    delayedPublicationDateItem.notifyChanged()
                    // The repo receives the time only after the item has been updated, and
                    // validate then runs with both in place.
                    createPostRepo.setPostTime(dateTime)
                    validate()
                }
            }
        )
    }

    internal fun onPublishTagsClick() {
        appNavigator.toRedesignPostPublishTags()
    }

    /**
     * The listener is registered before navigating so that the picker's result is caught. Results
     * that are not a HandbookCategory are ignored; a valid one pops back and is applied.
     */
    internal fun onCategoryClick() {
        val pickCategoryResultCode = "PUBLISH_SETTINGS_PICK_LOGBOOK_POST_CATEGORY"
        appNavigator.setResultListener(pickCategoryResultCode) {
            val category = it as? HandbookCategory
            if (category != null) {
                appNavigator.back()
                onCategorySelected(category)
            }
        }
        appNavigator.toRedesignPostPublishCategory(pickCategoryResultCode)
    }

    /**
     * Returns without emitting when there is no post data. The category check fails only for a
     * LOGBOOK author with a non-SHORT post and no category payload. The delay check fails only
     * when the switch is on and the date text is blank.
     */
    private fun validate() {
        val postData = createPostRepo.nullablePostData ?: return
        viewModelScope.launch(snackBarErrorHandler) {
            val isCategoryValid = when (author?.type) {
                null -> true
                PosterType.USER, PosterType.CHANNEL -> true
                PosterType.LOGBOOK -> {
                    val category = categoriesSelectorItem.payload
                    // For example, a LOGBOOK author with a SHORT post gives true even with no
                    // category, while a non-SHORT post with a null category gives false and the
                    // button becomes FAKE_DISABLED.
                    !(postData.postType != PostType.SHORT && category == null)
                }
            }

            val isDelayedPublicationValid = !delayedPublicationsItem.isChecked ||
                (delayedPublicationsItem.isChecked && !delayedPublicationDateItem.currentValue.isBlank())

            val newActionState = if (isDelayedPublicationValid && isCategoryValid) {
                ActionButtonState.ACTIVE
            } else {
                ActionButtonState.FAKE_DISABLED
            }
            // The state is paired with the current time, so two emissions of the same state are
            // still unequal values.
            actionStateFlow.emit(System.currentTimeMillis() to newActionState)
        }
    }

    /**
     * Opens the short or the full preview according to the post type.
     */
    override fun onPreviewClick() {
        val postData = createPostRepo.postData
        if (postData.postType == PostType.SHORT) {
            appNavigator.toRedesignShortPreview()
        } else {
            appNavigator.toRedesignPostPreview()
        }
    }

    /**
     * After the base handling, the button state is recomputed from the current inputs.
     */
    override fun onFakeActionClick() {
        super.onFakeActionClick()
        validate()
    }

    /**
     * A LOGBOOK post whose owner slug differs from the cached user slug (a null owner counts as
     * differing) gets a confirmation dialog: the publish dialog when there is no draftSlug, the
     * update dialog otherwise. All other posts publish directly.
     */
    override fun onActionClick() {
        super.onActionClick()
        viewModelScope.launch(snackBarErrorHandler) {
            val postData = createPostRepo.postData
            val postingAuthor = postData.poster.authorValue
            if (postingAuthor.type == PosterType.LOGBOOK) {
                val ownerAuthor = postingAuthor.owner_author
                if (ownerAuthor?.slug != authorRepo.getMyCachedSlug()) {
                    if (postData.draftSlug == null) {
                        showCoOwnerPublishDialog(postingAuthor)
                    } else {
                        showCoOwnerUpdateDialog(postingAuthor)
                    }
                } else {
                    publishPost()
                }
            } else {
                publishPost()
            }
        }
    }

    /**
     * publishInfoDialog is declared before it is assigned so that the close and button lambdas can
     * dismiss the dialog they belong to. The owner's name is empty when the logbook has no
     * owner_author.
     */
    private fun showCoOwnerPublishDialog(logbook: Author) {
        var publishInfoDialog: Dialog? = null
        val textBuilder = SpannableStringBuilder()
        textBuilder.append("Your post needs to be approved by the main owner, ")
        textBuilder.appendBoldText(logbook.owner_author?.canonicalName ?: "")
        textBuilder.append(", before it appears in the shared logbook for the ")
        textBuilder.appendBoldText(logbook.canonicalName)
        textBuilder.append(".")
        publishInfoDialog = appNavigator.showCustomBottomSheetGroupieDialog(
            listOf(
                BottomSheetDialogHeaderDragger(
                    needToShowDragger = true,
                ),
                BottomSheetDialogHeaderTitleClose(
                    title = "Co-ownership post",
                    onCloseClick = {
                        publishInfoDialog?.dismiss()
                    }
                ),
                EmptySpaceItem(dimenId = R.dimen.redesign_default_margin_1_4),
                TextBodyItem(
                    text = textBuilder.toSpannable(),
                    textAlignment = View.TEXT_ALIGNMENT_CENTER,
                ),
                EmptySpaceItem(dimenId = R.dimen.redesign_default_margin_2_4),
                ButtonBigItem(
                    actionData = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.BLUE,
                        actionName = "Publish",
                        isEnabled = true,
                        onAction = {
                            publishInfoDialog?.dismiss()
                            publishPost()
                        }
                    )
                )
            )
        )
    }

    /**
     * Same layout and dismiss pattern as the publish dialog. Only the text and button label
     * differ, and confirming also goes through publishPost.
     */
    private fun showCoOwnerUpdateDialog(logbook: Author) {
        var publishInfoDialog: Dialog? = null
        val textBuilder = SpannableStringBuilder()
        textBuilder.append("After approval by ")
        textBuilder.appendBoldText(logbook.owner_author?.canonicalName ?: "")
        textBuilder.append(", the post will be published with the changes.")
        publishInfoDialog = appNavigator.showCustomBottomSheetGroupieDialog(
            listOf(
                BottomSheetDialogHeaderDragger(
                    needToShowDragger = true,
                ),
                BottomSheetDialogHeaderTitleClose(
                    title = "Post changes",
                    onCloseClick = {
                        publishInfoDialog?.dismiss()
                    }
                ),
                EmptySpaceItem(dimenId = R.dimen.redesign_default_margin_1_4),
                TextBodyItem(
                    text = textBuilder.toSpannable(),
                    textAlignment = View.TEXT_ALIGNMENT_CENTER,
                ),
                EmptySpaceItem(dimenId = R.dimen.redesign_default_margin_2_4),
                ButtonBigItem(
                    actionData = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.BLUE,
                        actionName = "Send for approval",
                        isEnabled = true,
                        onAction = {
                            publishInfoDialog?.dismiss()
                            publishPost()
                        }
                    )
                )
            )
        )
    }

    /**
     * Errors rethrown here reach snackBarErrorHandler; isLoadingFlow is reset to false before each
     * rethrow.
     */
    private fun publishPost() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val postingAuthor = createPostRepo.postData.poster.authorValue
            // Logbook co-owners only save a draft, which the main owner has to approve
            if (postingAuthor.isLogbookSubOwnerAuthor(authorRepo.getMyCachedSlug().orEmpty())) {
                // The draft is saved, the screen goes back, loading is turned off, and post
                // creation is closed with null because no post slug exists yet.
                createPostRepo.saveDraft()
                onBackClick()
                isLoadingFlow.emit(false)
                appNavigator.closePostCreation(null)
                return@launch
            }

            // A missing title revalidates, turns loading off and goes back before rethrowing. Any
            // other error only turns loading off and rethrows.
            val createdPost = try {
                createPostRepo.publish()
            } catch (safeError: PostTitleRequiredException) {
                safeError.printStackTrace()
                validate()
                isLoadingFlow.emit(false)
                onBackClick()
                throw safeError
            } catch (error: Throwable) {
                error.printStackTrace()
                isLoadingFlow.emit(false)
                throw error
            }

            // A null result stops here, so neither the task completion nor finalize runs.
            if (createdPost == null) return@launch

            // Records the task completion and finalizes the repo before closing. SHORT posts close
            // with the whole created post, and other posts close with only its slug.
            MTaskCompletion.afterPostPublished(
                service = mTaskService,
                author = postingAuthor
            )
            createPostRepo.finalize()
            isLoadingFlow.emit(false)
            if (createdPost.type == PostType.SHORT) {
                appNavigator.closeShortPostCreation(createdPost)
            } else {
                appNavigator.closePostCreation(createdPost.slug)
            }
        }
    }
}
