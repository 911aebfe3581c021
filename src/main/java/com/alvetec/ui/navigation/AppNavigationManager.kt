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

/**
 * Process-wide singleton: it holds nullable references to the current activity's NavController,
 * FragmentManager and Context, and any command issued while these are unset is silently dropped.
 */
object AppNavigationManager : AppNavigator, AppNavControllerHolder, KoinComponent {

    /**
     * Preference key for the chat v2 flag; when the key has never been written, isChatV2Enabled
     * returns false.
     */
    private const val KEY_CHAT_V2_ENABLED = "pref_chat_v2_enabled"

    private fun isChatV2Enabled(): Boolean {
        return sharedPreferences.getBoolean(KEY_CHAT_V2_ENABLED, false)
    }

    private fun setChatV2Enabled(enabled: Boolean) {
        sharedPreferences.edit().putBoolean(KEY_CHAT_V2_ENABLED, enabled).apply()
    }

    private fun navigateToChatMessages(
        roomId: String,
        isRequest: Boolean,
        forwardData: ForwardMessageArgs?,
        foundMessageData: FoundMessageArgs?,
        forwardPostData: ForwardPostArgs?,
        initialTextArg: InitialTextArg? = null,
    ) {
        // The four trailing args are optional extras for the messages screen; initialTextArg
        // defaults to null so callers can omit it.
        val args = ChatMessagesV2FragmentArgs.Builder(
            roomId,
            isRequest,
            forwardData,
            foundMessageData,
            forwardPostData,
            initialTextArg,
        ).build().toBundle()
        sendNavControllerCommand { navController ->
            navController.navigate(
                R.id.chatsMessagesV2Fragment,
                args,
            )
        }
    }

    private var navController: NavController? = null
    private var fragmentManager: FragmentManager? = null
    private var activityContext: Context? = null
    private var appContext: Context? = null
    /**
     * Concurrent set of trimmed room ids, so "abc" and " abc " count as the same room.
     */
    private val openedChatRooms = ConcurrentHashMap.newKeySet<String>()

    /**
     * These are resolved from Koin once, when the object is first accessed, so the definitions
     * must be registered before any use of AppNavigationManager.
     */
    private val appResources: AppResources = get()
    private val authorsRepo: RedesignAuthorRepo = get()

    private val authRepository: AuthRepository = get()
    private val mainUseCase: MainUseCase = get()

    private val sharedPreferences: SharedPreferences = get()

    private val resultWire = Router()

    override fun setResultListener(
        key: String,
        listener: ResultListener,
    ): ResultListenerHandler {
        return resultWire.setResultListener(key, listener)
    }

    override fun sendResult(key: String, data: Any) {
        resultWire.sendResult(key, data)
    }

    override fun setNavController(navController: NavController) {
        this.navController = navController
    }

    override fun removeNavController() {
        navController = null
    }

    override fun setContext(context: Context) {
        activityContext = context
        // The application context outlives the activity; removeContext clears only
        // activityContext, so appContext remains a fallback for notification clearing.
        appContext = context.applicationContext
    }

    override fun removeContext() {
        activityContext = null
    }

    override fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    override fun removeFragmentManager() {
        fragmentManager = null
    }

    private inline fun sendNavControllerCommand(source: String? = null, command: (NavController) -> Unit) {
        Log.d(
            "APP_TAG",
            "AppNavigationManager sendNavControllerCommand: source ${source} command ${this::class.isFun} ${this::class.qualifiedName}",
        )
        // When no NavController is attached, the command is skipped without error.
        navController?.apply { command(this) }
    }

    private fun changeTab(newTabId: Int) {
        (activityContext as? MainActivity)?.changeTab(newTabId)
    }

    override fun navigateIfNotHiddenRedactable(block: () -> Unit) {
        if (authorsRepo.isHiddenRedactAble()) {
            showSnackHiddenUserErrorSnack()
        } else {
            block()
        }
    }

    override fun navigateIfNotHiddenUsable(block: () -> Unit) {
        if (authorsRepo.isHiddenUsable()) {
            showHiddenUserDialog()
        } else {
            block()
        }
    }

