package com.alvetec.ui.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.browser.customtabs.CustomTabsIntent
import androidx.navigation.NavController
import com.alvetec.R
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.chats.ui.screens.all.select.chat.ChatSelectChatFragmentArgs
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs
import com.alvetec.ui.chats.ui.screens.messages.ForwardPostArgs
import com.alvetec.ui.chats.ui.screens.messages.FoundMessageArgs
import com.alvetec.ui.chats.ui.screens.messages.InitialTextArg
import com.alvetec.ui.chats.ui.screens.messages.search.ChatMessagesSearchFragmentArgs
import com.alvetec.ui.chats.ui.screens.settings.ChatSettingsFragmentArgs
import com.alvetec.ui.chats.ui.screens.settings.add.ChatSettingsAddGroupUserFragmentArgs
import com.alvetec.ui.chats.ui.screens.settings.details.ChatSettingsDetailsFragmentArgs
import com.alvetec.ui.chats.ui.screens.settings.transfer.ChatTransferGroupOwnerFragmentArgs
import com.alvetec.ui.fragment.redesign.auth.recover.RedesignRecoverPasswordFragmentArgs
import com.alvetec.ui.fragment.redesign.chat.share.ShareChatLinkDialogFragment
import com.alvetec.ui.fragment.redesign.shorts.all.RedesignShortsAllFragmentArgs
import com.alvetec.ui.fragment.redesign.shorts.author.ShortsAuthorFragmentArgs
import org.koin.core.component.KoinComponent

/**
 * Process-wide singleton: every route reads the navController and activityContext held here, and
 * does nothing while the one it needs is null.
 */
object AppNavigationManager : AppNavigator, AppNavControllerHolder, KoinComponent {


    /**
     * Null until a controller is set; the safe calls below then skip navigate and popBackStack
     * silently, with no error or queueing.
     */
    private var navController: NavController? = null
    private var activityContext: Context? = null

    override fun closeSelectModelFlow() {
        // Every route logs this same text, because it reads the object's class, not the calling
        // method.
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        // inclusive = false pops everything above the edit main info screen and leaves that screen
        // on top; if it is not on the back stack, nothing is popped.
        this.navController?.popBackStack(R.id.redesignLogbookEditMainInfoFragment, false)
    }

    override fun toShortsAllAuthor(slug: String, name: String, link: String) {
        val bundle = RedesignShortsAllFragmentArgs.Builder(slug, name, link).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.redesignShortsAllFragment, bundle)
    }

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

    override fun toAllChats() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsAllFragment)
    }

    override fun backToAllChats() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        // Keeps the all-chats screen itself (inclusive = false); nothing happens if it is not
        // already on the back stack.
        this.navController?.popBackStack(R.id.chatsAllFragment, false)
    }

    override fun backToChatMessages() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        // Same rule as backToAllChats: the messages screen stays, and only the screens above it
        // are removed.
        this.navController?.popBackStack(R.id.chatsMessagesV2Fragment, false)
    }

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

    override fun toChatSelect(title: String, resultCode: String) {
        val bundle = ChatSelectChatFragmentArgs.Builder(title, resultCode).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsSelectFragment, bundle)
    }

    override fun closeCreateChat(roomId: String?) {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        // Removes the create screen itself (inclusive = true) before opening the room, so back
        // from the room does not return to the create flow. With a null roomId the flow only
        // closes.
        this.navController?.popBackStack(R.id.chatCreateFragment, true)
        roomId?.let { toChatMessages(it, false) }
    }

    override fun toChatMessages(roomId: String, isRequest: Boolean) {
        // The four trailing arguments are, in order, forwarded message, found message, forwarded
        // post and initial text; each route below fills at most one of them.
        navigateToChatMessages(roomId, isRequest, null, null, null, null)
    }
    
    override fun toChatMessagesWithText(roomId: String, initialText: String) {
        val initialTextArg = InitialTextArg(initialText)
        navigateToChatMessages(roomId, false, null, null, null, initialTextArg)
    }
    
    override fun showShareChatLinkDialog(chatLink: String) {
        val dialog = ShareChatLinkDialogFragment.newInstance(chatLink)
        showDialogFragment(dialog)
    }

    override fun toChatMessagesForward(forwardToRoomId: String, forwardData: ForwardMessageArgs) {
        navigateToChatMessages(forwardToRoomId, false, forwardData, null, null, null)
    }

    override fun toChatMessagesMessageFound(forwardToRoomId: String, foundMessageData: FoundMessageArgs) {
        navigateToChatMessages(forwardToRoomId, false, null, foundMessageData, null, null)
    }

    override fun toChatMessagesPostForward(forwardToRoomId: String, forwardPostArgs: ForwardPostArgs) {
        navigateToChatMessages(forwardToRoomId, false, null, null, forwardPostArgs, null)
    }

    override fun toChatMessagesSearch(roomId: String, resultCode: String) {
        val bundle = ChatMessagesSearchFragmentArgs.Builder(roomId, resultCode).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsMessagesSearchFragment, bundle)
    }

    override fun toChatSettings(roomId: String, isRequest: Boolean) {
        // This builder takes no required arguments, so roomId and isRequest are set through
        // setters.
        val bundle = ChatSettingsFragmentArgs.Builder().setRoomId(roomId).setIsRequest(isRequest).build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.chatsSettingsFragment, bundle)
    }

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

    override fun toNotificationsSettings() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.redesignNotificationsSettingsFragment)
    }

    override fun toNotificationsAppSettings() {
        // Needs the held context to be a MainActivity; otherwise the non-local return leaves the
        // method without opening anything.
        activityContext?.let {
            // Try to get activity from context
            val activity = it as? MainActivity ?: return
            
            // This settings action exists from API 26. The package extra tells the system settings
            // screen which app to show.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            
            activity.startActivity(intent)
        }
    }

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

    override fun toWebUrl(url: String) {
        // With no context held, the URL is not opened and no error is reported.
        activityContext?.let { context ->
            val builder = CustomTabsIntent.Builder()
            // Default Custom Tab with no toolbar or animation options.
            val customTabsIntent = builder.build()
            // Uri.parse does not validate the string, so a malformed URL is passed through as is.
            customTabsIntent.launchUrl(context, Uri.parse(url))
        }
    }

    override fun openDeepLink(url: String) {
        // Handled by DeepLinkRouter rather than this object's navController.
        DeepLinkRouter.handleUrl(url)
    }

    override fun toRecoverPassword() {
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        // No bundle, so the recover screen starts with its argument defaults.
        this.navController?.navigate(R.id.redesignRecoverPasswordFragment)
    }

    override fun toRecoverPasswordReset(token: String) {
        // Unlike toRecoverPassword, this passes the token together with the "psw" initial mode.
        val bundle = RedesignRecoverPasswordFragmentArgs.Builder()
            .setToken(token)
            .setInitialMode("psw")
            .build().toBundle()
        Log.d("APP_TAG", "AppNavigationManager sendNavControllerCommand: " + "source null" + " command ${this::class.isFun} ${this::class.qualifiedName}")
        this.navController?.navigate(R.id.redesignRecoverPasswordFragment, bundle)
    }

    override fun toCookiePolicy() {
        // Opened through toWebUrl, so nothing opens unless an activity context is held.
        toWebUrl("https://autoapp.example/about/cookies-policy")
    }

    override fun toTermsOfService() {
        toWebUrl("https://autoapp.example/about/terms-of-service")
    }
}
