/*
 * Hosts the navigation host and acts as the view for MainPresenter, wiring the toolbar, bottom
 * navigation, snack bars and the media, document and crop pickers around it. On create it
 * registers result launchers and gives its NavController, context and fragment manager to
 * AppNavControllerHolder. It then stores incoming push and deep-link data in the pending holders
 * and resolves a FIRST_ACTION that decides whether that data is consumed at once. Later intents, a
 * finished sign-in and each resume repeat the consume sequence: chat push first, otherwise the
 * other push, then deep links. Picker starts record one PendingVisualPick, which the matching
 * result callback reads and clears before handing URIs to the deliver functions.
 */
package com.alvetec.ui.activity

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.appbar.AppBarLayout
import com.alvetec.BuildConfig
import com.alvetec.R
import com.alvetec.databinding.ActivityMainBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorProfile
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.model.author.UserDetailsHiddenStatus
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.users.UsersRepository
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.managers.social.SocialLoginManager
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.MediaDataRepository
import com.alvetec.presentation.MainPresenter
import com.alvetec.presentation.view.MainView
import com.alvetec.push.ChatPushPending
import com.alvetec.push.AlvetecPushPending
import com.alvetec.startup.StartupCoordinator
import com.alvetec.ui.activity.base.ActivityBase
import com.alvetec.ui.activity.crop.CropOptionsFactory
import com.alvetec.ui.activity.crop.ImageCropType
import com.alvetec.ui.activity.picker.media.GalleryPickLimits
import com.alvetec.ui.activity.picker.media.VideoDto
import com.alvetec.ui.activity.picker.media.VisualMediaPickProcessor
import com.alvetec.ui.activity.snack.SnackBarManager
import com.alvetec.ui.activity.snack.SnackRequest
import com.alvetec.ui.dialog.DevMenuDialog
import com.alvetec.ui.fragment.redesign.settings.verification.VerificationDocumentData
import com.alvetec.ui.fragment.redesign.tabs.getNotificationsIcon
import com.alvetec.ui.navigation.AppNavControllerHolder
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.DeepLinkPending
import com.alvetec.ui.navigation.DeepLinkRouter
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.AlvetecLocalizationManager
import com.alvetec.ui.utils.applyBottomInsetsAsPadding
import com.alvetec.ui.utils.applyStatusBarInsetsAsMargin
import com.alvetec.ui.utils.applyStatusBarInsetsAsMarginWithBase
import com.alvetec.ui.utils.contracts.UCropContract
import com.alvetec.ui.utils.extensions.getCacheCropImageUri
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.setBottomNavProfileStrokedAvatar
import com.alvetec.ui.utils.extensions.visible
import com.alvetec.ui.utils.noBottomNavigationDestinations
import com.alvetec.ui.utils.noToolbarBehaviorDestinations
import com.alvetec.ui.utils.noToolbarDestinations
import com.alvetec.ui.utils.navigationIds
import com.alvetec.ui.utils.requireLoginDestinations
import com.alvetec.ui.utils.resetAfterLoginDestinations
import com.alvetec.ui.utils.topLevelDestinationsIds
import com.alvetec.ui.utils.keyboard.KeyboardStateEvent
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class MainActivity :
    ActivityBase(),
    com.alvetec.presentation.view.MainView {

    /**
     * Resolved lazily through Koin on first access, unlike the fields below that use get() and are
     * resolved while the activity object is being constructed.
     */
    internal val visualMediaPickProcessor: VisualMediaPickProcessor by inject()

    @InjectPresenter
    lateinit var presenter: MainPresenter

    private val binding: ActivityMainBinding by viewBinding()

    /**
     * Resolved from Koin during construction, before onCreate, so each of these dependencies must
     * already be registered in the Koin graph when the system creates the activity.
     */
    private val appNavControllerHolder: AppNavControllerHolder = get()
    internal val appNavigator: AppNavigator = get()
    private val authRepository: AuthRepository = get()
    private val singleEventBusEmitter: SingleEventBusEmitter = get()
    private val socialLoginManager: SocialLoginManager = get()
    private val startupCoordinator: StartupCoordinator = get()
    private val mTaskService: MTaskService = get()
    private val usersRepository: UsersRepository = get()

    /**
     * Created on first use rather than at construction because it needs binding.flSnackBar, which
     * exists only after setContentView. showSnack touches it only on the main thread, so the lazy
     * creation also happens there. A tap on a chat snack opens that room's messages through
     * appNavigator.
     */
    private val snackBarManager by lazy {
        SnackBarManager(
            host = binding.flSnackBar,
            lifecycleScope = lifecycleScope,
            onChatSnackClick = { data ->
                Log.d("APP_TAG", "MainActivity onChatSnackClick roomId=${data.roomId}")
                appNavigator.toChatMessages(data.roomId, false)
            },
        )
    }

    private var isControlStateVisible = false

    /**
     * Together with the count below, detects five volume-down presses in a row, each no more than
     * VOLUME_DOWN_RESET_TIME_MS after the previous one; see onKeyDown.
     */
    private var lastVolumeDownPressTime = 0L
    private var volumeDownPressCount = 0
    private val VOLUME_DOWN_RESET_TIME_MS = 2000L

    /**
     * Registered as a field so the launcher exists before the activity is started, as the Activity
     * Result API requires; the callback takes no action on the grant result.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { isGranted ->
        }

    /**
     * Mirrors the bottom navigation visibility and is set only by showBottomNavigation and
     * hideBottomNavigation.
     */
    private var isBottomMainStateVisible = false
    /**
     * Looked up again on every access from the first child of the nav host container. It therefore
     * works only after setContentView and while that child is present, which is why onCreate reads
     * it only after inflating the layout.
     */
    private val navController: NavController
        get() {
            return binding.navHostFragmentContainer.getChildAt(0).findNavController()
        }

    /**
     * Medium-size avatar URL of the current author, kept so profileHighlightListener can redraw
     * the profile tab icon after navigation; null after logout or before any author is known.
     */
    private var authorAvatar: String? = null

    /**
     * Registered by updateAuthorAvatar. On each destination change it redraws the profile tab icon
     * with the stored URL, passing an empty string when no avatar is known.
     */
    private val profileHighlightListener =
        NavController.OnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.navigation_profile) {
                getNavigationProfileIv()?.setBottomNavProfileStrokedAvatar(authorAvatar ?: "")
            } else {
                getNavigationProfileIv()?.setBottomNavProfileStrokedAvatar(authorAvatar ?: "")
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate: the multi-select launchers are registered here, and the
        // Activity Result API rejects registration once the lifecycle has reached STARTED.
        initVisualPickMultipleLaunchersIfNeeded()
        // Set before super.onCreate so the views inflated later in this method use AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        // When true, a copy of the VIEW intent has already been started in the app's own task and
        // this instance is finishing, so none of the setup below may run.
        if (reparentViewIntentIntoOwnTaskIfNeeded()) {
            return
        }
        enableEdgeToEdge()

        // Keyboard visibility changes are forwarded to the shared event bus so other screens can
        // observe them.
        KeyboardStateEvent.setEventListener(this) {
            singleEventBusEmitter.onKeyboardChanged(it)
        }

        // The view binding and the navController getter both read the inflated layout, so nothing
        // that touches binding or navController can move above this call.
        setContentView(R.layout.activity_main)
        // AppNavigator works through the controller, context and fragment manager held here;
        // onDestroy removes all three so they do not outlive this instance.
        appNavControllerHolder.setNavController(navController)
        appNavControllerHolder.setContext(this)
        appNavControllerHolder.setFragmentManager(supportFragmentManager)
        binding.navAdd.setOnClickListener { showAddDialog() }
        setToolbar()
        setBottomNavigationController()
        showBottomNavigation()
        showToolbar()
        binding.mainView.applyBottomInsetsAsPadding()
        setListeners()
        // Read before the pending holders ingest the intent. A non-null value means the launching
        // intent already carries the decision, for example a relaunch from restartActivity that
        // copied the previous FIRST_ACTION.
        val initialFirstAction = intent?.extras?.getString(FIRST_ACTION)
        // Push and deep-link data are stored before the startup action is applied, because
        // applyStartupAction looks for them in these holders.
        ChatPushPending.ingestFromIntent(intent)
        AlvetecPushPending.ingestFromIntent(intent)
        DeepLinkPending.ingestFromIntent(intent)
        resolveStartupAndContinue(initialFirstAction)
        // Handed to socialLoginManager for the lifetime of this activity and cleared again in
        // onDestroy.
        socialLoginManager.mainAct = this
        askNotificationPermission()
        setupTopSnackBar()
        // Collects for as long as lifecycleScope lives, that is until the activity is destroyed;
        // each emission goes to an OnboardingTaskCollector bound to this activity.
        lifecycleScope.launch {
            mTaskService.showRichSheetFlow.collect(OnboardingTaskCollector(this@MainActivity))
        }
    }

    /**
     * Uses the FIRST_ACTION from the launching intent when present. Otherwise it asks
     * startupCoordinator inside a coroutine and writes the answer back into the intent, so a later
     * restartActivity can pass it on instead of resolving again.
     */
    private fun resolveStartupAndContinue(initialFirstAction: String?) {
        if (initialFirstAction != null) {
            applyStartupAction(initialFirstAction)
            return
        }
        // Only one resolution may be in flight: a previous job is cancelled before a new one
        // starts, and onDestroy cancels the current one.
        startupJob?.cancel()
        startupJob = lifecycleScope.launch {
            val resolvedFirstAction = startupCoordinator.resolveFirstAction()
            intent?.putExtra(FIRST_ACTION, resolvedFirstAction)
            applyStartupAction(resolvedFirstAction)
        }
    }

    /**
     * Pushes are consumed only for an authorized start, with the chat push taking precedence over
     * the Alvetec push. Pending deep links are tried in every case.
     */
    private fun applyStartupAction(firstAction: String) {
        // The presenter is told first; only the authorized path switches to the home tab and tries
        // the pending logbook review and push navigation.
        presenter.firstAction(firstAction)
        if (firstAction == FIRST_ACTION_AUTHORIZED) {
            changeTab(R.id.navigation_home)
            appNavigator.tryShowPendingLogbookReview()
            val handledByChat = tryConsumePendingChatPush()
            if (!handledByChat) {
                tryConsumePendingAlvetecPush()
            }
        }
        DeepLinkRouter.tryConsumePending()
    }

    /**
     * Launches the POST_NOTIFICATIONS request whenever it is not yet granted, whether or not the
     * system suggests showing a rationale first.
     */
    private fun askNotificationPermission() {
        // This is only necessary for API level >= 33 (TIRAMISU)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only the language of the primary locale is compared: a switch from en-US to de-DE
        // restarts the activity, while en-US to en-GB does not.
        val isLocaleChanged = newConfig.locales[0].language !=
            resources.configuration.locales[0].language
        if (isLocaleChanged) {
            // Application-level resources receive the new configuration before the restart, so
            // contexts built from the application also resolve strings in the new language.
            applicationContext.resources.updateConfiguration(
                newConfig,
                resources?.displayMetrics,
            )
            // restartActivity relaunches with the current FIRST_ACTION, so the new instance skips
            // startup resolution.
            restartActivity()
        }
    }

    /**
     * Runs when an intent reaches an existing instance. Unlike onCreate it resolves no first
     * action and consumes pending data at once; both push consumers leave their data pending while
     * there is no auth data yet.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent != null) {
            // Replaces getIntent so later reads, such as restartActivity reading FIRST_ACTION, see
            // the latest intent instead of the one that created the activity.
            setIntent(intent)
        }
        Log.d("APP_TAG_PUSH", "MainActivity.onNewIntent hot path intent=$intent")
        ChatPushPending.ingestFromIntent(intent)
        AlvetecPushPending.ingestFromIntent(intent)
        DeepLinkPending.ingestFromIntent(intent)
        val handledByChat = tryConsumePendingChatPush()
        if (!handledByChat) {
            tryConsumePendingAlvetecPush()
        }
        DeepLinkRouter.tryConsumePending()
    }

    /**
     * Переносит VIEW deep link, открытый в чужом таске, в собственный таск приложения.
     */
    private fun reparentViewIntentIntoOwnTaskIfNeeded(): Boolean {
        // Acts only on an ACTION_VIEW intent that has data, and only when this instance is not the
        // root of its task.
        val viewIntent = intent ?: return false
        if (isTaskRoot) return false
        if (viewIntent.action != Intent.ACTION_VIEW) return false
        if (viewIntent.data == null) return false
        Log.d("APP_TAG", "MainActivity reparent VIEW deep link out of foreign task data=${viewIntent.data}")
        // The copy keeps action, data and extras, is retargeted to this class, and is started with
        // NEW_TASK, CLEAR_TOP and SINGLE_TOP, so it lands in the app's own task and reuses a
        // MainActivity already on top there.
        val forwardIntent = Intent(viewIntent).apply {
            setClass(this@MainActivity, MainActivity::class.java)
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP,
            )
        }
        startActivity(forwardIntent)
        // Finishing removes this instance from the task it was started in; returning true tells
        // onCreate to stop its setup.
        finish()
        return true
    }

    /**
     * Starts a fresh MainActivity in a cleared task with the current FIRST_ACTION, or
     * FIRST_ACTION_AUTHORIZED_NOT when the intent has none, so the new instance takes the direct
     * path in resolveStartupAndContinue. CLEAR_TASK with NEW_TASK removes this instance along with
     * the rest of the task.
     */
    fun restartActivity() {
        val intent = Intent(this, MainActivity::class.java)
        val first = this.intent?.extras?.getString(
            FIRST_ACTION,
            FIRST_ACTION_AUTHORIZED_NOT,
        ) ?: FIRST_ACTION_AUTHORIZED_NOT
        intent.putExtra(FIRST_ACTION, first)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun attachBaseContext(base: Context) {
        // Resource lookups of this activity go through the context returned by wrapContext, which
        // becomes the base before onCreate runs.
        super.attachBaseContext(AlvetecLocalizationManager.wrapContext(base))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_notifications -> {
                appNavigator.toInteractions()
                true
            }

            R.id.menu_search -> {
                appNavigator.toSuggestions()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    fun checkRequirements() {
    }

    /**
     * Coroutine that resolves the first action; kept so it can be cancelled on re-entry and in
     * onDestroy.
     */
    private var startupJob: Job? = null

    override fun showOnboarding(author: AuthorProfile?) {
        val followingCount = author?.author?.counters?.subscriptions ?: 0
        // Returns at once when the profile or its details are missing, when the details are not
        // UserDetails, or when they carry no hidden status.
        val hiddenStatus = (author?.details as? UserDetails)?.hidden_status ?: return

        when (hiddenStatus) {
            UserDetailsHiddenStatus.parse_error,
            UserDetailsHiddenStatus.opened,
            UserDetailsHiddenStatus.hidden_new,
            UserDetailsHiddenStatus.hidden_redactable,
            UserDetailsHiddenStatus.hidden_usable,
            -> return
        }
    }

    override fun showChangeProfile(details: UserDetails) {
    }

    /**
     * The notifications icon is looked up at menu position 1 and changed only if that item really
     * is menu_notifications, so a menu with another order leaves the icon untouched.
     */
    override fun showNotifications(hasNew: Boolean) {
        Log.d("APP_TAG", "MainActivity showNotifications: hasNew $hasNew")
        // Update notification icon in toolbar
        if (binding.toolbar.menu.size() > 1) {
            val notifItem = binding.toolbar.menu.getItem(1)
            if (notifItem.itemId == R.id.menu_notifications) {
                notifItem.setIcon(hasNew.getNotificationsIcon())
            }
        }
    }

    override fun updateAuthorAvatar(author: Author?) {
        // The medium URL is kept for profileHighlightListener, while the small URL is drawn
        // immediately; a null author clears the icon with an empty source.
        authorAvatar = author?.getMainAvatarCircle()?.fullMediumUrl

        if (author == null) {
            getNavigationProfileIv()?.setBottomNavProfileStrokedAvatar("")
        } else {
            getNavigationProfileIv()?.setBottomNavProfileStrokedAvatar(author.getMainAvatarCircle()?.fullSmallUrl)
            // From here on each destination change redraws the profile icon through
            // profileHighlightListener.
            navController.addOnDestinationChangedListener(profileHighlightListener)
        }
    }

    /**
     * Called after sign-in completes. Push and deep-link data that waited for auth are consumed in
     * the same order as in onNewIntent, before the presenter is told about the authorization.
     */
    fun onAuthorized() {
        presenter.checkFirebaseTokenSended()
        val handledByChat = tryConsumePendingChatPush()
        if (!handledByChat) {
            tryConsumePendingAlvetecPush()
        }
        DeepLinkRouter.tryConsumePending()
        presenter.authorized(false)
    }

    private fun tryConsumePendingAlvetecPush(): Boolean {
        // Returns false and leaves the push pending when nothing is stored or there is no auth
        // data yet, so a later onAuthorized or onNewIntent can still consume it.
        val pending = AlvetecPushPending.peek() ?: return false
        if (authRepository.getAuthData() == null) {
            return false
        }
        try {
            // Type matching ignores case and surrounding spaces, so " open_profile " becomes
            // "OPEN_PROFILE"; any other type opens the interactions screen.
            when (pending.type.trim().uppercase()) {
                "OPEN_POST" -> {
                    val slug = pending.slug?.trim().orEmpty()
                    // A blank or missing slug leaves the screen unchanged, but the push is still
                    // cleared and true is returned.
                    if (slug.isNotEmpty()) {
                        val commentId = pending.commentId?.trim()
                        appNavigator.openPostDetails(slug, null)
                    }
                }
                "OPEN_PROFILE" -> {
                    val slug = pending.slug?.trim().orEmpty()
                    if (slug.isNotEmpty()) {
                        // A missing or unrecognised profile type falls back to PosterType.USER;
                        // "channel" in any case maps to CHANNEL.
                        val profileType = when (pending.profileType?.trim()?.uppercase()) {
                            "CHANNEL" -> PosterType.CHANNEL
                            "LOGBOOK" -> PosterType.LOGBOOK
                            else -> PosterType.USER
                        }
                        appNavigator.navigateToAuthor(slug, profileType)
                    }
                }
                else -> {
                    appNavigator.toInteractions()
                }
            }
        } finally {
            // Cleared in finally so the push is removed once handling starts, even when navigation
            // throws.
            AlvetecPushPending.clear()
        }
        return true
    }

    /**
     * The job waiting to open a chat push and the room it targets; together they let a second
     * request for the same room be dropped while the first is still running.
     */
    private var pendingPushConsumeJob: Job? = null
    internal var pendingPushConsumeRoomId: String? = null

    /**
     * Returns true when the push is handled or a wait for it is in progress, so callers skip the
     * Alvetec push. Returns false, leaving the pending room in place, when there is no auth data
     * yet.
     */
    private fun tryConsumePendingChatPush(): Boolean {
        // Without a stored room or without auth data the push stays pending and false is returned.
        val roomId = ChatPushPending.peekRoomId() ?: return false
        if (authRepository.getAuthData() == null) {
            return false
        }
        // When that chat is already on screen, the pending push and the room's notification are
        // cleared instead of opening the chat again.
        if (appNavigator.isChatOpened(roomId)) {
            Log.d("APP_TAG_PUSH", "skip push navigation: chat already opened roomId=$roomId")
            ChatPushPending.clear()
            appNavigator.clearChatRoomNotification(roomId)
            return true
        }
        // A repeated call for the same room while its job is active starts nothing new; a call for
        // another room cancels the old job below.
        if (pendingPushConsumeJob?.isActive == true && pendingPushConsumeRoomId == roomId) {
            Log.d("APP_TAG_PUSH", "skip duplicate pending push consume roomId=$roomId")
            return true
        }
        pendingPushConsumeJob?.cancel()
        pendingPushConsumeRoomId = roomId
        // Checks the session up to PENDING_PUSH_SESSION_RETRY_COUNT times,
        // PENDING_PUSH_SESSION_RETRY_DELAY_MS apart: 25 checks at 400 ms is about 10 seconds. If
        // auth data is absent for that whole window, the room stays in ChatPushPending for the
        // next attempt.
        pendingPushConsumeJob = lifecycleScope.launch {
            // Ждём готовности сессии, затем открываем чат
            repeat(PENDING_PUSH_SESSION_RETRY_COUNT) {
                if (authRepository.getAuthData() != null) {
                    ChatPushPending.clear()
                    appNavigator.toChatMessages(roomId, false)
                    return@launch
                }
                delay(PENDING_PUSH_SESSION_RETRY_DELAY_MS)
            }
        }
        return true
    }

    fun onHiddenUserOpened() {
        // Pops back to the explore destination and keeps it on the stack.
        navController.popBackStack(R.id.navigation_explore, false)
    }

    fun hideToolbar() {
        supportActionBar?.hide()
    }

    override fun onResume() {
        super.onResume()
        // Retried on each resume, so a chat push stored while auth data was missing opens once the
        // activity returns with a session.
        tryConsumePendingChatPush()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun refreshNotifications() {
    }

    private fun setListeners() {
        binding.ivLogo.setOnClickListener { presenter.titleClicked() }

        // Profile is at index 4.
        getNavigationProfileIv()?.setOnClickListener { appNavigator.toProfileMyTab() }
        // Long presses consume the event by returning true even for signed-out users, for whom
        // nothing opens.
        getNavigationProfileIv()?.setOnLongClickListener {
            if (presenter.isAuthorized()) {
                appNavigator.openUserSheetDialog()
            }
            true
        }
        getNavigationProfileTv()?.setOnLongClickListener {
            if (presenter.isAuthorized()) {
                appNavigator.openUserSheetDialog()
            }
            true
        }

        // The whole profile tab item gets the same click action as its icon, but its long press
        // goes to presenter.titleClicked instead of the user sheet.
        getNavbarItem(4)?.setOnClickListener { appNavigator.toProfileMyTab() }
        getNavbarItem(4)?.setOnLongClickListener {
            presenter.titleClicked()
            true
        }

        // Runs on each destination change and sets the chrome from the destination id lists in
        // order: toolbar scroll behaviour, bottom navigation visibility and colours, status bar,
        // toolbar and header, then the login guard.
        navController.addOnDestinationChangedListener { navC, destination, _ ->
            val showToolbar = !noToolbarDestinations.contains(destination.id)
            val showBottomNav = !noBottomNavigationDestinations.contains(destination.id)

            // Отключение скролинга тулбара для определенных экранов
            if (noToolbarBehaviorDestinations.contains(destination.id)) {
                turnOffToolbarScrolling()
            } else {
                turnOnToolbarScrolling()
            }

            if (showBottomNav) showBottomNavigation() else hideBottomNavigation()
            // Only the shorts destination gets the forced-dark bottom bar; other destinations get
            // the regular colours.
            val isVideosDestination = destination.id == R.id.naviagtionshortsFragment
            applyBottomNavigationTheme(isVideosDestination)
            applyStatusBarForDestination(destination.id)

            if (showToolbar) {
                showToolbar()
                val isNavigationDestionation =
                    navigationIds.contains(destination.id)
                setToolbarBaseHeaderVisibility(isNavigationDestionation)
            } else {
                hideToolbar()
            }

            // Защита от навигации неавторизованных пользователей
            if (requireLoginDestinations
                    .contains(destination.id) && !presenter.isAuthorized()
            ) {
                // Попытка открыть приватный фрагмент неавторизованным
                navC.popBackStack() // Вернуть назад
                // The guard runs after the chrome updates, so the popped destination has already
                // set the bars before the auth screen is opened.
                appNavigator.toAuth()
            }
        }
    }

    /**
     * May be called from any thread: off the main thread the request is posted with runOnUiThread,
     * so snackBarManager, including its lazy creation, is only touched on the main thread.
     */
    fun showSnack(request: SnackRequest) {
        Log.d("APP_TAG_SNACK", "MainActivity.showSnack request=$request")
        if (Looper.myLooper() == Looper.getMainLooper()) {
            snackBarManager.enqueue(request)
            return
        }
        Log.d("APP_TAG_SNACK", "MainActivity.showSnack dispatch to main thread")
        runOnUiThread { snackBarManager.enqueue(request) }
    }

    private fun setupTopSnackBar() {
        // The snack host starts hidden.
        binding.flSnackBar.visibility = View.GONE
    }

    override fun navigateToCurrentAuthor(author: Author) {
        appNavigator.openUserSheetDialog()
    }

    /**
     * When the header is shown the activity title is set to empty; when hidden, the title is left
     * as it is.
     */
    private fun setToolbarBaseHeaderVisibility(isVisible: Boolean) {
        binding.toolbarHeader.visible(isVisible)
        if (isVisible) {
            title = ""
        }
    }

    /**
     * Pins the toolbar: scroll flags of 0 stop it from scrolling away, and removing the behaviour
     * stops the coordinator from moving the app bar. Reassigning the params makes the views pick
     * up the changes.
     */
    private fun turnOffToolbarScrolling() {
        val layoutParams = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags = 0
        binding.toolbar.layoutParams = layoutParams

        val appBarLayoutParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        appBarLayoutParams.behavior = null
        binding.appBarLayout.layoutParams = appBarLayoutParams
    }

    /**
     * SCROLL with ENTER_ALWAYS lets the toolbar scroll off with the content and return on any
     * downward scroll; a new AppBarLayout.Behavior is attached on each call.
     */
    private fun turnOnToolbarScrolling() {
        val layoutParams = binding.toolbar.layoutParams as AppBarLayout.LayoutParams
        layoutParams.scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        binding.toolbar.layoutParams = layoutParams

        val appBarLayoutParams = binding.appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        appBarLayoutParams.behavior = AppBarLayout.Behavior()
        binding.appBarLayout.layoutParams = appBarLayoutParams
    }

    fun showToolbar() {
        supportActionBar?.show()
    }

    private fun showBottomNavigation() {
        isBottomMainStateVisible = true
        binding.bottomNavigationContainer.visible()
    }

    fun hideBottomNavigation() {
        isBottomMainStateVisible = false
        binding.bottomNavigationContainer.gone()
    }

    /**
     * Insets are applied before the toolbar becomes the support action bar. The snack host is
     * offset with the app bar height as its base margin, so snacks are placed below the toolbar.
     */
    private fun setToolbar() {
        binding.toolbar.applyStatusBarInsetsAsMargin()
        val appBarSize = resources.getDimensionPixelSize(R.dimen.redesign_moto_app_bar_size)
        binding.flSnackBar.applyStatusBarInsetsAsMarginWithBase(baseMargin = appBarSize)
        setSupportActionBar(binding.toolbar)
        // Destinations in topLevelDestinationsIds are treated as top level and get no up arrow.
        val appBarConfiguration =
            AppBarConfiguration(setOf(*topLevelDestinationsIds))
        binding.toolbar.setupWithNavController(navController, appBarConfiguration)
        // Routes the up arrow through the back dispatcher, so registered back callbacks receive
        // the click.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun openAuthorDeeplink(author: Author) {
        appNavigator.navigateToAuthor(author)
    }

    override fun handleCurrentAuthorChange(author: Author) {
        updateAuthorAvatar(author)
    }

    override fun handleLogout() {
        updateAuthorAvatar(null)
    }

    override fun openHome() {
        changeTab(R.id.navigation_home)
    }

    override fun showFirstTimeAuth() {
        navigateToLogin()
    }

    /**
     * Explore is the one tab open to a signed-out user.
     */
    override fun showUnauthorizedActions() {
        updateAuthorAvatar(null)
        changeTab(R.id.navigation_explore)
    }

    override fun showCurrentUserActions(author: Author?) {
        updateAuthorAvatar(author)
    }

    override fun showDeeplinkAuthor(author: Author?) {
        author?.let { openAuthorDeeplink(it) }
    }

    override fun handleShortVideoPicked(videoDto: VideoDto, author: Author) {
        appNavigator.toRedesignShortVideoPostEditor(author, videoDto)
    }

    private fun setBottomNavigationController() {
        binding.bottomNavigation.setupWithNavController(navController)
        // Replaces the item-selected listener that setupWithNavController installed; selection
        // still navigates through NavigationUI.onNavDestinationSelected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
        }
    }

    /**
     * Switches between forced-dark and regular resources for the add button, backgrounds, divider,
     * icon and text tints and the system navigation bar.
     */
    private fun applyBottomNavigationTheme(isVideosScreen: Boolean) {
        binding.navAdd.setImageResource(
            if (isVideosScreen) {
                R.drawable.ic_pack_navigation_add_night_forced
            } else {
                R.drawable.ic_pack_navigation_add
            },
        )

        val backgroundColor = ContextCompat.getColor(
            this,
            if (isVideosScreen) R.color.bottom_nav_forced_dark_bg else R.color.colorBackgroundPrimary,
        )
        binding.mainView.setBackgroundColor(backgroundColor)
        binding.bottomNavigationContainer.setBackgroundColor(backgroundColor)
        binding.bottomNavigation.setBackgroundColor(backgroundColor)
        binding.vBottomNavigationDivider.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (isVideosScreen) R.color.bottom_nav_forced_dark_divider else R.color.fill_divider_and_stroke,
            ),
        )
        binding.bottomNavigation.itemIconTintList = ContextCompat.getColorStateList(
            this,
            if (isVideosScreen) R.color.navigation_selector_icon_forced_dark else R.color.navigation_selector_icon,
        )
        binding.bottomNavigation.itemTextColor = ContextCompat.getColorStateList(
            this,
            if (isVideosScreen) R.color.navigation_selector_forced_dark else R.color.navigation_selector,
        )

        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNightModeEnabled = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        // Dark navigation-bar icons are requested only in day mode away from the videos screen.
        // Example: day mode on shorts gives false, so the system uses light icons over the dark
        // background.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars =
            if (isNightModeEnabled || isVideosScreen) false else true
        window.navigationBarColor = backgroundColor
    }

    private fun applyStatusBarForDestination(destinationId: Int) {
        val isOnboardingScreen = destinationId == R.id.redesignOnboardingFragment
        // The onboarding screen gets a solid secondary background; every other destination gets a
        // transparent status bar, so edge-to-edge content shows behind it. Dark status icons are
        // used only in day mode.
        window.statusBarColor = ContextCompat.getColor(
            this,
            if (isOnboardingScreen) R.color.colorBackgroundSecondary else R.color.transparent,
        )
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isNightModeEnabled = nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars =
            if (isNightModeEnabled) false else true
    }

    override fun navigateToLogin() {
        // Bars are hidden before navigating; single-top stops a second auth screen being pushed
        // when one is already on top.
        hideBottomNavigation()
        hideToolbar()
        val navOption = NavOptions.Builder().setLaunchSingleTop(true).build()
        navController.navigate(R.id.redesignAuthFragment, null, navOption)
    }

    /**
     * Decides where to go when the auth screen closes, from the entry below it. If that entry's
     * destination is in resetAfterLoginDestinations, the stack pops to the graph's start
     * destination and keeps it; otherwise only the top entry is popped. A null previous entry is
     * not in the set, so the plain pop is used.
     */
    fun onLoginClose() {
        val resetAfterLoginDestinations = com.alvetec.ui.utils.resetAfterLoginDestinations
        val destenationId = navController.previousBackStackEntry?.destination?.id
        if (destenationId in resetAfterLoginDestinations) {
            navController.popBackStack(navController.graph.startDestinationId, false)
        } else {
            navController.popBackStack()
        }
    }

    fun changeTab(
        @IdRes newTabId: Int,
    ) {
        // Ids of 0 or below are ignored; setting selectedItemId runs the bottom navigation's
        // selection listener, which navigates to that tab.
        if (newTabId > 0) {
            binding.bottomNavigation.selectedItemId = newTabId
        }
    }

    override fun showError(message: String) {
        // Error toast only shown in debug builds for developer diagnostics
        if (BuildConfig.DEBUG) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showNewUserTooltips() {
    }

    fun showAuthenticatedTooltip() {
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            val currentTime = System.currentTimeMillis()

            // Проверяем, прошло ли слишком много времени со времени последней комбинации
            if (currentTime - lastVolumeDownPressTime > VOLUME_DOWN_RESET_TIME_MS) {
                volumeDownPressCount = 0
            }
            // The window is measured from the previous press, not the first: presses at 0, 1.5, 3,
            // 4.5 and 6 seconds open the menu, while a 2.5 second gap resets the count to 0 before
            // this press counts as 1.
            volumeDownPressCount++
            lastVolumeDownPressTime = currentTime

            // The fifth press is consumed and the count starts over; earlier presses fall through
            // to super.onKeyDown.
            if (volumeDownPressCount >= 5) {
                volumeDownPressCount = 0
                showDevMenu()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showDevMenu() {
        val devMenuDialog = DevMenuDialog()
        devMenuDialog.show(this)
    }

    override fun onDestroy() {
        // Cleanup runs before super.onDestroy: the startup coroutine is cancelled, and the holder
        // and socialLoginManager drop their references to this activity.
        startupJob?.cancel()
        appNavControllerHolder.removeNavController()
        appNavControllerHolder.removeContext()
        appNavControllerHolder.removeFragmentManager()
        socialLoginManager.mainAct = null
        super.onDestroy()
    }

    /**
     * Result code of the crop in flight; the crop callback sends its result under this code.
     */
    private var imageCropResultCode: String? = null

    fun startImageCrop(
        imageUri: Uri,
        resultCode: String,
        cropType: ImageCropType,
    ) {
        imageCropResultCode = resultCode
        // Both crop types write to a cache URI with the "avatar_" prefix; only the UCrop options
        // differ between circle and cover.
        val outputUri = getCacheCropImageUri(prefix = "avatar_")

        val uCropOptions: UCrop.Options =
            when (cropType) {
                ImageCropType.CIRCLE -> CropOptionsFactory.createCircleCropOptions(this)
                ImageCropType.COVER -> CropOptionsFactory.createCoverCropOptions(this)
            }

        val cropModel =
            UCropContract.CropModel(
                input = imageUri,
                destination = outputUri,
                options = uCropOptions,
            )
        requestCropAvatar.launch(cropModel)
    }

    /**
     * Registered at construction. A null result or one without a crop URI ends the callback
     * without sending anything; otherwise the cropped URI goes out under imageCropResultCode.
     */
    private val requestCropAvatar =
        registerForActivityResult(UCropContract()) { cropResult ->
            if (cropResult == null || cropResult.cropUri == null) {
                return@registerForActivityResult
            }

            imageCropResultCode?.let { resultCode ->
                appNavigator.sendResult(resultCode, cropResult.cropUri)
            }
        }

    private var pickDocumentRequestCode: String? = null

    /**
     * The picked document is sent under pickDocumentRequestCode as VerificationDocumentData, with
     * its name looked up through the content resolver; a null URI, as on cancel, sends nothing.
     */
    private val pickDocumentContract =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) {
            Log.d("APP_TAG", "registerForActivityResult: it $it pickDocumentRequestCode $pickDocumentRequestCode")
            pickDocumentRequestCode?.let { requestCode ->
                it?.let { uri ->
                    appNavigator.sendResult(
                        requestCode,
                        VerificationDocumentData(
                            uri = uri,
                            name = MediaDataRepository.getFileName(contentResolver, uri),
                        ),
                    )
                }
            }
        }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // socialLoginManager receives each legacy activity result before the default handling.
        socialLoginManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Serves both single image and single video picks; the stored PendingVisualPick decides which
     * deliver function runs. A matching pending pick is cleared even when the URI is null, and any
     * other pending value is left untouched.
     */
    private val visualPickSingle =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            when (val p = pendingVisualPick) {
                is PendingVisualPick.SingleImage -> {
                    pendingVisualPick = null
                    val u = uri ?: return@registerForActivityResult
                    lifecycleScope.launch { deliverPickedImage(u, p) }
                }
                is PendingVisualPick.SingleVideo -> {
                    pendingVisualPick = null
                    val u = uri ?: return@registerForActivityResult
                    lifecycleScope.launch { deliverPickedVideo(u, p) }
                }
                else -> {}
            }
        }

    /**
     * Same routing as visualPickSingle for the OpenDocument fallback, handing results to the
     * deliverOpened functions.
     */
    private val visualOpenSingle =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            when (val p = pendingVisualPick) {
                is PendingVisualPick.SingleImage -> {
                    pendingVisualPick = null
                    val u = uri ?: return@registerForActivityResult
                    lifecycleScope.launch { deliverOpenedImage(u, p) }
                }
                is PendingVisualPick.SingleVideo -> {
                    pendingVisualPick = null
                    val u = uri ?: return@registerForActivityResult
                    lifecycleScope.launch { deliverOpenedVideo(u, p) }
                }
                else -> {}
            }
        }

    /**
     * OpenMultipleDocuments lets the user choose any number of files, so the cap is applied here.
     * Example: maxItems 5 with 7 chosen shows the limit snack, and only the first 5 are delivered.
     */
    private val visualOpenMultipleImages =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            val p = pendingVisualPick as? PendingVisualPick.MultiImage ?: return@registerForActivityResult
            pendingVisualPick = null
            // An empty list, as on cancel, delivers nothing; the pending pick is already cleared.
            if (uris.isEmpty()) return@registerForActivityResult

            if (uris.size == 1 && p.maxItems > 1) {
                Log.w(
                    "APP_TAG",
                    "MainActivity: OpenMultipleDocuments(images) returned 1 item (maxItems=${p.maxItems}), accepting",
                )
            }
            if (uris.size > p.maxItems) {
                appNavigator.showSnack(
                    getString(R.string.visual_pick_too_many_images_selected, p.maxItems),
                    SnackBarType.GRAY,
                )
            }

            val capped = uris.take(p.maxItems)
            lifecycleScope.launch { deliverOpenedImages(capped, p) }
        }

    /**
     * Same handling as visualOpenMultipleImages for videos, including the same limit string
     * resource.
     */
    private val visualOpenMultipleVideos =
        registerForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
            val p = pendingVisualPick as? PendingVisualPick.MultiVideo ?: return@registerForActivityResult
            pendingVisualPick = null
            if (uris.isEmpty()) return@registerForActivityResult

            if (uris.size == 1 && p.maxItems > 1) {
                Log.w(
                    "APP_TAG",
                    "MainActivity: OpenMultipleDocuments(video) returned 1 item (maxItems=${p.maxItems}), accepting",
                )
            }
            if (uris.size > p.maxItems) {
                appNavigator.showSnack(
                    getString(R.string.visual_pick_too_many_images_selected, p.maxItems),
                    SnackBarType.GRAY,
                )
            }

            val capped = uris.take(p.maxItems)
            lifecycleScope.launch { deliverOpenedVideos(capped, p) }
        }

    /** 1 item — single-launcher; 2..20 — per-max отдельный [PickMultipleVisualMedia]. */
    sealed class PendingVisualPick {
        data class SingleImage(
            val resultCode: String,
        ) : PendingVisualPick()

        /**
         * Set by startVisualPickMultipleImages only for limits of 2 or more, since a limit of 1
         * takes the single-image path.
         */
        data class MultiImage(
            val resultCode: String,
            val maxItems: Int,
        ) : PendingVisualPick()

        data class SingleVideo(
            val resultCode: String,
            val maxVideoLengthSeconds: Int,
        ) : PendingVisualPick()

        /**
         * Set by startVisualPickVideo only for limits of 2 or more; maxVideoLengthSeconds travels
         * with the pick to the deliver functions.
         */
        data class MultiVideo(
            val resultCode: String,
            val maxItems: Int,
            val maxVideoLengthSeconds: Int,
        ) : PendingVisualPick()
    }

    /**
     * Single slot for the pick in flight. Each start method overwrites it before launching, and
     * the result callbacks act only when the stored type fits their kind, then clear it.
     */
    private var pendingVisualPick: PendingVisualPick? = null

    /** Для max 2..20 — отдельные лаунчеры ([PickMultipleVisualMedia] нельзя рестартить с новым max). */
    private lateinit var visualPickMultipleImagesByMax: Array<ActivityResultLauncher<PickVisualMediaRequest>>
    /**
     * Index i holds the launcher registered with limit i + 2, so a limit n is launched from index
     * n - 2.
     */
    private lateinit var visualPickMultipleVideosByMax: Array<ActivityResultLauncher<PickVisualMediaRequest>>

    private fun initVisualPickMultipleLaunchersIfNeeded() {
        // Guarded by the image array alone because both arrays are filled in the same call; the
        // first call runs in onCreate before super, while registration is still allowed.
        if (::visualPickMultipleImagesByMax.isInitialized) return
        val cap = GalleryPickLimits.MAX_IMAGES
        // Example: index 0 gets limit 2 and index 3 gets limit 5; MAX_IMAGES - 1 entries cover
        // limits 2 through MAX_IMAGES.
        visualPickMultipleImagesByMax = Array(cap - 1) { i ->
            val maxSel = i + 2
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxSel)) { uris ->
                val p = pendingVisualPick as? PendingVisualPick.MultiImage ?: return@registerForActivityResult
                // A result from a launcher whose limit differs from the pending pick is discarded,
                // and the pending pick is cleared.
                if (p.maxItems != maxSel) {
                    Log.w(
                        "APP_TAG",
                        "pick multi image: pending max ${p.maxItems} != contract $maxSel",
                    )
                    pendingVisualPick = null
                    return@registerForActivityResult
                }
                pendingVisualPick = null
                if (uris.isEmpty()) return@registerForActivityResult
                if (uris.size == 1 && p.maxItems > 1) {
                    Log.w(
                        "APP_TAG",
                        "PickMultipleVisualMedia returned 1 item (maxItems=${p.maxItems}), accepting",
                    )
                }
                // take keeps the list no longer than maxItems even if more URIs come back.
                val capped = uris.take(p.maxItems)
                lifecycleScope.launch { deliverPickedImages(capped, p) }
            }
        }
        visualPickMultipleVideosByMax = Array(cap - 1) { i ->
            val maxSel = i + 2
            registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(maxSel)) { uris ->
                val p = pendingVisualPick as? PendingVisualPick.MultiVideo ?: return@registerForActivityResult
                if (p.maxItems != maxSel) {
                    Log.w(
                        "APP_TAG",
                        "pick multi video: pending max ${p.maxItems} != contract $maxSel",
                    )
                    pendingVisualPick = null
                    return@registerForActivityResult
                }
                pendingVisualPick = null
                if (uris.isEmpty()) return@registerForActivityResult
                val capped = uris.take(p.maxItems)
                lifecycleScope.launch { deliverPickedVideos(capped, p) }
            }
        }
    }

    fun pickDocument(resultCode: String, mimeTypes: List<String> = listOf("*/*")) {
        // The code is stored before launching so the result callback can send the document under
        // it; the default list accepts any MIME type.
        pickDocumentRequestCode = resultCode
        pickDocumentContract.launch(mimeTypes.toTypedArray())
    }

    /** Единственное фото — нативный picker; при недоступности — OpenDocument. */
    fun startVisualPickSingleImage(resultCode: String) {
        // Pending state is set before launch so the result callback can route the URI;
        // OpenDocument is used when isPhotoPickerAvailable returns false.
        pendingVisualPick = PendingVisualPick.SingleImage(resultCode)
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            visualPickSingle.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
            )
        } else {
            visualOpenSingle.launch(arrayOf("image/*"))
        }
    }

    /** Несколько фото (лимит 1..20, при 1 — одиночный выбор). */
    fun startVisualPickMultipleImages(resultCode: String, maxPhotos: Int) {
        // Example: 0 becomes 1 and takes the single-image path, 6 launches
        // visualPickMultipleImagesByMax[4], and values above GalleryPickLimits.MAX_IMAGES are
        // lowered to it.
        val n = maxPhotos.coerceIn(1, GalleryPickLimits.MAX_IMAGES)
        if (n == 1) {
            startVisualPickSingleImage(resultCode)
            return
        }
        pendingVisualPick = PendingVisualPick.MultiImage(resultCode, n)
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            initVisualPickMultipleLaunchersIfNeeded()
            visualPickMultipleImagesByMax[n - 2].launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
            )
        } else {
            visualOpenMultipleImages.launch(arrayOf("image/*"))
        }
    }

    fun startVisualPickVideo(resultCode: String, maxItems: Int, maxVideoLengthSeconds: Int) {
        // A limit of 1 uses the single launchers chosen by photo picker availability; larger
        // limits use the photo picker only on API 33 and above and OpenMultipleDocuments
        // otherwise.
        val n = maxItems.coerceIn(1, 20)
        if (n == 1) {
            pendingVisualPick = PendingVisualPick.SingleVideo(resultCode, maxVideoLengthSeconds)
            if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
                visualPickSingle.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly),
                )
            } else {
                visualOpenSingle.launch(arrayOf("video/*"))
            }
        } else {
            pendingVisualPick = PendingVisualPick.MultiVideo(resultCode, n, maxVideoLengthSeconds)
            val isTiramisuPlus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            if (isTiramisuPlus) {
                initVisualPickMultipleLaunchersIfNeeded()
                visualPickMultipleVideosByMax[n - 2].launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly),
                )
            } else {
                visualOpenMultipleVideos.launch(arrayOf("video/*"))
            }
        }
    }

    fun copyText(
        label: String,
        textToCopy: String,
    ) {
        // Nothing is copied when the clipboard service cannot be obtained.
        val clipboardManager = ContextCompat.getSystemService(this, ClipboardManager::class.java)
        clipboardManager?.let {
            val clipData = ClipData.newPlainText(label, textToCopy)
            it.setPrimaryClip(clipData)
        }
    }

    private fun showAddDialog() {
        // Signed-out users are sent to login instead of the post type selector.
        if (presenter.isAuthorized()) {
            presenter.showPostTypeSelector()
        } else {
            navigateToLogin()
        }
    }

    /**
     * Both lookups use tab index 4, the profile tab.
     */
    private fun getNavigationProfileIv() = getNavbarIcon(4)
    private fun getNavigationProfileTv() = getNavbarLabel(4)

    // Ищет иконку вкладки во внутренней иерархии view нижней навигации
    private fun getNavbarIcon(tabIndex: Int): AppCompatImageView? =
        ((binding.bottomNavigation.getChildAt(0) as? ViewGroup)
            ?.getChildAt(tabIndex) as? ViewGroup)
            ?.getChildAt(0)
            ?.let { it as? ViewGroup }
            ?.getChildAt(0)
            ?.let { it as? ViewGroup }
            ?.getChildAt(1)
            ?.let { it as? ViewGroup }
            ?.getChildAt(0)
            ?.let { it as? AppCompatImageView }

    /**
     * Walks child 0 of the bottom navigation, then the child at tabIndex, then its child 1; any
     * missing view or unexpected type yields null instead of throwing.
     */
    private fun getNavbarLabel(tabIndex: Int): ViewGroup? =
        ((binding.bottomNavigation.getChildAt(0) as? ViewGroup)
            ?.getChildAt(tabIndex) as? ViewGroup)
            ?.getChildAt(1)
            ?.let { it as? ViewGroup }

    /**
     * Returns child 0 of the tab's view at tabIndex, or null when any step is missing or of
     * another type.
     */
    private fun getNavbarItem(tabIndex: Int): ViewGroup? =
        (binding.bottomNavigation.getChildAt(0) as? ViewGroup)
            ?.getChildAt(tabIndex)
            ?.let { it as? ViewGroup }
            ?.getChildAt(0) as? ViewGroup

    fun applyTheme(
        @AppCompatDelegate.NightMode newTheme: Int,
    ) {
        // Stores the night mode for the whole app, then recreates this activity.
        AppCompatDelegate.setDefaultNightMode(newTheme)
        recreate()
    }

    companion object {
        /**
         * Together they set the chat-push wait in tryConsumePendingChatPush: 25 checks at 400 ms,
         * 10 000 ms in all.
         */
        private const val PENDING_PUSH_SESSION_RETRY_DELAY_MS = 400L
        private const val PENDING_PUSH_SESSION_RETRY_COUNT = 25
        /**
         * Intent extra key for the startup decision: read in onCreate and restartActivity and
         * written back by resolveStartupAndContinue.
         */
        const val FIRST_ACTION = "FIRST_ACTION"
        const val FIRST_ACTION_AUTHORIZED = "FIRST_ACTION_AUTHORIZED"
        const val FIRST_ACTION_AUTHORIZED_NOT = "FIRST_ACTION_AUTHORIZED_NOT"
        const val FIRST_ACTION_LOGIN = "FIRST_ACTION_LOGIN"
        const val FIRST_ACTION_COMPLETE_SOCIALS_REGISTER =
            "FIRST_ACTION_COMPLETE_SOCIALS_REGISTER"
    }
}
