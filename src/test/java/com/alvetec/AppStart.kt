package com.alvetec

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import androidx.test.core.app.ApplicationProvider
import backend.StandInBackend
import com.alvetec.data.data.api.utils.service.BackendHost
import com.alvetec.domain.domain.usecase.AuthUseCase
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.DeepLinkRouter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.net.URI
import java.time.Duration
import java.util.UUID
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The program's start as the launcher makes it, under Robolectric: the app's own Application and
 * manifest, the launcher intent to SplashActivity, then the activity it starts (MainActivity)
 * until its first screen has settled.
 */
object AppStart {

    /**
     * Starts the backend stand-in and points the app's hosts at it through the one setting they
     * share; the returned function ends the activities started here and stops it.
     */
    fun startBackend(): () -> Unit {
        val backend = newBackend().also { this.backend = it }
        System.setProperty(BackendHost.PROPERTY, backend.baseUrl)
        return {
            endLaunchedActivities()
            System.clearProperty(BackendHost.PROPERTY)
            backend.stop()
        }
    }

    /**
     * What every job test does before and after it, as a JUnit rule (`@get:Rule val backendRule = AppStart.BackendRule()`):
     * Koin stopped and the backend stand-in started ([startBackend]); afterwards the chat holder logged out, Koin stopped
     * and the backend stopped.
     */
    class BackendRule : ExternalResource() {
        private lateinit var stopBackend: () -> Unit

        override fun before() {
            stopKoin()
            stopBackend = startBackend()
        }

        override fun after() {
            // The chat holder lives as long as the process; its session must not outlive this backend.
            runBlocking { MxHolder.logOut() }
            stopKoin()
            stopBackend()
        }
    }

    /** The backend stand-in of the running test ([startBackend]'s). */
    lateinit var backend: StandInBackend
        private set

    /**
     * A new, empty backend stand-in. Robolectric runs every test in one process, where the app's
     * objects (AppNavigationManager, DeepLinkRouter, MxHolder) keep the services of the first
     * start, as a real process keeps them for its life; so each backend listens on the port of the
     * first, where those services reach it.
     */
    fun newBackend(): StandInBackend {
        val backend = StandInBackend().start(port)
        port = URI(backend.baseUrl).port
        return backend
    }

    private var port = 0

    /**
     * Sends the launcher intent and follows the activity it starts; returns that activity once
     * the texts it shows have stopped changing. Ends the activities earlier tests left running.
     */
    fun launch(): Activity {
        val application = ApplicationProvider.getApplicationContext<Application>()
        endLaunchedActivities { it.application !== application }
        // What earlier starts asked of the system (the notification permission request) is not an activity this start's splash opens.
        shadowOf(application).clearNextStartedActivities()
        val launcherIntent = application.packageManager.getLaunchIntentForPackage(application.packageName)
            ?: error("the manifest declares no launcher activity")
        val splash = start(launcherIntent)
        val next = waitFor("the activity that ${splash.javaClass.simpleName} starts") {
            shadowOf(application).nextStartedActivity
        }
        val main = start(next)
        settle(main)
        return main
    }

    /**
     * Starts activity [type] (by default the one [intent] names) as the system does for a push or link, in [theme]
     * when one is given; returns it resumed.
     */
    fun start(intent: Intent, type: Class<out Activity> = activityClass(intent.component!!.className), theme: Int? = null): Activity {
        val controller = Robolectric.buildActivity(type, intent)
        theme?.let { controller.get().setTheme(it) }
        launched += controller
        return controller.setup().get()
    }

    /** Recreates [activity], started here, as the system does when the screen turns (its state saved and handed to a new one); returns the new one, settled. */
    fun recreate(activity: Activity): Activity =
        launched.first { it.get() === activity }.recreate().get().also { settle(it) }

    /** A plain AppCompat activity in the app's theme, started as [start] does, to host the views or lists a test shows. */
    fun themedActivity() = start(Intent(ApplicationProvider.getApplicationContext(), AppCompatActivity::class.java), theme = R.style.AppTheme)

