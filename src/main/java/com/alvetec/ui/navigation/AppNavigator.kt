/*
 * Declares the contract that screens use to move between screens, open dialogs, sheets and
 * pickers, show snacks, share or copy text, and pass results, so callers depend on this interface
 * instead of an activity or router. It holds no state and no bodies; each method carries only the
 * arguments a destination needs. Values come back through return types, through callbacks such as
 * onDatePicked, or through the String-keyed sendResult and setResultListener pair, whose key type
 * matches the many resultCode parameters. Multi-step flows, such as sign-up and
 * make/model/generation selection, carry their gathered arguments and result codes forward from
 * one call to the next.
 */
package com.alvetec.ui.navigation

import android.app.Dialog
import android.content.Context
import android.net.Uri

import androidx.appcompat.app.AlertDialog
import androidx.credentials.GetCredentialResponse
import androidx.fragment.app.DialogFragment

import com.github.terrakok.cicerone.ResultListener
import com.github.terrakok.cicerone.ResultListenerHandler
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorGeneralInfo
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.model.author.LogbookOwnerEntry
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.handbook.HandbookGeneration
import com.alvetec.domain.domain.model.handbook.HandbookMake
import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.VehicleType
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.repositories.catalog.CatalogTrim
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.activity.snack.ChatSnackData
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs
import com.alvetec.ui.chats.ui.screens.messages.FoundMessageArgs
import com.alvetec.ui.dialog.BaseBottomSheetAlertDialog
import com.alvetec.ui.dialog.BaseBottomSheetDialog2
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.redesign.input.select.InputSelectItem
import com.alvetec.ui.fragment.redesign.settings.crossposting.CrosspostingInstagramConnectData
import com.xwray.groupie.Group

import kotlinx.coroutines.CoroutineScope

import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Default values declared here apply to every implementation, because a Kotlin override inherits
 * defaults and may not redeclare them, so changing one changes what every caller that omits the
 * argument passes.
 */
interface AppNavigator {

    /**
     * The action arrives as a lambda and the call returns Unit, so a caller cannot tell whether
     * block ran and must not rely on its side effects afterwards.
     */
    fun doIfAuthorized(block: () -> Unit)

    /**
     * createdPostSlug here and roomId in closeCreateChat are nullable, so callers may close these
     * flows without an id and implementations must accept null.
     */
    fun closePostCreation(createdPostSlug: String?)

    fun closeCreateChat(roomId: String?)

    fun openChannel(slug: String)

    fun navigateToChannel(slug: String)

    fun navigateToCreateChannel()

    fun openLogbook(slug: String)

    fun navigateToLogbook(slug: String)

    fun openAuthorProfile(slug: String)

    /**
     * One of two overloads: this one takes a loaded Author, and the next takes only a slug plus
     * PosterType for callers that lack the model.
     */
    fun navigateToAuthor(author: Author)

    fun navigateToAuthor(slug: String, authorType: PosterType)

    fun toSettings(author: Author)

    fun openDeepLink(url: String)

    /**
     * A bare toAuth() passes true; callers must pass false explicitly.
     */
    fun toAuth(isClosable: Boolean = true)

    fun back()

    fun toLogbookEdition(slug: String, generalInfo: AuthorGeneralInfo)

    fun toLogbookEditMainInfo(slug: String)

    fun toLogbookEditCover(slug: String)

    fun toLogbookEditAdditionalInfo(slug: String)

    fun toLogbookFormerOwnersYears(subOwnerId: Int)

    fun toAutoBrandChannelLogbookCreation(autoBrandChannelSlug: String)

    fun onAuthorized(showOnboarding: Boolean)

    fun closeOnboarding()

    fun share(string: String, title: String? = null)

    fun copyPostLink(post: Post)

    /**
     * isChatOpened, markChatOpened and markChatClosed are keyed by the same roomId String, so a
     * check matches a mark only when both use the same id.
     */
    fun isChatOpened(roomId: String): Boolean

    fun markChatOpened(roomId: String)

    fun markChatClosed(roomId: String)

    fun clearChatRoomNotification(roomId: String)

    fun showChatNotification(data: ChatSnackData)

    fun showShareChatLinkDialog(chatLink: String)

    fun inviteUsersDialog(usersCount: Int, link: String, code: String)

    fun copyText(label: String, textToCopy: String)

    fun showBoostActivation(boostCode: String)

    fun showBoostResults(activationId: Int)

    fun showBoostStorySheet(storyId: Int, title: String, body: String)

    fun backToPostCreationEditor()

    fun backToAllChats()

    fun backToChatMessages()

    fun backToExplore()

    /**
     * regionResultCode is nullable while resultCode is not, so a country request need not come
     * with a region result key.
     */
    fun toSelectCountry(resultCode: String, regionResultCode: String?)

