/*
 * Routes the whole app's navigation through one process-wide object. The hosting activity hands in
 * its NavController, FragmentManager and Context through the setters. Screens then call the
 * AppNavigator methods to move through the navigation graph, open dialogs, snacks, system pickers
 * and browser tabs, or pass results to each other by string key over a Cicerone Router. Each
 * command reads these references at the moment it runs, so a command issued while the one it needs
 * is null is dropped without error rather than queued. Many commands are wrapped in the login
 * check or the hidden-author checks, which show the auth screen, a snack or a dialog instead of
 * navigating. Open chat rooms are kept in a concurrent set, and every repository comes from Koin
 * when the object is first touched.
 */
package com.alvetec.ui.navigation

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.github.terrakok.cicerone.ResultListener
import com.github.terrakok.cicerone.ResultListenerHandler
import com.github.terrakok.cicerone.Router
import com.alvetec.R
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.usecase.MainUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.push.ChatRoomNotifications
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.activity.snack.ChatSnackData
import com.alvetec.ui.activity.snack.SnackRequest
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs
import com.alvetec.ui.chats.ui.screens.messages.FoundMessageArgs
import com.alvetec.ui.chats.ui.screens.messages.InitialTextArg
import com.alvetec.ui.chats.ui.screens.messages.v2.ChatMessagesV2FragmentArgs
import com.alvetec.ui.dialog.BaseGroupieBottomSheetCoordinatorDialogArgs
import com.alvetec.ui.resources.AppResources
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabsIntent
import androidx.credentials.GetCredentialResponse
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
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
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.domain.model.users.Country
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.models.MotoMedia
import com.alvetec.domain.models.MotoMediaDeserializer
import com.alvetec.domain.models.MotoMediaSerializer
import com.alvetec.domain.models.UriDeserializer
import com.alvetec.domain.models.UriSerializer
import com.alvetec.domain.repositories.LogbookReviewPrompt
import com.alvetec.domain.repositories.catalog.CatalogTrim
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.GalleryPickLimits
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.chats.ui.screens.all.select.chat.ChatSelectChatFragmentArgs
import com.alvetec.ui.chats.ui.screens.messages.search.ChatMessagesSearchFragmentArgs
import com.alvetec.ui.chats.ui.screens.settings.ChatSettingsFragmentArgs
import com.alvetec.ui.chats.ui.screens.settings.add.ChatSettingsAddGroupUserFragmentArgs
import com.alvetec.ui.chats.ui.screens.settings.details.ChatSettingsDetailsFragmentArgs
import com.alvetec.ui.chats.ui.screens.settings.transfer.ChatTransferGroupOwnerFragmentArgs
import com.alvetec.ui.dialog.BaseBottomSheetAlertDialog
import com.alvetec.ui.dialog.BaseBottomSheetDialog2
import com.alvetec.ui.dialog.BottomSheetChoiceDialog
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.dialog.CustomBottomSheetAlertDialog
import com.alvetec.ui.fragment.gallery.GalleryFragmentArgs
import com.alvetec.ui.fragment.redesign.auth.RedesignAuthFragmentArgs
import com.alvetec.ui.fragment.redesign.auth.recover.RedesignRecoverPasswordFragmentArgs
import com.alvetec.ui.fragment.redesign.auth.signup.RedesignSignUpFragmentArgs
import com.alvetec.ui.fragment.redesign.auth.signup.email.RedesignSignUpEmailFragmentArgs
import com.alvetec.ui.fragment.redesign.auth.signup.names.RedesignSignUpNamesFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.RedesignChannelFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.all.RedesignAllChannelsFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.create.RedesignChannelMainInfoFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.edit.RedesignChannelEditFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.edit.avatar.RedesignChannelAvatarFragmentArgs
import com.alvetec.ui.fragment.redesign.channel.edit.editor.RedesignChannelEditorsFragmentArgs
import com.alvetec.ui.fragment.redesign.chat.share.ShareChatLinkDialogFragment
import com.alvetec.ui.fragment.redesign.home.promo.CreateLogbookPromoSheetDialog
import com.alvetec.ui.fragment.redesign.home.stories.OnboardingStoryViewerFragmentArgs
import com.alvetec.ui.fragment.redesign.input.select.InputSelectItem
import com.alvetec.ui.fragment.redesign.input.select.InputSelectItemFragmentArgs
import com.alvetec.ui.fragment.redesign.input.text.InputTextScreenFragmentArgs
import com.alvetec.ui.fragment.redesign.invite.HiddenUserDialog
import com.alvetec.ui.fragment.redesign.invite.InviteUsersDialog
import com.alvetec.ui.fragment.redesign.logbook.RedesignLogbookFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.all.RedesignAllLogbooksFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.all.autobrand.RedesignAllAutoBrandLogbooksFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.edit.RedesignLogbookEditFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookEditAdditionalInfoFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.edit.cover.RedesignLogbookCoverFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.edit.main.RedesignLogbookEditMainInfoFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.former_owners.LogbookFormerOwnersManageFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.former_owners.LogbookFormerOwnersSearchFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.former_owners.years.LogbookFormerOwnersYearsFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.RedesignSelectMakeFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.input.RedesignSelectMakeInputFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.model.RedesignSelectMakeModelFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.model.generation.RedesignSelectMakeModelGenerationFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.model.generation.input.RedesignSelectMakeModelGenerationInputFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.make.model.input.RedesignSelectMakeModelInputFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.owners.LogbookOwnersFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.owners.LogbookPostCoOwnerPublishRejectFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.review.LogbookReviewDialogArgs
import com.alvetec.ui.fragment.redesign.logbook.transfer.LogbookTransferFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.transfer.LogbookTransferSearchFragmentArgs
import com.alvetec.ui.fragment.redesign.media.RedesignMediaFragmentArgs
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingFollowListFragmentArgs
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTaskRichSheetDialog
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTaskRichSheetDialogArgs
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTasksListFragmentArgs
import com.alvetec.ui.fragment.redesign.post.details.RedesignPostDetailsFragmentArgs
import com.alvetec.ui.fragment.redesign.post.details.comments.PostCommentsDialogFragmentArgs
import com.alvetec.ui.fragment.redesign.post.drafts.RedesignPostDraftsFragmentArgs
import com.alvetec.ui.fragment.redesign.post.editor.RedesignPostEditorFragmentArgs
import com.alvetec.ui.fragment.redesign.post.editor.youtube.RedesignPostEditorYoutubeFragmentArgs
import com.alvetec.ui.fragment.redesign.post.publish.RedesignPostPublishSettingsFragmentArgs
import com.alvetec.ui.fragment.redesign.post.publish.category.RedesignPostPublishCategoryFragmentArgs
import com.alvetec.ui.fragment.redesign.post.repost.PostRepostDialogFragmentArgs
import com.alvetec.ui.fragment.redesign.profile.ProfileRedesignFragmentArgs
import com.alvetec.ui.fragment.redesign.profile.sheet.UserSheetDialog
import com.alvetec.ui.fragment.redesign.select.color.RedesignSelectColorFragmentArgs
import com.alvetec.ui.fragment.redesign.select.country.RedesignSelectCountryFragmentArgs
import com.alvetec.ui.fragment.redesign.select.country.city.RedesignSelectCityFragmentArgs
import com.alvetec.ui.fragment.redesign.select.country.region.RedesignSelectRegionFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.RedesignSettingsFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.avatar.RedesignSettingsAvatarFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.CrosspostingInstagramConnectData
import com.alvetec.ui.fragment.redesign.settings.crossposting.SettingsCrosspostingFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.connect.SettingsCrosspostingConnectInstagramFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.connected.CrosspostingConnectedDetailsFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.connected.choose.SettingsCrosspostingSelectAuthorFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingConnectDialogArgs
import com.alvetec.ui.fragment.redesign.settings.email.RedesignSettingsChangeEmailFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.password.create.SettingsCreatePasswordFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.verification.RedesignSettingsVerificationFragmentArgs
import com.alvetec.ui.fragment.redesign.shorts.all.RedesignShortsAllFragmentArgs
import com.alvetec.ui.fragment.redesign.shorts.author.ShortsAuthorFragmentArgs
import com.alvetec.ui.fragment.redesign.tabs.explore.authors.neew.RedesignCatalogNewAuthorsFragmentArgs
import com.alvetec.ui.fragment.redesign.tabs.explore.filters.make.RedesignExploreFilterMakeFragmentArgs
import com.alvetec.ui.fragment.redesign.tabs.explore.trim.ExploreTrimDetailFragmentArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostActivationDialogArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostListFragmentArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostResultsDialogArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostSelectAuthorFragmentArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostSelectPostFragmentArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostStoryGotItDialogArgs
import com.alvetec.ui.fragment.redesign.wallet.WalletMenuDialog
import com.alvetec.ui.fragment.tags.TagPostsFragmentArgs
import com.alvetec.ui.utils.extensions.shareText
import com.alvetec.ui.utils.resetAfterLoginDestinations
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.GsonBuilder
import com.xwray.groupie.Group
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * A Kotlin object, so exactly one instance lives for the whole process and outlives any activity.
 * The activity calls the set methods when it is ready and the remove methods on teardown; between
 * those calls the fields point at that activity's controller, manager and context. Until the next
 * set call, commands that need a removed reference do nothing.
 */
object AppNavigationManager : AppNavigator, AppNavControllerHolder, KoinComponent {

    /**
     * Key of a boolean entry in the injected SharedPreferences. In this object it is read and
     * written only through the two helpers below.
     */
    private const val KEY_CHAT_V2_ENABLED = "pref_chat_v2_enabled"