    /** Finishes and destroys the activities started here (all, or those [which] picks), which would live on in Robolectric's one process. */
    fun endLaunchedActivities(which: (Activity) -> Boolean = { true }) {
        val ending = launched.filter { which(it.get()) }
        ending.forEach { controller ->
            if (!controller.get().isDestroyed) {
                controller.get().finish()
                controller.close()
            }
        }
        launched -= ending.toSet()
    }

    private val launched = mutableListOf<ActivityController<out Activity>>()

    /** Runs the app's work until the texts the activity shows have stopped changing. */
    fun settle(activity: Activity) {
        var shown = emptyList<String>()
        var stableSince = System.currentTimeMillis()
        waitFor("${activity.javaClass.simpleName} to settle") {
            val now = shownTexts(activity)
            if (now != shown) {
                shown = now
                stableSince = System.currentTimeMillis()
            }
            activity.takeIf { System.currentTimeMillis() - stableSince >= SETTLED_MILLIS }
        }
    }

    /** Moves the main looper's clock on by [time] (over the screens' delays and debounces), then settles. */
    fun passTimeAndSettle(activity: Activity, time: Duration) {
        shadowOf(Looper.getMainLooper()).idleFor(time)
        settle(activity)
    }

    /**
     * Registers a new user through the app's own AuthUseCase, which signs it in as the sign-up
     * screens do; returns its user name (password [PASSWORD], e-mail `<name>@example.com`).
     */
    fun signUp(base: String = "driver"): String {
        ApplicationProvider.getApplicationContext<Application>()
        val name = "${base}_${UUID.randomUUID().toString().take(8)}"
        runBlocking { GlobalContext.get().get<AuthUseCase>().register("", name, base, "Driver", "$name@example.com", PASSWORD) }
        return name
    }

    /** Signs [user] (made by [signUp]) in through the app's own AuthUseCase, on a worker thread as the sign-in screen does. */
    fun signIn(user: String) = callOnWorkerThread { GlobalContext.get().get<AuthUseCase>().signIn("$user@example.com", PASSWORD) }

    /** Runs [block] (the app's services) on a worker thread, as the screens' coroutines do, while the main looper keeps running. */
    fun <T> callOnWorkerThread(block: suspend () -> T): T {
        var result: Result<T>? = null
        thread { result = runCatching { runBlocking { block() } } }
        return waitFor("the app's call") { result }.getOrThrow()
    }

    /**
     * Gives [command] to the app's navigator, as a screen does, and returns the screen on top once
     * the activity has settled.
     */
    fun navigate(activity: Activity, command: AppNavigator.() -> Unit): Fragment {
        GlobalContext.get().get<AppNavigator>().command()
        settle(activity)
        return shownFragments(activity).last()
    }

    /** The first view under [root] that shows [text] (or has it as its hint). */
    fun viewWithText(root: View, text: String): View? = viewsWithText(root, text).firstOrNull()

    /**
     * The first shown view of the activity's window that shows [text] (or has it as its hint), scrolling the screen's
     * lists down (and back to their top) until one shows it, as [clickText] looks for what it clicks: a field further
     * down a form, for [type].
     */
    fun scrolledToText(activity: Activity, text: String): View = waitFor("\"$text\" shown") {
        val window = activity.window.decorView
        viewsWithText(window, text).firstOrNull { it.isShown } ?: null.also { scrollOn(window) }
    }

    /**
     * Clicks the first shown view showing [text] that takes clicks (under [root], else in the open dialogs and sheets, then
     * the activity) as a finger does ([tap]), scrolling the screen's lists down (and back to their top) until it shows
     * the text, then passes [time] and settles.
     */
    fun clickText(activity: Activity, text: String, root: View? = null, time: Duration = Duration.ZERO) {
        val target = waitFor("\"$text\" shown to click") {
            val roots = if (root != null) listOf(root) else
                ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + activity.window.decorView
            roots.firstNotNullOfOrNull { window -> viewsWithText(window, text).filter { it.isShown }.firstOrNull { clickTarget(it) != null } }
                ?: null.also { scrollOn(roots.first()) }
        }
        tap(target)
        passTimeAndSettle(activity, time)
    }