    fun openImageCrop(imageToCropUri: Uri, resultCode: String, cropType: ImageCropType)

    fun openDocumentPick(resultCode: String, mimeTypes: List<String>)

    fun toProfileMyTab()

    fun openUserSheetDialog()

    fun showOnboardingStoryViewer(story: OnboardingStory)

    fun showOnboardingTaskRichSheet(
        taskId: Int,
        title: String,
        body: String,
        mPoints: Int = 0
    )

    fun toAllChannelsScreen(slug: String, name: String, link: String)

    fun toChatCreate()

    fun toChatCreateGroupDetailsSettings()

    fun toAllLogbooksScreen(slug: String, name: String, link: String)

    fun toAllAutoBrandLogbooksScreen(slug: String, name: String, link: String)

    fun toMediaScreen(slug: String, name: String, link: String)

    fun toShortsAllAuthor(slug: String, name: String, link: String)

    /**
     * No defaults here, so every caller supplies all five values; selectedShortSlug alone may be
     * null.
     */
    fun toShortAuthor(
        authorSlug: String,
        selectedShortSlug: String?,
        initPage: Int,
        initPerPage: Int,
        isOnlySelectedVideo: Boolean
    )

    fun toSelectRegion(resultCode: String, country: Country, title: String)

    fun toTestMessagesRecycler()

    fun toTestMessageTextWithInfo()

    fun toChannelMainInfo(channelSlug: String)

    fun toChannelEditAvatar(channelSlug: String)

    fun toLogbookTransfer(logbookSlug: String)

    fun toChatCreateGroupDetails()

    fun toChatCreateGroup()

    fun toAllChats()

    fun toChatMessages(roomId: String, isRequest: Boolean)

    fun toChatMessagesForward(
        forwardToRoomId: String,
        forwardData: ForwardMessageArgs
    )

    fun toChatMessagesSearch(roomId: String, resultCode: String)

    fun toChatMessagesPostForward(forwardToRoomId: String, forwardPostArgs: ForwardPostArgs)

    fun toChatSettings(roomId: String, isRequest: Boolean)

    fun toChatMessagesWithText(roomId: String, initialText: String)

    fun toChatMessagesMessageFound(forwardToRoomId: String, foundMessageData: FoundMessageArgs)

    fun toChatSearch()

    fun toChatSettingsDetails(roomId: String)

    fun toChatSettingsAddGroupUser(roomId: String)

    fun toChatTransferGroupOwner(roomId: String)

    fun toChatSelect(title: String, resultCode: String)

    fun toSelectColor(resultCode: String)

    fun toChannelEdition(details: ChannelDetails, generalInfo: AuthorGeneralInfo, author: Author)

    fun toChannelEditors(channelSlug: String)

    fun toExploreFiltersAll()

    fun toSelectCity(resultCode: String, country: Country, title: String)

    fun toOnboarding()

    fun toOnboardingFollowList(type: String, mPoints: Int = 0)

    fun toOnboardingTasksList(context: String)

    fun toExploreTrimDetail(vehicleTitle: String, trim: CatalogTrim)

    fun toCatalogNewAuthors(authorType: String)

    fun toContactUs()

    fun toDevFcmToken()

    fun toProfileEditing(
        userDetails: UserDetails,
        generalInfo: AuthorGeneralInfo
    )

    fun toLogbookPostCoOwnerPublishReject(postId: Int)

    fun toSuggestions()

    fun onLogoutSuccess()

    fun toDesignSystemRecyclerItems()

    fun toWalletTransactions()

    fun toPasswordCreate(resultCode: String)

    fun toChangeEmail(resultCode: String, slug: String)

    /**
     * category defaults to "all" here but to "channel" in toBoostSelectAuthor, so omitting it does
     * not pass the same value to both.
     */
    fun toBoostList(mode: String, category: String = "all", activatedToast: Boolean = false)

    fun toBoostSelectAuthor(boostCode: String, category: String = "channel")

    fun toBoostSelectPost(boostCode: String, authorSlug: String)

    fun applyTheme(newTheme: Int)

    fun onGalleryItemClicked(media: List<TusMedia>, position: Int)

    fun onMotoGalleryItemClicked(media: List<MotoMedia>, position: Int)

    fun tryShowPendingLogbookReview()

    fun showLogbookReviewDialog(logbookId: Int, vehicleName: String)

    /**
     * Unlike most show methods, this returns a Boolean the caller has to read.
     */
    fun showCreateLogbookPromoSheet(): Boolean

    fun toRePostEdition(postForEdit: Post)

    fun toPostCreation(author: Author, isShortVideo: Boolean)

    fun toPostEdition(postForEdit: Post, isShortVideo: Boolean)