    /**
     * Returns false when the key has never been written, because false is the default handed to
     * getBoolean.
     */
    private fun isChatV2Enabled(): Boolean {
        return sharedPreferences.getBoolean(KEY_CHAT_V2_ENABLED, false)
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * read straight after this call already sees the new value.
     */
    private fun setChatV2Enabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_CHAT_V2_ENABLED, enabled).apply()
    }

    /**
     * Every chat-opening command in this object ends here, which keeps them all on the V2 messages
     * destination. The public wrappers set at most one of forwardData, foundMessageData,
     * forwardPostData and initialTextArg and leave the others null; isRequest is false in every
     * wrapper except toChatMessages.
     */
    private fun navigateToChatMessages(
        roomId: String,
        isRequest: Boolean,
        forwardData: ForwardMessageArgs?,
        foundMessageData: FoundMessageArgs?,
        forwardPostData: ForwardPostArgs?,
        initialTextArg: InitialTextArg? = null,
    ) {
        // The generated Builder takes the arguments by position, in the order the destination
        // declares them. toBundle() turns them into the Bundle that the messages fragment reads
        // back through its Args class.
        val args = ChatMessagesV2FragmentArgs.Builder(
            roomId,
            isRequest,
            forwardData,
            foundMessageData,
            forwardPostData,
            initialTextArg,
        ).build().toBundle()
        // This trailing lambda binds to the String-source overload of sendNavControllerCommand,
        // because the other overload ends with a Fragment parameter that a lambda cannot fill. As
        // a result, nothing happens when no NavController is set.
        sendNavControllerCommand { navController ->
            navController.navigate(
                R.id.chatsMessagesV2Fragment,
                args,
            )
        }
    }

    /**
     * Set by setNavController and reset to null by removeNavController or clearNavController.
     * Almost every navigation command reads it through ?. and is silently skipped while it is
     * null.
     */
    private var navController: NavController? = null
    /**
     * Used to show DialogFragments and to scan for visible dialogs before a sheet is shown. It is
     * null between removeFragmentManager and the next setFragmentManager, and the code that needs
     * it then does nothing or returns false.
     */
    private var fragmentManager: FragmentManager? = null
    /**
     * The context passed to setContext. Most dialogs, pickers, snacks and tab changes need it to
     * be MainActivity and do nothing for any other context or for null.
     */
    private var activityContext: Context? = null
    /**
     * The application context captured in setContext. removeContext does not clear it, so it stays
     * available as a fallback while no activity is attached.
     */
    private var appContext: Context? = null
    /**
     * A ConcurrentHashMap key set, so adds, removes and lookups from different threads need no
     * extra locking. Ids are stored trimmed, and an id stays in the set until markChatClosed is
     * called with an id that trims to the same value.
     */
    private val openedChatRooms = ConcurrentHashMap.newKeySet<String>()

    /**
     * These four dependencies are resolved from Koin with get() while the object is being
     * initialised. Koin therefore has to be started before AppNavigationManager is first
     * referenced, or that first reference fails inside this initialiser.
     */
    private val appResources: AppResources = get()
    private val authorsRepo: RedesignAuthorRepo = get()

    private val authRepository: AuthRepository = get()
    private val mainUseCase: MainUseCase = get()

    /**
     * The preferences store that holds the chat V2 flag.
     */
    private val sharedPreferences: SharedPreferences = get()

    /**
     * A Cicerone Router used here only as a keyed result channel. Listeners registered under a
     * string result code receive what sendResult posts under that code, and no screen is routed
     * through this Router.
     */
    private val resultWire = Router()

    /**
     * Registers listener under key. The ResultListenerHandler comes straight from the Router and
     * is the caller's handle for removing the listener again.
     */
    override fun setResultListener(
        key: String,
        listener: ResultListener,
    ): ResultListenerHandler {
        return resultWire.setResultListener(key, listener)
    }

    /**
     * Posts data to whatever listener is registered under key. The receiver casts data back to the
     * type it expects, as pickVideoForCreateShortPost does with a List.
     */
    override fun sendResult(key: String, data: Any) {
        resultWire.sendResult(key, data)
    }

    override fun setNavController(navController: NavController) {
        this.navController = navController
    }

    /**
     * Has the same effect as clearNavController further down: both only null the field.
     */
    override fun removeNavController() {
        navController = null
    }

    /**
     * Keeps the given context for dialogs and snacks. Its application context is kept as well, for
     * calls that may run while no activity is attached.
     */
    override fun setContext(context: Context) {
        activityContext = context
        appContext = context.applicationContext
    }

    /**
     * Only the activity context is dropped. appContext survives, and clearChatRoomNotification
     * falls back to it.
     */
    override fun removeContext() {
        activityContext = null
    }

    override fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    override fun removeFragmentManager() {
        fragmentManager = null
    }

    /**
     * Logs the call, then runs command with the current NavController, or skips it when none is
     * set. Because the helper and its lambda are inline, a bare return inside command would return
     * from the calling method.
     */
    private inline fun sendNavControllerCommand(source: String? = null, command: (NavController) -> Unit) {
        // Apart from source, the message contains only this object's fun-interface flag and
        // qualified class name, so its text is the same for every command.
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source ${source} command ${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.apply { command(this) }
    }

    /**
     * Tab switching goes through MainActivity rather than the NavController. With any other
     * context, or with none, the call is ignored.
     */
    private fun changeTab(newTabId: Int) {
        (activityContext as? MainActivity)?.changeTab(newTabId)
    }

    /**
     * When authorsRepo.isHiddenRedactAble() is true, the user gets the red hidden-user snack and
     * block never runs. Otherwise block runs immediately, on the calling thread.
     */
    override fun navigateIfNotHiddenRedactable(block: () -> Unit) {
        if (authorsRepo.isHiddenRedactAble()) {
            showSnackHiddenUserErrorSnack()
        } else {
            block()
        }
    }

    /**
     * Same shape as the check above, but based on isHiddenUsable(). It answers with the
     * hidden-user dialog instead of a snack.
     */
    override fun navigateIfNotHiddenUsable(block: () -> Unit) {
        if (authorsRepo.isHiddenUsable()) {
            showHiddenUserDialog()
        } else {
            block()
        }
    }

    /**
     * The checks run in this order: login first, then the redactable check, then the usable check.
     * block runs only when all three pass, and only the first failing check shows anything to the
     * user.
     */
    override fun navigateIfNotHiddenRadactableOrUsable(block: () -> Unit) {
        doIfAuthorized {
            navigateIfNotHiddenRedactable {
                navigateIfNotHiddenUsable {
                    block()
                }
            }
        }
    }

    /**
     * Theme changes are applied by MainActivity; with any other context, or none, nothing happens.
     */
    override fun applyTheme(newTheme: Int) {
        (activityContext as? MainActivity)?.applyTheme(newTheme)
    }

    /**
     * Missing auth data, a null token, or a token that is empty or only whitespace all count as
     * logged out. In that case the closable auth screen opens instead of block.
     */
    override fun doIfAuthorized(block: () -> Unit) {
        if (!authRepository.getAuthData()?.accessToken.isNullOrBlank()) {
            block()
        } else {
            toAuth(true)
        }
    }

    /**
     * Shows a short toast on the activity context, and is dropped when no context is attached.
     */
    override fun showToast(message: String) {
        activityContext?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showSnack(message: String, type: SnackBarType) {
        (activityContext as? MainActivity)?.showSnack(
            SnackRequest.Text(
                when (type) {
                    // Each SnackBarType maps to its own attention icon. This when is used as a
                    // value and has no else branch, so a new enum value needs an icon here before
                    // the code compiles.
                    SnackBarType.GREEN -> R.drawable.ic_pack_attention_good
                    SnackBarType.RED -> R.drawable.ic_pack_attention_bad
                    SnackBarType.GRAY -> R.drawable.ic_pack_attention_gray
                },
                message,
            ),
        )
    }

    /**
     * Shows the in-app chat snack for data. It logs which reason stopped it when the context is
     * missing or is not MainActivity.
     */
    override fun showChatNotification(data: ChatSnackData) {
        val context = activityContext
        Log.d(
            "APP_TAG_SNACK",
            "AppNavigationManager.showChatNotification " +
                "activityContext=${context?.javaClass?.simpleName} roomId=${data.roomId}",
        )
        if (context == null) {
            Log.d("APP_TAG_SNACK", "showChatNotification skip: activityContext is null")
            return
        }
        val activity = context as? MainActivity
        if (activity == null) {
            Log.d("APP_TAG_SNACK", "showChatNotification skip: context is not MainActivity")
            return
        }
        activity.showSnack(
            SnackRequest.ChatMessage(data),
        )
    }

    /**
     * Room ids are trimmed before use, so " 42 " and "42" name the same entry. An id that is empty
     * after trimming is ignored.
     */
    override fun markChatOpened(roomId: String) {
        val key = roomId.trim()
        if (key.isEmpty()) return
        openedChatRooms.add(key)
        Log.d("APP_TAG_SNACK", "markChatOpened roomId=$key opened=$openedChatRooms")
    }

    /**
     * Removes the trimmed id. Removing an id that was never marked changes nothing, and blank ids
     * are ignored.
     */
    override fun markChatClosed(roomId: String) {
        val key = roomId.trim()
        if (key.isEmpty()) return
        openedChatRooms.remove(key)
        Log.d("APP_TAG_SNACK", "markChatClosed roomId=$key opened=$openedChatRooms")
    }

    /**
     * A blank id is never reported as opened, because the isNotEmpty check runs before the set
     * lookup.
     */
    override fun isChatOpened(roomId: String): Boolean {
        val key = roomId.trim()
        val opened = key.isNotEmpty() && openedChatRooms.contains(key)
        Log.d("APP_TAG_SNACK", "isChatOpened roomId=$key result=$opened opened=$openedChatRooms")
        return opened
    }

    /**
     * Clears the system notification for one room through ChatRoomNotifications. It uses the same
     * trimming and blank-id rule as the open and close markers.
     */
    override fun clearChatRoomNotification(roomId: String) {
        val key = roomId.trim()
        if (key.isEmpty()) return
        // Prefers the activity context but falls back to the application context, so notifications
        // can still be cleared after removeContext. Only when setContext was never called is there
        // nothing to clear with.
        val context = activityContext ?: appContext
        if (context == null) {
            Log.d("APP_TAG_SNACK", "clearChatRoomNotification skip: activityContext is null roomId=$key")
            return
        }
        ChatRoomNotifications.clearRoomNotification(context, key)
        Log.d("APP_TAG_SNACK", "clearChatRoomNotification roomId=$key")
    }

    /**
     * Red snack with the hidden_user_error text. navigateIfNotHiddenRedactable shows it when it
     * blocks a command.
     */
    override fun showSnackHiddenUserErrorSnack() {
        (activityContext as? MainActivity)?.showSnack(
            SnackRequest.Text(
                R.drawable.ic_pack_attention_bad,
                appResources.getString(R.string.hidden_user_error),
            ),
        )
    }

    /**
     * Clipboard copying is left to MainActivity; with any other context nothing is copied.
     */
    override fun copyText(label: String, textToCopy: String) {
        (activityContext as? MainActivity)?.copyText(
            label = label,
            textToCopy = textToCopy,
        )
    }

    /**
     * Copies post.url under a fixed clip label, then reports success in a green snack. Both steps
     * need the context to be MainActivity, so with any other context neither happens.
     */
    override fun copyPostLink(post: Post) {
        copyText("Drivehub", post.url)
        showSnack("Link copied successfully", SnackBarType.GREEN)
    }

    /**
     * Pops the top back-stack entry through the helper, so the call is skipped when no controller
     * is set.
     */
    override fun back() {
        sendNavControllerCommand {
            it.popBackStack()
        }
    }

    /**
     * Pops back to the explore tab's root and keeps it, because inclusive is false. Every screen
     * opened above the root is removed.
     */
    override fun backToExplore() {
        sendNavControllerCommand {
            it.popBackStack(R.id.navigation_explore, false)
        }
    }

    /**
     * The dialog's simple class name is used as its fragment tag, so two dialogs of one class
     * share a tag. Without a FragmentManager the dialog is not shown.
     */
    override fun showDialogFragment(dialogFragment: DialogFragment) {
        fragmentManager?.apply {
            dialogFragment.show(this, dialogFragment::class.simpleName)
        }
    }

    /**
     * Opens the long-text sheet as a navigation destination rather than through the
     * FragmentManager, so it is added to the NavController back stack.
     */
    override fun showLongTextBottomSheetDialog(title: String, text: String) {
        val args = BaseGroupieBottomSheetCoordinatorDialogArgs.Builder(
            title,
            text,
        ).build().toBundle()
        sendNavControllerCommand {
            it.navigate(
                R.id.baseGroupieBottomSheetCoordinatorDialog,
                args,
            )
        }
    }

    // Shows dialogs and pickers and navigates between screens through the context and
    // nav controller held by this object.

    // --- Основные методы навигации ---

    override fun showAlertDialog(alertDialogBuilder: (AlertDialog.Builder).() -> Unit) {
        // The caller's lambda is typed on AlertDialog.Builder and applied to a
        // MaterialAlertDialogBuilder, which extends it. Callers can therefore set the title,
        // message and buttons as on a plain builder, while the app's dialog style is applied.
        activityContext?.let {
            MaterialAlertDialogBuilder(it, R.style.AlvetecRedesignDialog)
                .apply(alertDialogBuilder)
                .show()
        }
    }

    /**
     * The dialog shows itself from the given context; nothing happens while no context is
     * attached.
     */
    override fun showBottomSheetAlertDialog(bottomSheetAlertDialog: BaseBottomSheetAlertDialog) {
        activityContext?.let {
            bottomSheetAlertDialog.show(it)
        }
    }

    /**
     * Same as the method above, for the BaseBottomSheetDialog2 type.
     */
    override fun showBottomSheetAlertDialog2(bottomSheetAlertDialog: BaseBottomSheetDialog2) {
        activityContext?.let {
            bottomSheetAlertDialog.show(it)
        }
    }

    /**
     * Identical to showAlertDialog except that it uses the delete dialog style.
     */
    override fun showDeleteAlertDialog(alertDialogBuilder: (AlertDialog.Builder).() -> Unit) {
        activityContext?.let {
            MaterialAlertDialogBuilder(it, R.style.AlvetecRedesignDialog_Delete)
                .apply(alertDialogBuilder)
                .show()
        }
    }

    /**
     * Shows the platform date picker. onDatePicked receives a Joda LocalDate, and only when the
     * user confirms a date.
     */
    override fun showDatePickerDialog(
        canSelectFeature: Boolean,
        startDate: LocalDate?,
        onDatePicked: (LocalDate) -> Unit,
    ) {
        activityContext?.let {
            val dialog = DatePickerDialog(it)

            // Without canSelectFeature the latest selectable day is now, so future dates cannot be
            // picked. With it, no upper limit is set here.
            if (!canSelectFeature) {
                dialog.datePicker.maxDate = Date().time
            }

            startDate?.let {
                // Joda months run from 1 to 12, while DatePicker months run from 0 to 11, hence
                // the minus one. For example, a startDate in March (3) opens the picker on month
                // 2.
                dialog.updateDate(it.year, it.monthOfYear - 1, it.dayOfMonth)
            }

            // The listener's month is 0-based again, so a month of 2 comes back as March (3) after
            // the plus one below.
            dialog.setOnDateSetListener { _, year, month, dayOfMonth ->
                Log.d(
                    "APP_TAG",
                    "showDatePickerDialog: year $year month $month dayOfMonth $dayOfMonth",
                )
                // Builds the result from today's date by replacing the year, then the month, then
                // the day. None of today's fields remain in the value handed to onDatePicked.
                val date = LocalDate.now()
                    .withYear(year)
                    .withMonthOfYear(month + 1)
                    .withDayOfMonth(dayOfMonth)
                onDatePicked.invoke(date)
            }

            dialog.show()
        }
    }

    override fun showDateTimePickerDialog(
        startDate: LocalDateTime,
        onDatePicked: (LocalDateTime) -> Unit,
    ) {
        activityContext?.let {
            // Picks a time only. The result keeps startDate's date and seconds and replaces the
            // hour and minute. The dialog opens on startDate's time and uses a 12-hour clock
            // because is24hours is false.
            TimePickerDialog(
                it,
                R.style.AlvetecRedesignDialog,
                { _, hour, minute ->
                    val date = startDate.withHourOfDay(hour).withMinuteOfHour(minute)
                    onDatePicked.invoke(date)
                },
                startDate.hourOfDay,
                startDate.minuteOfHour,
                false, // is24hours
            ).show()
        }
    }

    /**
     * Shares plain text through the shareText extension. The chooser title is the given title,
     * otherwise the title_share string, otherwise the literal fallback.
     */
    override fun share(string: String, title: String?) {
        activityContext?.let { context ->
            val titleVar =
                title ?: activityContext?.getString(R.string.title_share) ?: "Share"
            context.shareText(string, titleVar)
        }
    }

    /**
     * Opens the free-text input screen. The title, hint, description, initial value, resultCode
     * and both length limits go into the generated args in that order.
     */
    override fun toInputTextScreen(
        title: String,
        hint: String,
        description: String,
        initValue: String,
        resultCode: String,
        minLength: Int,
        maxLength: Int,
    ) {
        InputTextScreenFragmentArgs
            .Builder(title, hint, description, initValue, resultCode, minLength, maxLength)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                // Navigates directly instead of through sendNavControllerCommand, but the ?. has
                // the same effect: with no controller there is no navigation.
                navController?.navigate(R.id.inputTextScreenFragment, this)
            }
    }

    override fun toInputSelectItemScreen(
        title: String,
        resultCode: String,
        items: List<InputSelectItem>,
    ) {
        InputSelectItemFragmentArgs
            .Builder(title, resultCode)
            .build()
            .toBundle()
            .apply {
                // The items do not go through the generated args. They are added as a Parcelable
                // array under the INPUT_ITEMS_ARG key, so the receiving screen has to read that
                // exact key.
                putParcelableArray("INPUT_ITEMS_ARG", items.toTypedArray())
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.inputSelectItemFragment, this)
            }
    }

    override suspend fun openGoogleAuth(
        coroutineScope: CoroutineScope,
        handler: (GetCredentialResponse) -> Unit,
    ) {
    }

    /**
     * Returns null both when no context is attached and when the context is not MainActivity.
     * Callers therefore get either the main activity or nothing.
     */
    override suspend fun getActivityContext(): Context? = activityContext as? MainActivity

    /**
     * Image pickers are started by MainActivity. With any other context, a warning is logged and
     * no picker opens.
     */
    override fun openSingleImagePicker(
        actionName: String,
        resultCode: String,
    ) {
        val activity = activityContext as? MainActivity
        if (activity == null) {
            Log.w("APP_TAG", "openSingleImagePicker: MainActivity context missing")
            return
        }

        activity.startVisualPickSingleImage(resultCode)
    }

    override fun openMultipleImagesPicker(
        actionName: String,
        resultCode: String,
        minPhotos: Int,
        maxPhotos: Int,
    ) {
        val activity = activityContext as? MainActivity
        if (activity == null) {
            Log.w("APP_TAG", "openMultipleImagesPicker: MainActivity context missing")
            return
        }

        // The requested maximum is clamped to the range 1..GalleryPickLimits.MAX_IMAGES. For
        // example, 0 becomes 1, and anything above the limit becomes the limit.
        activity.startVisualPickMultipleImages(
            resultCode,
            maxPhotos.coerceIn(1, GalleryPickLimits.MAX_IMAGES),
        )
    }

    override fun openVideoPicker(
        actionName: String,
        resultCode: String,
        minItems: Int,
        maxItems: Int,
        maxVideoLength: Int,
    ) {
        val activity = activityContext as? MainActivity
        if (activity == null) {
            Log.w("APP_TAG", "openVideoPicker: MainActivity context missing")
            return
        }

        // maxItems and maxVideoLength are handed to MainActivity as given.
        // pickVideoForCreateShortPost asks for exactly one item of at most 60 here.
        activity.startVisualPickVideo(
            resultCode,
            maxItems,
            maxVideoLength,
        )
    }

    override fun openImageCrop(
        imageToCropUri: Uri,
        resultCode: String,
        cropType: ImageCropType,
    ) {
        activityContext?.let {
            // The ?: return leaves the whole method, because let is inline. Cropping therefore
            // starts only for a MainActivity context.
            val mainActivity = it as? MainActivity ?: return

            mainActivity.startImageCrop(imageToCropUri, resultCode, cropType)
        }
    }

    /**
     * Passes resultCode and the MIME type list to MainActivity's document picker, and returns
     * early for any other context.
     */
    override fun openDocumentPick(
        resultCode: String,
        mimeTypes: List<String>,
    ) {
        activityContext?.let {
            val mainActivity = it as? MainActivity ?: return

            mainActivity.pickDocument(resultCode, mimeTypes)
        }
    }

    /**
     * Builds a new choice sheet on every call. The tapped item goes to listener, and onDismiss,
     * when given, is passed to the dialog unchanged.
     */
    override fun showBottomSheetChoiceDialog(
        title: String?,
        subTitle: String?,
        choices: List<BottomSheetChoiceItem>,
        listener: BottomSheetChoiceListener,
        addDivider: Boolean,
        addDaragger: Boolean,
        onDismiss: (() -> Unit)?,
    ) {
        activityContext?.let {
            BottomSheetChoiceDialog(title, subTitle, choices, listener, addDivider, addDaragger, onDismiss).show(it)
        }
    }

    /**
     * Returns the Dialog produced by show(), or null when no context is attached and nothing was
     * shown.
     */
    override fun showCustomBottomSheetGroupieDialog(items: List<Group>): Dialog? {
        return activityContext?.let {
            CustomBottomSheetAlertDialog(items).show(it)
        }
    }

    /**
     * The dialog that navigateIfNotHiddenUsable shows when it blocks a command.
     */
    override fun showHiddenUserDialog() {
        activityContext?.let {
            HiddenUserDialog().show(it)
        }
    }

    /**
     * Passes the invite count, link and code into a new dialog on the activity context.
     */
    override fun inviteUsersDialog(
        usersCount: Int,
        link: String,
        code: String,
    ) {
        activityContext?.let {
            InviteUsersDialog(usersCount, link, code).show(it)
        }
    }

    /**
     * Pushes the auth screen. isClosable is true when this is reached from doIfAuthorized.
     */
    override fun toAuth(isClosable: Boolean) {
        RedesignAuthFragmentArgs
            .Builder()
            .setIsClosable(isClosable)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.redesignAuthFragment, this)
            }
    }

    /**
     * A plain push without arguments; like the other direct calls, it is skipped when no
     * controller is set.
     */
    override fun toAuthLogin() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignAuthLoginFragment)
    }

    override fun toAuthSignUpLink() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignAuthSignUpLinkFragment)
    }

    /**
     * First sign-up step; only the optional promo code is known at this point.
     */
    override fun toAuthSignUp(promoCode: String?) {
        RedesignSignUpFragmentArgs
            .Builder(promoCode)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.redesignAuthSignUpFragment, this)
            }
    }

    /**
     * Second step; it carries the promo code forward and adds the username.
     */
    override fun toAuthSignUpNames(
        promoCode: String?,
        username: String,
    ) {
        RedesignSignUpNamesFragmentArgs
            .Builder(promoCode, username)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.redesignAuthSignUpNamesFragment, this)
            }
    }

    /**
     * Third step; it receives every value gathered so far. Each step passes the earlier values on
     * as arguments, and this object stores none of them.
     */
    override fun toAuthSignUpEmail(
        promoCode: String?,
        username: String,
        firstName: String,
        lastName: String,
    ) {
        RedesignSignUpEmailFragmentArgs
            .Builder(promoCode, username, firstName, lastName)
            .build()
            .toBundle()
            .apply {
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source null command " +
                        "${this@AppNavigationManager::class.isFun} ${this@AppNavigationManager::class.qualifiedName}",
                )
                navController?.navigate(R.id.redesignAuthSignUpEmailFragment, this)
            }
    }

    override fun toAuthSocialComplete() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignSocialsAuthCompleteFragment)
    }

    /**
     * Tells MainActivity that the login session has closed, then resets the first-time-auth flag.
     * When a context exists but is not MainActivity, the ?: return leaves the whole method, so the
     * flag is not reset. With no context at all, the flag is still reset.
     */
    override fun onLogoutSuccess() {
        activityContext?.let {
            val mainActivity = it as? MainActivity ?: return

            mainActivity.onLoginClose()
        }
        mainUseCase.setFirstTimeAuthShown(false)
    }


    /**
     * Runs after a successful login. With showOnboarding it pushes onboarding on top and leaves
     * the auth screens in place. Otherwise it unwinds the auth screens and switches to the home
     * tab.
     */
    override fun onAuthorized(showOnboarding: Boolean) {
        Log.d("APP_TAG", "AppNavigationManager onAuthorized: showOnboarding $showOnboarding")
        // A context that is not the main activity stops the whole call
        val activity = activityContext?.let { it as? MainActivity ?: return }
        if (showOnboarding) {
            toOnboarding()
        } else {
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source onAuthorized command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            val controller = navController
            if (controller != null) {
                // previousBackStackEntry is the entry just below the current one. Its destination
                // decides how far the stack unwinds.
                val destId = controller.previousBackStackEntry?.destination?.id
                if (destId in resetAfterLoginDestinations) {
                    // When that destination is in resetAfterLoginDestinations, the stack is popped
                    // down to the graph's start destination, which stays.
                    controller.popBackStack(controller.graph.startDestinationId, false)
                } else {
                    // In every other case only the auth screen and anything pushed above it are
                    // removed, because inclusive is true.
                    controller.popBackStack(R.id.redesignAuthFragment, true)
                }
            }
            // Runs even when no controller is set, although changeTab itself needs a MainActivity
            // context.
            toTabHome()
        }
        // Told last, so a push or link kept pending until login opens over the screen the login
        // led to instead of being popped with the auth screens.
        activity?.onAuthorized()
    }

    override fun onHiddenUserOpened() {
        (activityContext as? MainActivity)?.onHiddenUserOpened()
    }

    /**
     * Pushes onboarding over whatever is current, including the auth screens when it is called
     * from onAuthorized.
     */
    override fun toOnboarding() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source toOnboarding command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignOnboardingFragment)
    }

    /**
     * Finishing onboarding takes the same non-onboarding path as a login, which unwinds the back
     * stack and selects the home tab.
     */
    override fun closeOnboarding() {
        Log.d("APP_TAG", "AppNavigationManager closeOnboarding ")
        onAuthorized(false)
    }

    /**
     * The filter screens are pushed one on top of another; closeFilters pops all of them at once.
     */
    override fun toExploreFiltersAll() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignExploreFiltersAll)
    }

    /**
     * isNavClose is the only argument of the make filter screen.
     */
    override fun toExploreFilterMake(isNavClose: Boolean) {
        val args =
            RedesignExploreFilterMakeFragmentArgs.Builder(isNavClose).build().toBundle()

        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignExploreFiltersMake, args)
    }

    override fun toExploreFilterModel() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignExploreFiltersModel)
    }

    override fun toExploreFilterGen() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignExploreFiltersGen)
    }

    /**
     * The trim goes into the args as a typed value together with the vehicle title.
     */
    override fun toExploreTrimDetail(
        vehicleTitle: String,
        trim: CatalogTrim
    ) {
        val args = ExploreTrimDetailFragmentArgs.Builder(vehicleTitle, trim).build().toBundle()

        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.exploreTrimDetailFragment, args)
    }

    /**
     * Pops to the explore root and keeps it, which closes every filter screen opened by the
     * methods above.
     */
    override fun closeFilters() {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.popBackStack(R.id.navigation_explore, false)
    }

    override fun toCatalogNewAuthors(authorType: String) {
        val args =
            RedesignCatalogNewAuthorsFragmentArgs.Builder(authorType).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignCatalogNewAuthorsFragment, args)
    }

    /**
     * Home is reached by a tab switch only; this call does not touch the back stack.
     */
    override fun toTabHome() {
        Log.d("APP_TAG", "AppNavigationManager toTabHome: ")
        changeTab(R.id.navigation_home)
    }

    override fun toTabExplore() {
        changeTab(R.id.navigation_explore)
    }

    /**
     * Selects the profile tab, then pops to its root, so screens pushed inside the tab are
     * dropped.
     */
    override fun toProfileMyTab() {
        changeTab(R.id.navigation_profile)
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.popBackStack(R.id.navigation_profile, false)
    }

    override fun openUserSheetDialog() {
        showDialogFragment(UserSheetDialog())
    }

    /**
     * Routes by author.type through the slug overload below.
     */
    override fun navigateToAuthor(author: Author) {
        navigateToAuthor(author.slug, author.type)
    }

    /**
     * Each PosterType goes to its own screen, all keyed by slug: a user profile, a channel or a
     * logbook.
     */
    override fun navigateToAuthor(slug: String, authorType: PosterType) {
        when (authorType) {
            PosterType.USER -> openAuthorProfile(slug)
            PosterType.CHANNEL -> openChannel(slug)
            PosterType.LOGBOOK -> openLogbook(slug)
        }
    }

    override fun navigateToChannel(slug: String) {
        openChannel(slug)
    }

    override fun navigateToLogbook(slug: String) {
        openLogbook(slug)
    }

    /**
     * The profile slug goes in through a setter on the Builder. For channel and logbook, the slug
     * is a required constructor argument instead.
     */
    override fun openAuthorProfile(slug: String) {
        val args = ProfileRedesignFragmentArgs.Builder().setSlug(slug).build()
        navController?.navigate(R.id.profile_fragment_redesign, args.toBundle())
    }

    override fun openChannel(slug: String) {
        val args = RedesignChannelFragmentArgs.Builder(slug).build()
        navController?.navigate(R.id.redesign_channel, args.toBundle())
    }

    override fun openLogbook(slug: String) {
        val args = RedesignLogbookFragmentArgs.Builder(slug).build()
        navController?.navigate(R.id.redesign_logbook, args.toBundle())
    }

    // Редактирование профиля
    override fun toProfileEditing(
        userDetails: UserDetails,
        generalInfo: AuthorGeneralInfo
    ) {
        // Profile editing goes to the settings screen keyed by the user's slug.
        navigateToSettings(userDetails.slug)
    }

    /**
     * The channel edit screen is keyed by author.slug.
     */
    override fun toChannelEdition(
        details: ChannelDetails,
        generalInfo: AuthorGeneralInfo,
        author: Author
    ) {
        val args: Bundle =
            RedesignChannelEditFragmentArgs.Builder(author.slug)
                .build()
                .toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignChannelEditFragment, args)
    }

    override fun toChannelMainInfo(channelSlug: String) {
        val args: Bundle =
            RedesignChannelMainInfoFragmentArgs.Builder(channelSlug).build()
                .toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignChannelMainInfoFragment, args)
    }

    /**
     * Avatar editing is stopped by the usable check, which shows the hidden-user dialog instead.
     */
    override fun toChannelEditAvatar(channelSlug: String) {
        navigateIfNotHiddenUsable {
            val args: Bundle =
                RedesignChannelAvatarFragmentArgs.Builder(channelSlug).build()
                    .toBundle()
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source null command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignChannelAvatarFragment, args)
        }
    }

    override fun toChannelEditors(channelSlug: String) {
        val args: Bundle =
            RedesignChannelEditorsFragmentArgs.Builder(channelSlug).build()
                .toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignChannelEditorsFragment, args)
    }

    /**
     * The logbook edit screen is keyed by slug alone.
     */
    override fun toLogbookEdition(
        slug: String,
        generalInfo: AuthorGeneralInfo
    ) {
        val arg: Bundle = RedesignLogbookEditFragmentArgs.Builder(slug).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignLogbookEditFragment, arg)
    }

    override fun toLogbookEditMainInfo(slug: String) {
        // Here the second Builder argument is null. toLogbookCreation passes null for both
        // arguments, and toAutoBrandChannelLogbookCreation passes the channel slug second, so one
        // destination serves editing, creation and auto-brand creation.
        val arg: Bundle = RedesignLogbookEditMainInfoFragmentArgs.Builder(slug, null).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignLogbookEditMainInfoFragment, arg)
    }

    override fun toLogbookEditAdditionalInfo(slug: String) {
        val arg: Bundle = RedesignLogbookEditAdditionalInfoFragmentArgs.Builder(slug).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignLogbookEditAdditionalInfoFragment, arg)
    }

    /**
     * Cover editing runs behind the usable check.
     */
    override fun toLogbookEditCover(slug: String) {
        navigateIfNotHiddenUsable {
            val arg: Bundle =
                RedesignLogbookCoverFragmentArgs.Builder(slug).build().toBundle()
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source null command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignLogbookCoverFragment, arg)
        }
    }

    override fun toLogbookTransfer(logbookSlug: String) {
        val args =
            LogbookTransferFragmentArgs.Builder(logbookSlug).build().toBundle()
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source null command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.logbookTransferFragment, args)
    }

    // Navigation commands that open logbook, post, gallery, tag, follow, media and dev screens.
    // Each command builds its arguments, logs the command and navigates through the shared
    // NavController; nothing happens while no controller is set.

  override fun toDevIconsCatalog() {
    // source is always null here and is used only in the log line. That line matches the text the
    // helper logs.
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.devIconsCatalogFragment)
  }

  override fun toDevFcmToken() {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.devFcmTokenFragment)
  }

  // --- Logbook ---

  override fun toLogbookFormerOwnersYears(subOwnerId: Int) {
    // subOwnerId is passed to the years screen as an Int argument.
    val args = LogbookFormerOwnersYearsFragmentArgs.Builder(subOwnerId).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookFormerOwnersYearsFragment, args)
  }

  override fun toLogbookTransferSearch(logbookSlug: String) {
    val args = LogbookTransferSearchFragmentArgs.Builder(logbookSlug).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookTransferSearchFragment, args)
  }

  override fun toLogbookFormerOwnersManage(logbookSlug: String) {
    val args = LogbookFormerOwnersManageFragmentArgs.Builder(logbookSlug).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookFormerOwnersManageFragment, args)
  }

  override fun toLogbookFormerOwnersSearch(logbookSlug: String, owners: List<String>) {
    // The owners list becomes a String array, because the generated args take an array here.
    val args = LogbookFormerOwnersSearchFragmentArgs.Builder(logbookSlug, owners.toTypedArray()).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookFormerOwnersSearchFragment, args)
  }

  override fun toLogbookOwners(owners: Array<LogbookOwnerEntry>) {
    val args = LogbookOwnersFragmentArgs.Builder(owners).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookOwnersFragment, args)
  }

  override fun toLogbookPostCoOwnerPublishReject(postId: Int) {
    val args = LogbookPostCoOwnerPublishRejectFragmentArgs.Builder(postId).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.logbookPostCoOwnerPublishRejectFragment, args)
  }

  // --- Post ---

  override fun openPostDetails(postSlug: String, post: Post?) {
    // This destination is also used by the two methods below; they differ only in the two Booleans
    // and in the post. The values are false,false here, false,true when opened from a logbook, and
    // true,false for co-owner approval, where no Post is passed.
    val args = RedesignPostDetailsFragmentArgs.Builder(postSlug, post, false, false).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(
      R.id.redesignPostDetailsFragment,
      args,
    )
  }

  override fun openPostDetailsFromLogbook(postSlug: String, post: Post?) {
    val args = RedesignPostDetailsFragmentArgs.Builder(postSlug, post, false, true).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(
      R.id.redesignPostDetailsFragment,
      args,
    )
  }

  override fun openPostDetailsCoOwnerApprove(postSlug: String) {
    val args = RedesignPostDetailsFragmentArgs.Builder(postSlug, null, true, false).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(
      R.id.redesignPostDetailsFragment,
      args,
    )
  }

  /**
   * The comments dialog is a navigation destination, so it joins the NavController back stack.
   */
  override fun openPostCommentsDialog(postSlug: String) {
    val args = PostCommentsDialogFragmentArgs.Builder(postSlug).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.postCommentsDialog, args)
  }

  override fun openPostRepostDialog(post: Post) {
    val args = PostRepostDialogFragmentArgs.Builder(post).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.postRepostDialog, args)
  }

  override fun onGalleryItemClicked(media: List<TusMedia>, position: Int) {
    // Entries whose toMotoMedia() returns null are dropped before the gallery is opened. position
    // is shifted back by the number of dropped entries before it, so it indexes the kept list.
    val converted = media.map { it.toMotoMedia() }
    val motoMedia = converted.filterNotNull()
    // Example: for converted [a, null, b, c] and position 2, take(2) is [a, null], which holds one
    // non-null entry, so index 1 points at b in the kept list [a, b, c]. An empty kept list gives
    // 0.
    val motoPosition = converted.take(position).count { it != null }
      .coerceAtMost(motoMedia.lastIndex.coerceAtLeast(0))
    onMotoGalleryItemClicked(motoMedia, motoPosition)
  }

  override fun onMotoGalleryItemClicked(media: List<MotoMedia>, position: Int) {
    // The whole list travels as one JSON String argument. The custom adapters decide how MotoMedia
    // and Uri are written, so the gallery has to read the string back with matching adapters.
    val mediaGson: String = GsonBuilder()
      .registerTypeAdapter(MotoMedia::class.java, MotoMediaDeserializer())
      .registerTypeAdapter(MotoMedia::class.java, MotoMediaSerializer())
      .registerTypeAdapter(Uri::class.java, UriDeserializer())
      .registerTypeAdapter(Uri::class.java, UriSerializer())
      .create().toJson(media)
    // setShowPosition chooses which item the gallery shows first.
    val args = GalleryFragmentArgs.Builder(mediaGson).setShowPosition(position).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.galleryFragment, args)
  }

  override fun toTagPosts(tag: Tag) {
    val args = TagPostsFragmentArgs.Builder(tag).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.tagPostsFragment, args)
  }

  override fun toFollowList(slug: String, initialTab: String, showTabs: Boolean) {
    // Uses a hand-built Bundle with the literal keys slug, initialTab and showTabs, so the follow
    // list screen has to read those same keys.
    val bundle = Bundle().apply {
      putString("slug", slug)
      putString("initialTab", initialTab)
      putBoolean("showTabs", showTabs)
    }
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.followListFragment, bundle)
  }

  /**
   * Opens the app settings screen without arguments.
   */
  override fun toSettings(author: Author) {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.redesignAppSettingsFragment)
  }

  /**
   * This and the next three screens take the same slug, name and link triple, each through its own
   * generated args.
   */
  override fun toMediaScreen(slug: String, name: String, link: String) {
    val args = RedesignMediaFragmentArgs.Builder(slug, name, link).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.redesignMediaFragment, args)
  }

  override fun toAllChannelsScreen(slug: String, name: String, link: String) {
    val args = RedesignAllChannelsFragmentArgs.Builder(slug, name, link).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.redesignAllChannelsFragment, args)
  }

  override fun toAllLogbooksScreen(slug: String, name: String, link: String) {
    val args = RedesignAllLogbooksFragmentArgs.Builder(slug, name, link).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.redesignAllLogbooksFragment, args)
  }

  override fun toAllAutoBrandLogbooksScreen(slug: String, name: String, link: String) {
    val args = RedesignAllAutoBrandLogbooksFragmentArgs.Builder(slug, name, link).build().toBundle()
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.redesignAllAutoBrandLogbooksFragment, args)
  }

  /**
   * Test and design-system screens, pushed without arguments.
   */
  override fun toTestMessagesRecycler() {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.testMessagesRecyclerFragment)
  }

  override fun toTestMessageTextWithInfo() {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.testMessageTextWithInfoFragment)
  }

  override fun toDesignSystemRecyclerItems() {
    val source: Any? = null
    Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source $source command ${this::class.isFun} ${this::class.qualifiedName}")
    navController?.navigate(R.id.designSystemRecyclerItemsFragment)
  }


    /**
     * Called from the video picker result. It opens the short-video editor for the picked video.
     */
    private fun onCreateShortVideoPicked(
        author: Author?,
        videoDto: VideoDto,
    ) {
        Log.d("APP_TAG", "onCreateShortVideoPicked: videoDto $videoDto author $author")
        // The launch returns at once. The coroutine enters Dispatchers.IO and then switches to
        // Dispatchers.Main before toRedesignShortVideoPostEditor runs.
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
     * Registers the result listener before opening the picker, so a result is never posted before
     * a listener exists. Every call uses the same fixed key.
     */
    private fun pickVideoForCreateShortPost(author: Author?) {
        val pickShortVideoResultCode = "APP_NAVIGATOR_PICK_SHORT_VIDEO_RESULT"
        setResultListener(pickShortVideoResultCode) { result ->
            (result as? List<*>)?.firstOrNull()?.let {
                // Only the first list element is used. A non-list or empty result does nothing,
                // and a first element that is not a VideoDto throws ClassCastException.
                onCreateShortVideoPicked(author, it as VideoDto)
            }
        }
        // The limits are one video of up to 60 seconds, matching the "Video up to 1 minute" text in
        // the chooser.
        openVideoPicker(
            actionName = "Insert",
            resultCode = pickShortVideoResultCode,
            maxItems = 1,
            minItems = 1,
            maxVideoLength = 60,
        )
    }

    /**
     * Behind the usable check, offers a regular post and a short video in a two-item choice sheet.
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

            // The title is null, and the parameters not named here keep their default values.
            showBottomSheetChoiceDialog(
                null,
                choices = listOf(choicePost, choiceShortVideo),
                listener = object : BottomSheetChoiceListener {
                    override fun onChoice(item: BottomSheetChoiceItem) {
                        // The tapped item is compared with == against the two items built above.
                        // Any other item matches neither branch and nothing happens.
                        when (item) {
                            choicePost -> toRedesignPostEditor(author)
                            choiceShortVideo -> pickVideoForCreateShortPost(author)
                        }
                    }
                },
            )
        }
    }

    /**
     * Opens the post editor for the author with no post to edit.
     */
    override fun toPostCreation(
        author: Author,
        isShortVideo: Boolean,
    ) {
        toRedesignPostEditor(author)
    }

    /**
     * Opens the editor on the post's own author, with the post's slug set as the post to edit.
     */
    override fun toPostEdition(
        postForEdit: Post,
        isShortVideo: Boolean,
    ) {
       toRedesignPostEdition(postForEdit.author, postForEdit)
    }

    /**
     * Takes the same route as toPostEdition: the editor opens in edit mode on the given post.
     */
    override fun toRePostEdition(postForEdit: Post) {
        toRedesignPostEdition(postForEdit.author, postForEdit)
    }

    /**
     * All editor variants share one destination. This one sets none of editPostSlug,
     * repostPostSlug or shortVideoDto.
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
        // The edit variant sets the slug of the post to edit.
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
     * Reposting runs behind the login check and both hidden checks. The editor receives the slug
     * of the post being reposted.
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
     * Short-video variant; the picked VideoDto travels to the editor as an argument.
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
     * Opens the link input screen with the caller's resultCode and an optional initial link.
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

    /**
     * Tag, preview and short preview screens are pushed without arguments.
     */
    override fun toRedesignPostPublishTags() {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.navigate(R.id.redesignPostPublishTagsFragment)
    }

    /**
     * The category screen receives the caller's resultCode.
     */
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

    /**
     * The publish settings screen receives the author the post is published as.
     */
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

    /**
     * The drafts screen receives a resultCode and whether to list shorts.
     */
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
     * Pops back to the editor and keeps it, which closes the preview and publish screens opened
     * over it.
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
     * Removes the editor and everything above it. Then, only when a slug is given, it opens the
     * new post's details on top of what remains.
     */
    override fun closePostCreation(createdPostSlug: String?) {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        navController?.let { controller ->
            controller.popBackStack(R.id.redesignPostEditorFragment, true)
            // A null slug only closes post creation.
            if (createdPostSlug != null) {
                openPostDetails(createdPostSlug, null)
            }
        }
    }

    /**
     * After the editor is popped, the created short is opened through toShortAuthor on page 1 with
     * 100 per page, showing only that video.
     */
    override fun closeShortPostCreation(createdPost: Post) {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}",
        )
        // Popping first means that going back from the shorts screen returns to where post
        // creation began, not to the editor.
        navController?.let { controller ->
            controller.popBackStack(R.id.redesignPostEditorFragment, true)
            toShortAuthor(
                authorSlug = createdPost.author.slug,
                selectedShortSlug = createdPost.slug,
                initPage = 1,
                initPerPage = 100,
                isOnlySelectedVideo = true,
            )
        }
    }

    /**
     * Logbook creation passes null for both Builder arguments of the main info screen and runs
     * behind all three checks.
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

    /**
     * Only the usable check runs here; the login and redactable checks that toLogbookCreation
     * applies are not part of this path.
     */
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
     * Channel creation reuses the channel main info screen and runs behind all three checks.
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
     * The settings screen is keyed by slug; toProfileEditing also comes here.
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


    /**
     * Has the same effect as removeNavController.
     */
    override fun clearNavController() {
        navController = null
    }

    /**
     * Second overload of the helper. Calls that name the commandNavController argument select it.
     * The command runs with the NavController as its receiver, and the elvis return leaves the
     * helper before the command is invoked when no controller is set.
     */
    private inline fun sendNavControllerCommand(
        commandNavController: NavController.() -> Unit,
        source: Fragment? = null
    ) {
        Log.d("APP_TAG","AppNavigationManager sendNavControllerCommand: source $source command ${this::class.isFun} ${this::class.qualifiedName}")
        commandNavController.invoke(navController ?: return)
    }

    /**
     * Each crossposting command builds its args and hands the navigate call to the receiver-style
     * helper.
     */
    override fun toSettingsSocials() {
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsSocialsFragment)
            }
        )
    }

    override fun toSettingsCrossposting(authorSlug: String) {
        val args = SettingsCrosspostingFragmentArgs.Builder(authorSlug).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsCrosspostingFragment, args)
            }
        )
    }

    /**
     * urlToLoad, resultCode and connectData go into the connect screen's args in that order.
     */
    override fun toSettingsConnectInstagram(
        urlToLoad: String,
        resultCode: String,
        connectData: CrosspostingInstagramConnectData
    ) {
        val args = SettingsCrosspostingConnectInstagramFragmentArgs.Builder(
            urlToLoad,
            resultCode,
            connectData
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsCrosspostingConnectInstagramFragment, args)
            }
        )
    }

    override fun toSettingsCrosspostingConnectedDetails(authorSlug: String) {
        val args = CrosspostingConnectedDetailsFragmentArgs.Builder(authorSlug).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsCrosspostingConnectedDetailsFragment, args)
            }
        )
    }

    override fun toSettingsCrosspostingSelectAuthor(selectedAuthorSlug: String, resultCode: String) {
        val args = SettingsCrosspostingSelectAuthorFragmentArgs.Builder(
            selectedAuthorSlug,
            resultCode
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsCrosspostingSelectAuthorFragment, args)
            }
        )
    }

    /**
     * The connect dialog is a navigation destination that receives resultCode and authorSlug.
     */
    override fun showCrosspostingConnectDialog(resultCode: String, authorSlug: String) {
        val args = CrosspostingConnectDialogArgs.Builder(
            resultCode,
            authorSlug
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.crosspostingConnectDialog, args)
            }
        )
    }

    /**
     * Opens the review dialog for one logbook id, with the vehicle name as text.
     */
    override fun showLogbookReviewDialog(logbookId: Int, vehicleName: String) {
        val args = LogbookReviewDialogArgs.Builder(
            logbookId,
            vehicleName
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.logbookReviewDialog, args)
            }
        )
    }

    /**
     * Shows a waiting logbook review once. The prompt is only peeked until the dialog is about to
     * show, and then cleared, so a call blocked by another visible dialog leaves it pending for a
     * later call.
     */
    override fun tryShowPendingLogbookReview() {
        val prompt = get<LogbookReviewPrompt>()
        // When nothing is pending, there is nothing to do.
        val pending = prompt.peekPending() ?: return
        // Не поверх других модалок.
        val hasOtherModal = fragmentManager?.fragments?.any {
            it is DialogFragment && it.isVisible
        } == true
        // With no fragment manager the check yields false, so the prompt is cleared and passed to
        // the nav controller, which may itself be unset.
        if (hasOtherModal) return
        prompt.clearPending()
        showLogbookReviewDialog(pending.id, pending.canonicalName)
    }

    /**
     * The tasks list runs behind the usable check; context is a String argument, not an Android
     * Context.
     */
    override fun toOnboardingTasksList(context: String) {
        navigateIfNotHiddenUsable {
            val args = OnboardingTasksListFragmentArgs.Builder().setContext(context).build().toBundle()
            sendNavControllerCommand(
                commandNavController = {
                    navigate(R.id.onboardingTasksListFragment, args)
                }
            )
        }
    }

    /**
     * The follow list runs behind the usable check and receives type and mPoints.
     */
    override fun toOnboardingFollowList(type: String, mPoints: Int) {
        navigateIfNotHiddenUsable {
            val args = OnboardingFollowListFragmentArgs.Builder().setType(type).setMPoints(mPoints).build().toBundle()
            sendNavControllerCommand(
                commandNavController = {
                    navigate(R.id.onboardingFollowListFragment, args)
                }
            )
        }
    }

    /**
     * Builds the args once and tries to show the sheet, allowing up to 20 retries.
     */
    override fun showOnboardingTaskRichSheet(taskId: Int, title: String, body: String, mPoints: Int) {
        val args = OnboardingTaskRichSheetDialogArgs.Builder(
            taskId,
            title,
            body
        ).setMPoints(mPoints).build().toBundle()
        showOnboardingTaskRichSheetOrQueue(args, retriesLeft = 20)
    }

    /**
     * Retries until no blocking dialog is visible. A visible OnboardingTaskRichSheetDialog does
     * not block; any other visible DialogFragment does. Starting from 20 there are 21 checks, 250
     * ms apart, so the sheet is dropped after about 5 seconds of being blocked. With no
     * FragmentManager nothing counts as blocking.
     */
    private fun showOnboardingTaskRichSheetOrQueue(args: Bundle, retriesLeft: Int) {
        val hasOtherModal = fragmentManager?.fragments?.any {
            it is DialogFragment && it.isVisible && it !is OnboardingTaskRichSheetDialog
        } == true
        if (!hasOtherModal) {
            sendNavControllerCommand(
                commandNavController = {
                    navigate(R.id.onboardingTaskRichSheetDialog, args)
                }
            )
            return
        }
        // Once the retries are used up, the sheet is dropped without notice.
        if (retriesLeft <= 0) return
        // Each retry runs on the main dispatcher after a 250 ms delay and calls this method again
        // with one retry fewer.
        GlobalScope.launch(Dispatchers.Main) {
            delay(250L)
            showOnboardingTaskRichSheetOrQueue(args, retriesLeft - 1)
        }
    }

    /**
     * Returns false only when no FragmentManager is set. An already visible promo sheet counts as
     * shown, so it is not shown twice.
     */
    override fun showCreateLogbookPromoSheet(): Boolean {
        val fm = fragmentManager ?: return false
        if (fm.fragments.any { it is CreateLogbookPromoSheetDialog && it.isVisible }) {
            return true
        }
        CreateLogbookPromoSheetDialog().show(fm, CreateLogbookPromoSheetDialog::class.java.simpleName)
        return true
    }

    /**
     * The story's media URLs are passed as a String array together with its id, title and
     * description.
     */
    override fun showOnboardingStoryViewer(story: OnboardingStory) {
        val args = OnboardingStoryViewerFragmentArgs.Builder(
            story.id,
            story.title,
            story.description,
            story.mediaUrls.toTypedArray(),
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.onboardingStoryViewerFragment, args)
            }
        )
    }

    /**
     * The wallet menu requires a login.
     */
    override fun openWalletMenuSheet() {
        doIfAuthorized {
            showDialogFragment(dialogFragment = WalletMenuDialog())
        }
    }

    /**
     * Runs behind the login check, then the usable check.
     */
    override fun toBoostList(mode: String, category: String, activatedToast: Boolean) {
        doIfAuthorized {
            navigateIfNotHiddenUsable {
                val args = BoostListFragmentArgs.Builder()
                    .setMode(mode)
                    .setCategory(category)
                    .setActivatedToast(activatedToast)
                    .build().toBundle()
                // Список «мои» (active): очищаем back stack до boostListFragment и запускаем в single top.
                val navOptions = if (mode == "active") {
                    NavOptions.Builder()
                        .setPopUpTo(R.id.boostListFragment, true)
                        .setLaunchSingleTop(true)
                        .build()
                } else {
                    // Any other mode pushes a new list screen with default options.
                    null
                }
                sendNavControllerCommand(
                    commandNavController = {
                        navigate(R.id.boostListFragment, args, navOptions)
                    }
                )
            }
        }
    }

    /**
     * Activation requires a login but not the hidden checks.
     */
    override fun showBoostActivation(boostCode: String) {
        doIfAuthorized {
            val args = BoostActivationDialogArgs.Builder(boostCode).build().toBundle()
            sendNavControllerCommand(
                commandNavController = {
                    navigate(R.id.boostActivationDialog, args)
                }
            )
        }
    }

    /**
     * The boost code is a required argument; category goes in through a setter.
     */
    override fun toBoostSelectAuthor(boostCode: String, category: String) {
        val args = BoostSelectAuthorFragmentArgs.Builder(boostCode)
            .setCategory(category)
            .build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.boostSelectAuthorFragment, args)
            }
        )
    }


    /**
     * This method and the next navigate directly, with no login or hidden-author check.
     */
    override fun toBoostSelectPost(boostCode: String, authorSlug: String) {
        val directions = BoostSelectPostFragmentArgs.Builder(boostCode, authorSlug)
            .build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.boostSelectPostFragment, directions)
    }

    override fun showBoostResults(activationId: Int) {
        val directions = BoostResultsDialogArgs.Builder(activationId)
            .build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.boostResultsDialog, directions)
    }

    /**
     * Runs behind the login check, then the usable check, and opens the transactions screen
     * without arguments.
     */
    override fun toWalletTransactions() {
        doIfAuthorized {
            navigateIfNotHiddenUsable {
                val source: String? = null
                Log.d(
                    "APP_TAG",
                    "AppNavigationManager sendNavControllerCommand: source $source command " +
                        "${this::class.isFun} ${this::class.qualifiedName}"
                )
                navController?.navigate(R.id.walletTransactionsFragment)
            }
        }
    }

    /**
     * The boost story sheet receives the story id, title and body.
     */
    override fun showBoostStorySheet(storyId: Int, title: String, body: String) {
        val args = BoostStoryGotItDialogArgs.Builder(storyId, title, body).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.boostStoryGotItDialog, args)
    }

    /**
     * Personal and avatar settings run behind the usable check only.
     */
    override fun toSettingsPersonal() {
        navigateIfNotHiddenUsable {
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsPersonalFragment)
        }
    }

    override fun toSettingsAvatar(slug: String) {
        navigateIfNotHiddenUsable {
            val args = RedesignSettingsAvatarFragmentArgs.Builder().apply {
                setSlug(slug)
            }.build().toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsAvatarFragment, args)
        }
    }

    /**
     * Blocked authors, password change, password creation and verification run behind all three
     * checks.
     */
    override fun toBlockedAuthors(resultCode: String) {
        navigateIfNotHiddenRadactableOrUsable {
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsBlockedAuthorsFragment)
        }
    }

    override fun toChangePassword() {
        navigateIfNotHiddenRadactableOrUsable {
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsChangePasswordFragment)
        }
    }

    override fun toPasswordCreate(resultCode: String) {
        navigateIfNotHiddenRadactableOrUsable {
            val args = SettingsCreatePasswordFragmentArgs.Builder(resultCode).build().toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.settingsPasswordCreateFragment, args)
        }
    }

    /**
     * Email change has no check and receives resultCode and slug.
     */
    override fun toChangeEmail(resultCode: String, slug: String) {
        val args = RedesignSettingsChangeEmailFragmentArgs.Builder(resultCode, slug)
            .build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSettingsChangeEmailFragment, args)
    }

    override fun toVerification(slug: String) {
        navigateIfNotHiddenRadactableOrUsable {
            val args = RedesignSettingsVerificationFragmentArgs.Builder(slug).build().toBundle()
            val source: String? = null
            Log.d(
                "APP_TAG",
                "AppNavigationManager sendNavControllerCommand: source $source command " +
                    "${this::class.isFun} ${this::class.qualifiedName}"
            )
            navController?.navigate(R.id.redesignSettingsVerificationFragment, args)
        }
    }

    /**
     * The verification complete screen is pushed without arguments or checks.
     */
    override fun toVerificationComplete() {
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSettingsVerificationCompleteFragment)
    }

    /**
     * The colour picker receives only the caller's resultCode.
     */
    override fun toSelectColor(resultCode: String) {
        val args = RedesignSelectColorFragmentArgs.Builder(resultCode).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectColorFragment, args)
    }

    /**
     * regionResultCode may be null and is passed to the country screen as given.
     */
    override fun toSelectCountry(resultCode: String, regionResultCode: String?) {
        val args = RedesignSelectCountryFragmentArgs.Builder(resultCode, regionResultCode)
            .build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectCountryFragment, args)
    }

    /**
     * The region and city screens receive only the country's id, plus resultCode and title.
     */
    override fun toSelectRegion(resultCode: String, country: Country, title: String) {
        val args = RedesignSelectRegionFragmentArgs.Builder(
            resultCode,
            country.id,
            title
        ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectRegionFragment, args)
    }

    override fun toSelectCity(resultCode: String, country: Country, title: String) {
        val args = RedesignSelectCityFragmentArgs.Builder(
            resultCode,
            country.id,
            title
        ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectCityFragment, args)
    }

    /**
     * Start of the make, model and generation picker chain. The result codes are passed along so
     * that later steps receive them without this object keeping them; null codes are passed as
     * they are.
     */
    override fun toSelectLogbookMake(
        vehicleType: VehicleType,
        makeResultCode: String,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        val args =
            RedesignSelectMakeFragmentArgs.Builder(
                vehicleType,
                makeResultCode,
                modelResultCode,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeFragment, args)
    }

    /**
     * The make input screen also receives model, which has type HandbookMake?, as its second
     * argument.
     */
    override fun toSelectLogbookMakeInput(
        vehicleType: VehicleType,
        model: HandbookMake?,
        makeResultCode: String,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        val args =
            RedesignSelectMakeInputFragmentArgs.Builder(
                vehicleType,
                model,
                makeResultCode,
                modelResultCode,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeInputFragment, args)
    }

    /**
     * The model step receives the chosen make together with the remaining result codes.
     */
    override fun toSelectLogbookMakeModel(
        vehicleType: VehicleType,
        make: HandbookMake,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        val args =
            RedesignSelectMakeModelFragmentArgs.Builder(
                vehicleType,
                make,
                modelResultCode,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeModelFragment, args)
    }

    override fun toSelectLogbookMakeModelInput(
        vehicleType: VehicleType,
        make: HandbookMake,
        model: HandbookModel?,
        modelResultCode: String?,
        generationResultCode: String?
    ) {
        val args =
            RedesignSelectMakeModelInputFragmentArgs.Builder(
                vehicleType,
                make,
                model,
                modelResultCode,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeModelInputFragment, args)
    }

    /**
     * The generation step needs the chosen model; its result code may be null.
     */
    override fun toSelectLogbookMakeModelGeneration(
        model: HandbookModel,
        generationResultCode: String?
    ) {
        val args =
            RedesignSelectMakeModelGenerationFragmentArgs.Builder(
                model,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeModelGenerationFragment, args)
    }

    /**
     * The generation input screen requires a non-null result code, while model and generation may
     * both be null.
     */
    override fun toSelectLogbookMakeModelGenerationInput(
        model: HandbookModel?,
        generation: HandbookGeneration?,
        generationResultCode: String
    ) {
        val args =
            RedesignSelectMakeModelGenerationInputFragmentArgs.Builder(
                model,
                generation,
                generationResultCode
            ).build().toBundle()
        val source: String? = null
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source $source command " +
                "${this::class.isFun} ${this::class.qualifiedName}"
        )
        navController?.navigate(R.id.redesignSelectMakeModelGenerationInputFragment, args)
    }


    /**
     * Ends the picker chain by popping to the logbook main info screen and keeping it, so every
     * picker screen above it closes at once.
     */
    override fun closeSelectModelFlow() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.popBackStack(R.id.redesignLogbookEditMainInfoFragment, false)
    }

    override fun toShortsAllAuthor(slug: String, name: String, link: String) {
        val bundle = RedesignShortsAllFragmentArgs.Builder(slug, name, link).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.redesignShortsAllFragment, bundle)
    }

    /**
     * The arguments go in as given; closeShortPostCreation passes page 1, 100 per page and only
     * the selected video.
     */
    override fun toShortAuthor(
        authorSlug: String,
        selectedShortSlug: String?,
        initPage: Int,
        initPerPage: Int,
        isOnlySelectedVideo: Boolean
    ) {
        val bundle = ShortsAuthorFragmentArgs.Builder(
            authorSlug,
            selectedShortSlug,
            initPage,
            initPerPage,
            isOnlySelectedVideo
        ).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.shortsAuthorFragment, bundle)
    }

    /**
     * Pushes the chat list; backToAllChats pops back to it and keeps it.
     */
    override fun toAllChats() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsAllFragment)
    }

    override fun backToAllChats() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.popBackStack(R.id.chatsAllFragment, false)
    }

    /**
     * Pops to the messages screen and keeps it, which closes the search or settings screens opened
     * above it.
     */
    override fun backToChatMessages() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.popBackStack(R.id.chatsMessagesV2Fragment, false)
    }

    /**
     * The chat creation screens are pushed without arguments.
     */
    override fun toChatCreate() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatCreateFragment)
    }

    override fun toChatCreateGroup() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatCreateGroupFragment)
    }

    override fun toChatCreateGroupDetails() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatCreateGroupDetailsFragment)
    }

    override fun toChatCreateGroupDetailsSettings() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatChatGroupDetailsSettingFragment)
    }

    override fun toChatSearch() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatSearchFragment)
    }

    /**
     * The chat selection screen receives a title and the caller's resultCode.
     */
    override fun toChatSelect(title: String, resultCode: String) {
        val bundle = ChatSelectChatFragmentArgs.Builder(title, resultCode).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsSelectFragment, bundle)
    }

    /**
     * Pops the create screen and everything above it first, so the room opened next sits where
     * chat creation began.
     */
    override fun closeCreateChat(roomId: String?) {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.popBackStack(R.id.chatCreateFragment, true)
        // A null roomId only closes the creation flow.
        roomId?.let { toChatMessages(it, false) }
    }

    /**
     * A plain open of the room; this is the only wrapper that can pass isRequest as true.
     */
    override fun toChatMessages(roomId: String, isRequest: Boolean) {
        navigateToChatMessages(roomId, isRequest, null, null, null, null)
    }
    
    /**
     * Wraps the text in InitialTextArg and opens the room with isRequest false.
     */
    override fun toChatMessagesWithText(roomId: String, initialText: String) {
        val initialTextArg = InitialTextArg(initialText)
        navigateToChatMessages(roomId, false, null, null, null, initialTextArg)
    }
    
    /**
     * The share-link dialog is shown through the FragmentManager, not the NavController.
     */
    override fun showShareChatLinkDialog(chatLink: String) {
        val dialog = ShareChatLinkDialogFragment.newInstance(chatLink)
        showDialogFragment(dialog)
    }

    /**
     * This method and the next two open the room with isRequest false and set exactly one payload
     * each.
     */
    override fun toChatMessagesForward(forwardToRoomId: String, forwardData: ForwardMessageArgs) {
        navigateToChatMessages(forwardToRoomId, false, forwardData, null, null, null)
    }

    override fun toChatMessagesMessageFound(forwardToRoomId: String, foundMessageData: FoundMessageArgs) {
        navigateToChatMessages(forwardToRoomId, false, null, foundMessageData, null, null)
    }

    override fun toChatMessagesPostForward(forwardToRoomId: String, forwardPostArgs: ForwardPostArgs) {
        navigateToChatMessages(forwardToRoomId, false, null, null, forwardPostArgs, null)
    }

    /**
     * Message search receives the room id and the caller's resultCode.
     */
    override fun toChatMessagesSearch(roomId: String, resultCode: String) {
        val bundle = ChatMessagesSearchFragmentArgs.Builder(roomId, resultCode).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsMessagesSearchFragment, bundle)
    }

    /**
     * Chat settings receives the room id and isRequest through Builder setters.
     */
    override fun toChatSettings(roomId: String, isRequest: Boolean) {
        val bundle = ChatSettingsFragmentArgs.Builder().setRoomId(roomId).setIsRequest(isRequest).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsSettingsFragment, bundle)
    }

    /**
     * The group member, details and owner transfer screens are each keyed by room id.
     */
    override fun toChatSettingsAddGroupUser(roomId: String) {
        val bundle = ChatSettingsAddGroupUserFragmentArgs.Builder().setRoomId(roomId).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsSettingsAddGroupUserFragment, bundle)
    }

    override fun toChatSettingsDetails(roomId: String) {
        val bundle = ChatSettingsDetailsFragmentArgs.Builder().setRoomId(roomId).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsSettingsDetailsFragment, bundle)
    }

    override fun toChatTransferGroupOwner(roomId: String) {
        val bundle = ChatTransferGroupOwnerFragmentArgs.Builder(roomId).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatTransferGroupOwnerFragment, bundle)
    }

    /**
     * In-app notification settings are pushed without arguments.
     */
    override fun toNotificationsSettings() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.redesignNotificationsSettingsFragment)
    }

    /**
     * Opens the system notification settings for this app's package. It needs a MainActivity
     * context and leaves the method otherwise.
     */
    override fun toNotificationsAppSettings() {
        activityContext?.let {
            // Try to get activity from context
            val activity = it as? MainActivity ?: return
            
            // FLAG_ACTIVITY_NEW_TASK starts the system settings screen in its own task.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            
            activity.startActivity(intent)
        }
    }

    /**
     * Interactions, suggestions and contact screens are pushed without arguments.
     */
    override fun toInteractions() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.redesignInteractionsFragment)
    }

    override fun toSuggestions() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.fragment_suggestions)
    }

    override fun toContactUs() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.redesignContactUsFragment)
    }

    /**
     * Opens url in a Custom Tab with default options. Uri.parse does not validate the string, so
     * the text reaches the browser as given.
     */
    override fun toWebUrl(url: String) {
        activityContext?.let { context ->
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }

    /**
     * Passes url to DeepLinkRouter.handleUrl and does not navigate here directly.
     */
    override fun openDeepLink(url: String) {
        DeepLinkRouter.handleUrl(url)
    }

    override fun toRecoverPassword() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.redesignRecoverPasswordFragment)
    }

    /**
     * Opens the recovery destination also used by toRecoverPassword, this time with the token and
     * the initial mode "psw".
     */
    override fun toRecoverPasswordReset(token: String) {
        val bundle = RedesignRecoverPasswordFragmentArgs.Builder()
            .setToken(token)
            .setInitialMode("psw")
            .build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.redesignRecoverPasswordFragment, bundle)
    }

    /**
     * This page and the terms page open in a Custom Tab through toWebUrl, so they need an attached
     * context.
     */
    override fun toCookiePolicy() {
        toWebUrl("https://autoapp.example/about/cookies-policy")
    }

    override fun toTermsOfService() {
        toWebUrl("https://autoapp.example/about/terms-of-service")
    }
}