    /**
     * Checks run in order: authorization, then the redactable check (error snack), then the usable
     * check (dialog). The block runs only if all three pass.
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

    override fun applyTheme(newTheme: Int) {
        (activityContext as? MainActivity)?.applyTheme(newTheme)
    }

    override fun doIfAuthorized(block: () -> Unit) {
        // A null auth record, a null token or a blank token all count as unauthorized and open
        // auth instead.
        if (!authRepository.getAuthData()?.accessToken.isNullOrBlank()) {
            block()
        } else {
            toAuth(true)
        }
    }

    override fun showToast(message: String) {
        activityContext?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showSnack(message: String, type: SnackBarType) {
        (activityContext as? MainActivity)?.showSnack(
            SnackRequest.Text(
                when (type) {
                    SnackBarType.GREEN -> R.drawable.ic_pack_attention_good
                    SnackBarType.RED -> R.drawable.ic_pack_attention_bad
                    SnackBarType.GRAY -> R.drawable.ic_pack_attention_gray
                },
                message,
            ),
        )
    }

    override fun showChatNotification(data: ChatSnackData) {
        val context = activityContext
        Log.d(
            "APP_TAG_SNACK",
            "AppNavigationManager.showChatNotification " +
                "activityContext=${context?.javaClass?.simpleName} roomId=${data.roomId}",
        )
        // Chat snacks need a live MainActivity; with no activity, or another activity type, the
        // notification is dropped.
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

    override fun markChatOpened(roomId: String) {
        val key = roomId.trim()
        // Blank ids are ignored, so an empty room can never be marked opened.
        if (key.isEmpty()) return
        openedChatRooms.add(key)
        Log.d("APP_TAG_SNACK", "markChatOpened roomId=$key opened=$openedChatRooms")
    }

    override fun markChatClosed(roomId: String) {
        val key = roomId.trim()
        if (key.isEmpty()) return
        openedChatRooms.remove(key)
        Log.d("APP_TAG_SNACK", "markChatClosed roomId=$key opened=$openedChatRooms")
    }

    override fun isChatOpened(roomId: String): Boolean {
        val key = roomId.trim()
        // An empty id always reports false, even if the set is somehow non-empty.
        val opened = key.isNotEmpty() && openedChatRooms.contains(key)
        Log.d("APP_TAG_SNACK", "isChatOpened roomId=$key result=$opened opened=$openedChatRooms")
        return opened
    }

    override fun clearChatRoomNotification(roomId: String) {
        val key = roomId.trim()
        if (key.isEmpty()) return
        // The activity context is preferred; the application context lets notifications be cleared
        // while no activity is attached.
        val context = activityContext ?: appContext
        if (context == null) {
            Log.d("APP_TAG_SNACK", "clearChatRoomNotification skip: activityContext is null roomId=$key")
            return
        }
        ChatRoomNotifications.clearRoomNotification(context, key)
        Log.d("APP_TAG_SNACK", "clearChatRoomNotification roomId=$key")
    }

    override fun showSnackHiddenUserErrorSnack() {
        (activityContext as? MainActivity)?.showSnack(
            SnackRequest.Text(
                R.drawable.ic_pack_attention_bad,
                appResources.getString(R.string.hidden_user_error),
            ),
        )
    }

    override fun copyText(label: String, textToCopy: String) {
        (activityContext as? MainActivity)?.copyText(
            label = label,
            textToCopy = textToCopy,
        )
    }

    override fun copyPostLink(post: Post) {
        copyText("Drivehub", post.url)
        showSnack("Link copied successfully", SnackBarType.GREEN)
    }

    override fun back() {
        sendNavControllerCommand {
            it.popBackStack()
        }
    }

    override fun backToExplore() {
        sendNavControllerCommand {
            // inclusive = false pops down to navigation_explore and keeps it on the stack.
            it.popBackStack(R.id.navigation_explore, false)
        }
    }

    override fun showDialogFragment(dialogFragment: DialogFragment) {
        fragmentManager?.apply {
            // The tag is the dialog's simple class name, so two instances of the same class share
            // a tag.
            dialogFragment.show(this, dialogFragment::class.simpleName)
        }
    }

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
}