    fun toDevIconsCatalog()

    fun toBlockedAuthors(resultCode: String)

    fun toRecoverPassword()

    fun toNotificationsSettings()

    fun toSettingsCrosspostingSelectAuthor(selectedAuthorSlug: String, resultCode: String)

    fun toSettingsCrossposting(authorSlug: String)

    fun toNotificationsAppSettings()

    fun toSettingsConnectInstagram(
        urlToLoad: String,
        resultCode: String,
        connectData: CrosspostingInstagramConnectData
    )

    fun toSettingsCrosspostingConnectedDetails(authorSlug: String)

    fun toSettingsPersonal()

    fun showCrosspostingConnectDialog(resultCode: String, authorSlug: String)

    fun toSettingsSocials()

    fun toExploreFilterGen()

    fun toFollowList(
        slug: String,
        initialTab: String,
        showTabs: Boolean
    )

    fun toLogbookOwners(owners: Array<LogbookOwnerEntry>)

    fun toTermsOfService()

    fun toCookiePolicy()

    fun toExploreFilterModel()

    fun closeShortPostCreation(createdPost: Post)

    /**
     * The three navigateIfNotHidden gates share doIfAuthorized's lambda shape and differ only by
     * name, so which check each applies is not visible from this interface.
     */
    fun navigateIfNotHiddenUsable(block: () -> Unit)

    fun navigateIfNotHiddenRedactable(block: () -> Unit)

    fun navigateIfNotHiddenRadactableOrUsable(block: () -> Unit)

    fun closeFilters()

    /**
     * minLength has no default while maxLength defaults to 0.
     */
    fun toInputTextScreen(
        title: String,
        hint: String,
        description: String,
        initValue: String,
        resultCode: String,
        minLength: Int,
        maxLength: Int = 0
    )

    fun toInputSelectItemScreen(
        title: String,
        resultCode: String,
        items: List<InputSelectItem>
    )

    /**
     * postSlug is required and post optional, so a caller that already holds the Post can pass it
     * and others pass null with just the slug.
     */
    fun openPostDetailsFromLogbook(postSlug: String, post: Post?)

    fun closeSelectModelFlow()

    fun toRedesignPostEditor(author: Author?)

    fun toRedesignShortPreview()

    fun openPostDetailsCoOwnerApprove(postSlug: String)

    fun openPostCommentsDialog(postSlug: String)

    fun openPostRepostDialog(post: Post)

    fun openPostDetails(postSlug: String, post: Post?)

    fun toRedesignPostEdition(author: Author?, postForEdit: Post)

    fun toRedesignRepost(author: Author?, postForRepost: Post)

    fun showRedesignCreatePostChooserDialog(author: Author?)

    fun openWalletMenuSheet()

    fun toRedesignShortVideoPostEditor(author: Author?, shortVideoDto: VideoDto)

    fun toTabHome()

    fun toRedesignPostEditorYoutube(resultCode: String, initLink: String?)

    fun toRedesignPostPublishCategory(resultCode: String)

    fun toRedesignPostPublishSettings(author: Author)

    fun toRedesignPostPublishTags()

    fun toExploreFilterMake(isNavClose: Boolean)

    fun toTabExplore()

    fun toRedesignPostPreview()

    /**
     * minPhotos and maxPhotos go through unchecked; nothing here enforces minPhotos <= maxPhotos,
     * so callers keep that order.
     */
    fun openMultipleImagesPicker(
        actionName: String,
        resultCode: String,
        minPhotos: Int,
        maxPhotos: Int
    )

    fun openSingleImagePicker(actionName: String, resultCode: String)

    /**
     * Same unchecked min/max pairing as the image pickers, plus maxVideoLength, all as plain Ints
     * without defaults.
     */
    fun openVideoPicker(
        actionName: String,
        resultCode: String,
        minItems: Int,
        maxItems: Int,
        maxVideoLength: Int
    )

    /**
     * The block runs with an AlertDialog.Builder as its receiver, so callers set title, message
     * and buttons inside the lambda instead of creating a builder, which would need a Context.
     */
    fun showAlertDialog(alertDialogBuilder: (AlertDialog.Builder).() -> Unit)

    fun showDeleteAlertDialog(alertDialogBuilder: (AlertDialog.Builder).() -> Unit)

    /**
     * startDate is non-null here but nullable in showDatePickerDialog; the picked value reaches
     * the caller only through the callback, since the method returns Unit.
     */
    fun showDateTimePickerDialog(startDate: LocalDateTime, onDatePicked: (LocalDateTime) -> Unit)

    fun showDatePickerDialog(
        canSelectFeature: Boolean,
        startDate: LocalDate?,
        onDatePicked: (LocalDate) -> Unit
    )