    /**
     * Taps [view] as a finger does: brings it into its window through its scrolling parents, checks the screen in front
     * ([checkScreen]) and that a touch at its centre reaches it, then clicks it or the nearest of its parents that takes
     * clicks. A disabled view refuses the press, as a finger finds it.
     */
    fun tap(view: View) {
        val target = clickTarget(view) ?: error("${name(view)} takes no clicks")
        reach(view)
        check(view.isEnabled && target.isEnabled) { "${name(target)} is disabled and refuses the press" }
        target.performClick()
    }

    /**
     * Picks [text] in the popup menu that a tap opened (a top bar's overflow button) as a finger picks its row, then passes
     * [time] and settles. Robolectric never lays a popup window out, so the row is found by its place in the popup's list.
     */
    fun chooseInPopup(activity: Activity, text: String, time: Duration = Duration.ZERO) {
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow
        check(popup?.isShowing == true) { "no popup menu is shown" }
        val list = allViews(popup.contentView).filterIsInstance<ListView>().single()
        val position = (0 until list.adapter.count).firstOrNull { (list.adapter.getItem(it) as? MenuItem)?.title?.toString() == text }
            ?: error("\"$text\" is not in the popup menu")
        list.performItemClick(null, position, list.adapter.getItemId(position))
        passTimeAndSettle(activity, time)
    }

    /** Opens the own profile as a new user does: the profile tab, then Got it on the sign-up's reward sheet that greets the first visit. */
    fun ownProfileOnFirstVisit(activity: Activity) {
        tap(activity.findViewById(R.id.navigation_profile))
        passTimeAndSettle(activity, Duration.ofSeconds(1))
        clickText(activity, "Got it", time = Duration.ofSeconds(1))
    }

    /** Opens Settings as a new user does: the own profile ([ownProfileOnFirstVisit]), its overflow button, then Settings in its menu. */
    fun settingsFromTheOwnProfileMenu(activity: Activity) {
        ownProfileOnFirstVisit(activity)
        chooseInTopBarMenu(activity, shownFragments(activity).last().requireView(), "Settings", Duration.ofSeconds(1))
    }

    /** Taps the overflow button of the top bar under [root] whose menu holds [text], then picks [text] in its popup menu. */
    fun chooseInTopBarMenu(activity: Activity, root: View, text: String, time: Duration = Duration.ZERO) {
        val toolbar = allViews(root).filterIsInstance<Toolbar>().first { bar -> bar.menu.children.any { it.title?.toString() == text } }
        val menu = toolbar.children.filterIsInstance<ActionMenuView>().single()
        tap(menu.getChildAt(menu.childCount - 1))
        chooseInPopup(activity, text, time)
    }

    /** Taps the back arrow of the top bar under [root] (the bar's navigation button), then settles. */
    fun tapBackArrow(activity: Activity, root: View) {
        tap(allViews(root).filterIsInstance<Toolbar>().first().children.filterIsInstance<ImageButton>().single())
        settle(activity)
    }