    fun showBottomSheetAlertDialog2(bottomSheetAlertDialog: BaseBottomSheetDialog2)

    fun showBottomSheetAlertDialog(bottomSheetAlertDialog: BaseBottomSheetAlertDialog)

    /**
     * title has no default and sits before choices, so callers must pass it even when null;
     * subTitle, addDivider, addDaragger and onDismiss default to null, false, false and null.
     */
    fun showBottomSheetChoiceDialog(
        title: String?,
        subTitle: String? = null,
        choices: List<BottomSheetChoiceItem>,
        listener: BottomSheetChoiceListener,
        addDivider: Boolean = false,
        addDaragger: Boolean = false,
        onDismiss: (() -> Unit)? = null
    )

    fun showDialogFragment(dialogFragment: DialogFragment)

    /**
     * Returns the Dialog so the caller can keep it and dismiss it later; null while no activity is
     * attached.
     */
    fun showCustomBottomSheetGroupieDialog(items: List<Group>): Dialog?

    fun toRedesignPostDrafts(resultCode: String, isShorts: Boolean)

    fun navigateToSettings(slug: String)

    fun toSettingsAvatar(slug: String)

    fun toTagPosts(tag: Tag)

    /**
     * Suspends and may return null, so callers must handle the no-Context case after resuming.
     */
    suspend fun getActivityContext(): Context?

    suspend fun openGoogleAuth(
        coroutineScope: CoroutineScope,
        handler: (GetCredentialResponse) -> Unit
    )

    /**
     * data is typed Any, so the receiving ResultListener gets an untyped value and must cast it to
     * the type the sender used; a mismatched cast fails at runtime.
     */
    fun sendResult(key: String, data: Any)

    /**
     * Returns Cicerone's ResultListenerHandler, whose dispose() removes the listener; callers keep
     * it and dispose it when their screen goes away, so a stale listener does not receive later
     * results.
     */
    fun setResultListener(key: String, listener: ResultListener): ResultListenerHandler

    fun showLongTextBottomSheetDialog(title: String, text: String)

    fun toChangePassword()

    fun toVerification(slug: String)

    fun toLogbookTransferSearch(logbookSlug: String)

    fun toLogbookFormerOwnersManage(logbookSlug: String)

    fun toLogbookFormerOwnersSearch(logbookSlug: String, owners: List<String>)

    fun showHiddenUserDialog()

    fun onHiddenUserOpened()

    fun showSnackHiddenUserErrorSnack()

    fun showSnack(message: String, type: SnackBarType)

    fun showToast(message: String)

    fun toAuthLogin()

    /**
     * promoCode stays nullable and is carried into toAuthSignUpNames and toAuthSignUpEmail, with
     * each step adding username, then first and last name, so the last step receives everything
     * gathered.
     */
    fun toAuthSignUp(promoCode: String?)

    fun toAuthSignUpNames(promoCode: String?, username: String)

    fun toAuthSignUpEmail(promoCode: String?, username: String, firstName: String, lastName: String)

    fun toAuthSignUpLink()

    fun toAuthSocialComplete()

    fun toRecoverPasswordReset(token: String)

    fun toVerificationComplete()

    fun toInteractions()

    fun toLogbookCreation()

    fun toWebUrl(url: String)

    /**
     * Last step of the chain started by toSelectLogbookMake: that call takes the make, model and
     * generation result codes, toSelectLogbookMakeModel takes the latter two, and this one takes
     * only the generation code.
     */
    fun toSelectLogbookMakeModelGeneration(model: HandbookModel, generationResultCode: String?)

    fun toSelectLogbookMakeModel(
        vehicleType: VehicleType,
        make: HandbookMake,
        modelResultCode: String?,
        generationResultCode: String?
    )

    fun toSelectLogbookMakeModelInput(
        vehicleType: VehicleType,
        make: HandbookMake,
        model: HandbookModel?,
        modelResultCode: String?,
        generationResultCode: String?
    )

    /**
     * generationResultCode is non-null here, unlike in the model steps, so this entry needs a key
     * even though model and generation may both be null.
     */
    fun toSelectLogbookMakeModelGenerationInput(
        model: HandbookModel?,
        generation: HandbookGeneration?,
        generationResultCode: String
    )

    fun toSelectLogbookMake(
        vehicleType: VehicleType,
        makeResultCode: String,
        modelResultCode: String?,
        generationResultCode: String?
    )

    /**
     * Like the other Input variants, takes a nullable current value (here a HandbookMake named
     * model) next to the same result codes, so the screen opens with or without a prior selection.
     */
    fun toSelectLogbookMakeInput(
        vehicleType: VehicleType,
        model: HandbookMake?,
        makeResultCode: String,
        modelResultCode: String?,
        generationResultCode: String?
    )
}