    /**
     * Pulls [view] down from near its top as a finger does to refresh it, then settles. The touches go through the
     * window, so a view drawn over it takes them instead.
     */
    fun pullDown(activity: Activity, view: SwipeRefreshLayout) {
        check(view.isShown) { "${name(view)} is not shown" }
        checkScreen(frontWindow(view.rootView))
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, place[0] + view.width / 2f, place[1] + 20f + step * 60f, 0)
            .also { activity.window.decorView.dispatchTouchEvent(it) }.recycle()
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 10)
        check(view.isRefreshing) { "the pull did not start ${name(view)}'s spinner" }
        // The spinner's animation ends, and the layout then asks for the refresh, as frames are drawn: Robolectric draws
        // none, so that end is called as a drawn frame calls it.
        val spinnerEnd = SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (spinnerEnd.get(view) as Animation.AnimationListener).onAnimationEnd(null)
        passTimeAndSettle(activity, Duration.ofSeconds(1))
    }

    /** Presses [view] long as a finger does, once it is reached as [tap] reaches a view. */
    fun longPress(view: View) {
        reach(view)
        check(view.performLongClick()) { "${name(view)} takes no long press" }
    }

    /** Types [text] into [field] as a finger and keyboard do: the field reached as [tap] reaches a view, focused, then filled. */
    fun type(field: EditText, text: String) {
        reach(field)
        field.requestFocus()
        field.setText(text)
    }

    /**
     * Brings [view] into its window (a carousel's page, an expanded header, the lists and scroll views around it scrolled
     * to it) and fails unless the screen in front passes [checkScreen], [view] is in front and a touch at its centre lies
     * inside the window and reaches [view] or one of its children, not a view drawn over it.
     */
    private fun reach(view: View) {
        check(view.isShown) { "${name(view)} is not shown" }
        generateSequence(view) { it.parent as? View }.zipWithNext().forEach { (child, parent) ->
            if (parent is RecyclerView && parent.parent is ViewPager2) {
                val page = parent.getChildAdapterPosition(child)
                if (page >= 0) (parent.parent as ViewPager2).setCurrentItem(page, false)
            }
            if (parent is AppBarLayout) parent.setExpanded(true, false)
        }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val front = frontWindow(view.rootView)
        check(front === view.rootView) { "${name(view)} lies behind a dialog or sheet" }
        checkScreen(front)
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val x = place[0] + view.width / 2
        val y = place[1] + view.height / 2
        val visible = Rect()
        check(view.getGlobalVisibleRect(visible) && visible.contains(x, y)) {
            "${name(view)} (${view.width}×${view.height} px at $x,$y) lies outside the window ($visible shows)"
        }
        val hit = viewAt(front, x, y, view)
        check(hit != null && generateSequence(hit) { it.parent as? View }.any { it === view }) { "a touch on ${name(view)} at $x,$y reaches ${hit?.let(::name)}" }
    }

    /**
     * Fails (after a while, for pictures still loading) unless the screen whose root is [root] shows no two texts whose
     * visible parts overlap and every shown image that takes clicks has a size and a picture.
     */
    fun checkScreen(root: View) {
        var fault = ""
        val deadline = System.currentTimeMillis() + SCREEN_CHECK_MILLIS
        while (true) {
            fault = screenFault(root) ?: return
            if (System.currentTimeMillis() > deadline) error(fault)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    private fun screenFault(root: View): String? {
        val shown = allViews(root).filter { it.isShown && generateSequence(it) { view -> view.parent as? View }.all { view -> view.alpha > 0f } }
        shown.filterIsInstance<ImageView>().firstOrNull { it.hasOnClickListeners() && (it.width <= 1 || it.height <= 1 || it.drawable == null) }
            ?.let { return "${name(it)} takes clicks but shows no picture (${it.width}×${it.height} px, ${it.drawable})" }
        val texts = shown.filterIsInstance<TextView>().mapNotNull { text -> textBounds(text)?.let { text to it } }
        texts.forEachIndexed { index, (text, bounds) ->
            texts.drop(index + 1).firstOrNull { (_, other) -> Rect(bounds).let { it.intersect(other) && it.width() > 1 && it.height() > 1 } }
                ?.let { (other, otherBounds) -> return "\"${text.text}\" (${name(text)}, $bounds) overlaps \"${other.text}\" (${name(other)}, $otherBounds)" }
        }
        return null
    }

    /** Where in its window [text]'s lines are drawn and can be seen, or null if it shows no text. */
    private fun textBounds(text: TextView): Rect? {
        val layout = text.layout ?: return null
        if (text.text.isNullOrBlank() || layout.lineCount == 0) return null
        val visible = Rect()
        if (!text.getGlobalVisibleRect(visible)) return null
        val place = IntArray(2).also { text.getLocationInWindow(it) }
        val left = (0 until layout.lineCount).minOf { layout.getLineLeft(it) }.toInt()
        val right = (0 until layout.lineCount).maxOf { layout.getLineRight(it) }.toInt()
        val x = place[0] + text.totalPaddingLeft - text.scrollX
        val y = place[1] + text.totalPaddingTop - text.scrollY
        val bottom = minOf(layout.height, text.height - text.totalPaddingTop - text.totalPaddingBottom)
        return Rect(x + left, y, x + right, y + bottom).takeIf { it.intersect(visible) }
    }

    /**
     * The view a touch at [x],[y] (window coordinates) meant for [target] lands on under [view]: the topmost shown one there
     * that draws or takes clicks. A view that takes no touches inside the same compound control as [target] (the title on
     * MotoCounterButton's button) hands the touch on to the view under it, as Android does.
     */
    private fun viewAt(view: View, x: Int, y: Int, target: View): View? {
        // A view scaled to nothing (a list's spent refresh spinner) draws nothing there.
        if (view.visibility != View.VISIBLE || view.alpha == 0f || view.scaleX == 0f || view.scaleY == 0f) return null
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        if (x < place[0] || y < place[1] || x >= place[0] + view.width || y >= place[1] + view.height) return null
        if (view is ViewGroup) {
            (0 until view.childCount).map { view.getChildAt(it) }.sortedBy { it.z }.asReversed()
                .firstNotNullOfOrNull { viewAt(it, x, y, target) }?.let { return it }
        }
        val draws = view.background != null || when (view) {
            is ViewGroup -> false
            is TextView -> !view.text.isNullOrBlank() || !view.hint.isNullOrBlank() || view.compoundDrawables.any { it != null }
            is ImageView -> view.drawable != null
            else -> view.javaClass != View::class.java && view !is Space
        }
        if (!view.isClickable && !view.hasOnClickListeners() && !view.isLongClickable && view !is ViewGroup &&
            generateSequence(view) { it.parent as? View }.none { it === target }) {
            val control = generateSequence(view.parent as? View) { it.parent as? View }.firstOrNull { it.javaClass.name.startsWith("com.alvetec.") }
            if (control != null && generateSequence(target) { it.parent as? View }.any { it === control }) return null
        }
        return view.takeIf { draws || it.isClickable || it.hasOnClickListeners() }
    }

    /** The root of the window in front of [root]'s: the last shown dialog or sheet, else the activity's ([root] itself for a popup). */
    private fun frontWindow(root: View): View {
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        val activityRoot = (root.context.findActivity())?.window?.decorView
        return if (root !in dialogs && root !== activityRoot) root else dialogs.lastOrNull() ?: root
    }

    private fun android.content.Context.findActivity(): Activity? =
        generateSequence(this) { (it as? android.content.ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }

    /** Scrolls the lists and scroll views under [root] on by most of their height, as a user looking for something; all back to their top once none can go further. */
    private fun scrollOn(root: View) {
        val scrolling = allViews(root).filter { it.isShown && (it is RecyclerView && it.parent !is ViewPager2 || it is NestedScrollView || it is ScrollView) }
        val further = scrolling.filter { it.canScrollVertically(1) }
        if (further.isEmpty()) scrolling.forEach { if (it is RecyclerView) it.scrollToPosition(0) else it.scrollTo(0, 0) }
        else further.forEach { it.scrollBy(0, it.height * 3 / 4) }
    }

    private fun allViews(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { allViews(group.getChildAt(it)) } } ?: emptyList())

    /** [view]'s id name and type, for failures. */
    private fun name(view: View): String =
        (if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null)
            .let { id -> listOfNotNull(id, view.javaClass.simpleName).joinToString(" ") }

    /** Waits until [view] is shown at a real size (over 1×1 px) with a picture drawn in it; returns it. */
    fun waitForPicture(view: ImageView): ImageView =
        waitFor("a picture in ${view.resources.getResourceEntryName(view.id)} (${view.width}×${view.height} px)") {
            view.takeIf { it.isShown && it.width > 1 && it.height > 1 && (it.drawable?.intrinsicWidth ?: 0) > 1 }
        }

    /** Waits until the activity's window shows all [texts]. */
    fun waitForTexts(activity: Activity, vararg texts: String) {
        waitFor("${texts.toList()} shown in ${shownTexts(activity)}") { shownTexts(activity).takeIf { it.containsAll(texts.toList()) } }
    }

    /** Waits until the views under [root] (a sheet's own window, say) show all [texts]. */
    fun waitForTexts(root: View, vararg texts: String) {
        waitFor("${texts.toList()} shown") { texts.all { viewWithText(root, it) != null }.takeIf { it } }
    }

    /** The text fields under [root], in the order of the tree. */
    fun editTexts(root: View): List<EditText> =
        if (root is EditText) listOf(root) else (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { editTexts(group.getChildAt(it)) } }.orEmpty()

    /** How far down the screen [view] is, in px. */
    fun topOnScreen(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }[1]

    /** [view] or the nearest of its parents that listens for clicks or toggles on them (a tab selects itself, a top bar's overflow button opens its menu). */
    private fun clickTarget(view: View): View? =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() || it is Checkable || it is TabLayout.TabView || it is ActionMenuView.ActionMenuChildView }

    /** The views under [root] that show [text] (or have it as their hint), in the order of the tree. */
    private fun viewsWithText(root: View, text: String): List<View> =
        listOfNotNull(root.takeIf { it is TextView && (it.text?.toString() == text || (it as? EditText)?.hint?.toString() == text) }) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { viewsWithText(group.getChildAt(it), text) } } ?: emptyList())

    /**
     * Robolectric runs every test in one process, where DeepLinkRouter (an object) keeps the
     * services it injected from the first test's Koin; this hands it this test's, as a new
     * process would.
     */
    fun deepLinkRouterOfThisStart() {
        mapOf("appNavigator" to AppNavigator::class, "authRepository" to AuthRepository::class, "authorRepository" to AuthorRepository::class)
            .forEach { (name, type) ->
                val delegate = DeepLinkRouter::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(null)
                delegate.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(delegate, GlobalContext.get().get<Any>(type))
            }
    }

    /** The fragments the activity shows, the navigation host's destinations among them. */
    fun shownFragments(activity: Activity): List<Fragment> {
        fun shown(fragments: List<Fragment>): List<Fragment> =
            fragments.filter { it.isVisible }.flatMap { listOf(it) + shown(it.childFragmentManager.fragments) }
        return shown((activity as FragmentActivity).supportFragmentManager.fragments)
    }

    /**
     * The texts the activity's window shows, in the order of its view tree; an empty field
     * shows its hint.
     */
    fun shownTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        fun visit(view: View) {
            if (!view.isShown) return
            if (view is TextView) {
                val text = view.text?.takeIf { it.isNotBlank() } ?: (view as? EditText)?.hint
                text?.takeIf { it.isNotBlank() }?.let { texts += it.toString() }
            }
            if (view is ViewGroup) {
                for (index in 0 until view.childCount) visit(view.getChildAt(index))
            }
        }
        visit(activity.window.decorView)
        return texts
    }

    /** A small picture (a JPEG where [name] ends in .jpg, else a PNG) in the app's cache dir, where a picker leaves what it hands over. */
    fun imageFile(name: String = "photo.png"): File {
        val file = File(ApplicationProvider.getApplicationContext<Application>().cacheDir, name)
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val format = if (name.endsWith(".jpg")) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG
        file.outputStream().use { bitmap.compress(format, 100, it) }
        return file
    }

    /** Draws the activity's window into a PNG file (needs Robolectric's native graphics). */
    fun screenshot(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Runs the main looper and gives the app's background work time until [result] gives a
     * value.
     */
    fun <T> waitFor(what: String, result: () -> T?): T {
        val deadline = System.currentTimeMillis() + TIMEOUT_MILLIS
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            result()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out waiting for $what")
    }

    @Suppress("UNCHECKED_CAST")
    private fun activityClass(name: String) = Class.forName(name) as Class<Activity>

    const val PASSWORD = "secret1"
    private const val SETTLED_MILLIS = 800L
    private const val TIMEOUT_MILLIS = 60_000L
    private const val SCREEN_CHECK_MILLIS = 10_000L
}
