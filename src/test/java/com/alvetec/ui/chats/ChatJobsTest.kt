/*
 * End-to-end Robolectric tests of the chat screens. Each test starts the chat through
 * ChatTestSetup's startChat and ends with stopChat. It then seeds users, rooms and messages
 * through the app's own chat services, switching the signed-in user with loginAs; the user signed
 * in last is the one the launched app shows. Next it opens a screen through AppStart.navigate and
 * drives it with AppStart's tap, type, click and settle helpers. It checks the outcome twice:
 * against shown texts or fragments, and against the chat session's room state. The private helpers
 * below bundle the setup and gestures that several tests share.
 */
package com.alvetec.ui.chats

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.net.Uri
import com.alvetec.ui.activity.picker.media.ImageDto
import com.alvetec.ui.chats.mx.MxMessageCreator
import org.matrix.android.sdk.api.session.events.model.EventType
import androidx.recyclerview.widget.RecyclerView
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import android.widget.ImageView
import com.alvetec.AppStart
import com.google.android.material.tabs.TabLayout
import com.alvetec.ManifestProvidersShadow
import com.alvetec.R
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostCreate
import com.alvetec.domain.domain.repository.PostsRepository
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.ui.managers.IChatsManager
import com.alvetec.ui.chats.ui.screens.messages.ForwardMessageArgs
import com.alvetec.ui.chats.ui.managers.CreateGroupChatManagerImpl
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.activity.MyUCropActivity
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionFragment
import com.alvetec.ui.chats.ui.screens.messages.v2.ChatMessagesV2Fragment
import com.alvetec.ui.chats.ui.screens.messages.dialog.MessageActionsDialog
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.Room
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.members.roomMemberQueryParams
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog

/**
 * The chat jobs through the chat screens: the program started from the launcher, a chat user
 * signed in as ChatTestSetup does, the screen reached through the app's navigator, and the result
 * read from the screen or from the chat server through the app's own services.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class ChatJobsTest : ChatTestSetup() {

    /**
     * Runs before every test, so each test body can call loginAs and the chat services right away.
     */
    @Before
    fun setUp() = startChat()

    /**
     * Runs after every test, including failed ones, so one test's chat state does not carry into
     * the next.
     */
    @After
    fun tearDown() = stopChat()

    /**
     * A getter, not a stored field: each access looks the manager up in the global Koin container
     * again, so it always gets the instance registered at the time of the call.
     */
    private val chats: IChatsManager get() = GlobalContext.get().get()

    /** Bob writes [text] to Alice and Alice takes the chat; returns the room id, Alice signed in. */
    private suspend fun directChat(text: String): String {
        // Alice signs in first only to learn her id; Bob then signs in and becomes the active user
        // for creating the room and sending.
        val aliceId = loginAs("alice")
        loginAs("bob")
        // Bob creates the room, so the returned id is the one handed back to the caller.
        val roomId = chats.createChat(aliceId)
        send(roomId, text)
        // Switching back to Alice leaves her as the active user, which is what the launched app
        // then shows.
        loginAs("alice")
        // Alice's own createChat with Bob is how she takes the chat; its result is dropped and
        // Bob's room id is returned instead.
        chats.createChat(mxId("bob"))
        return roomId
    }

    /** A small PNG in the app's cache, as the picker hands it over. */
    private fun photo(): ImageDto = AppStart.imageFile().let { ImageDto(Uri.fromFile(it), it.name, 64, 64) }

    /** Sends a photo to [roomId] as the chat input does (uploaded to the chat server, then sent as an album); gives its mxc URI. */
    private suspend fun sendPhoto(roomId: String): String {
        // The empty lambda ignores upload progress; the call's result is the mxc URI that the
        // album content and the return value both use.
        val mxc = MxHolder.uploadFileToMxWithProgress(photo()) {}
        // The `!!` makes the helper fail at once if the signed-in session does not know the room.
        // The album content here holds just the one uploaded mxc URI.
        MxHolder.requireSession().getRoom(roomId)!!.sendService().sendEvent(EventType.MESSAGE, MxMessageCreator.getAlbumOnlyContent(listOf(mxc)))
        return mxc
    }

    /** The screen's own view with [id], not one of its list's items. */
    private fun ownView(root: View, id: Int): View {
        // Depth-first search in child order, returning the first match.
        fun find(view: View): View? = when {
            view.id == id -> view
            // Stops at any RecyclerView, so ids repeated inside list rows are never matched; a
            // leaf that is not a ViewGroup and does not match yields null.
            view is RecyclerView || view !is ViewGroup -> null
            else -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        }
        // On a miss, the error names the id by its resource entry name, not its number.
        return find(root) ?: error("no view ${root.resources.getResourceEntryName(id)}")
    }

    /** The shown image views with [id] under [root], its list's items among them. */
    private fun shownImages(root: View, id: Int): List<ImageView> =
        listOfNotNull((root as? ImageView)?.takeIf { it.id == id && it.isShown }) +
            ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shownImages(group.getChildAt(it), id) } } ?: emptyList())

    /** How far down the screen the first view showing [text] is. */
    private fun topOf(activity: Activity, text: String): Int =
        AppStart.topOnScreen(AppStart.viewWithText(activity.window.decorView, text)!!)

    /** Opens the new-group screen, adds bob to it and goes on to the group's details. */
    private fun groupDetailsWithBob(activity: Activity): BaseGroupieWithActionFragment<*> {
        // Opens the new-group screen for whoever is signed in; the search field there filters
        // users by the typed name.
        val screen = AppStart.navigate(activity) { toChatCreateGroup() }
        AppStart.type(screen.requireView().findViewById<EditText>(R.id.etSearch), name("bob"))
        // Lets a second of virtual time pass, then settles, so the search for Bob can show its
        // result before "Add" is clicked.
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        AppStart.clickText(activity, "Add")
        // The action button moves from member picking on to the group's details screen.
        AppStart.tap(screen.requireView().findViewById<View>(R.id.btnAction))
        AppStart.settle(activity)
        // Assumes the details screen is now the top shown fragment; the cast throws if another
        // fragment is on top.
        return AppStart.shownFragments(activity).last() as BaseGroupieWithActionFragment<*>
    }

    /** Names the group on its details screen, creates it, and returns its room once the room opens. */
    private fun createGroupNamed(activity: Activity, details: BaseGroupieWithActionFragment<*>, groupName: String): Room {
        // The name field is found by the content description its input item carries, not by view
        // id.
        AppStart.type(editDescribed(details.requireView(), "Chat name"), groupName)
        AppStart.settle(activity)
        AppStart.tap(details.actionButton!!)
        // Four seconds of virtual time pass so the group creation can finish and the app can open
        // the new room.
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(4_000))

        // Retries until the top fragment is the room screen; only then is the room looked up.
        AppStart.waitFor("the group's room") { AppStart.shownFragments(activity).last() as? ChatMessagesV2Fragment }
        // An empty query lists every chat, and single() requires exactly one: the new group must
        // be the signed-in user's only chat, or this throws.
        return MxHolder.requireSession().getRoom(runBlocking { chats.searchChats("") }.single().roomId)!!
    }

    /** The input field described as [description] (input items put their hint there). */
    private fun editDescribed(root: View, description: String): EditText {
        // findViewsWithText with FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches the given text
        // against content descriptions.
        val found = ArrayList<View>()
        root.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Only EditTexts count. The first in tree order wins, and first() throws if none carries
        // the description.
        return found.filterIsInstance<EditText>().first()
    }

    /** Drags [row] to the left with a finger, as far as it goes, uncovering the actions beneath it. */
    private fun swipeLeft(row: View) {
        // Every event shares this down time; each later event is stamped 10 ms after the one
        // before it.
        val down = SystemClock.uptimeMillis()
        // The path presses 10 px from the right edge, then moves ten times to width × (1 − k/12)
        // for k = 1..10, then lifts at width/6. For a 1080 px row: down at 1070, moves 990, 900, …
        // 180, up at 180, all at half the row's height.
        val path = listOf(MotionEvent.ACTION_DOWN to row.width - 10f) + (1..10).map { MotionEvent.ACTION_MOVE to row.width * (1 - it / 12f) } +
            listOf(MotionEvent.ACTION_UP to row.width / 6f)
        // Each event is dispatched straight to the row and recycled once dispatched.
        path.forEachIndexed { step, (action, x) ->
            MotionEvent.obtain(down, down + step * 10L, action, x, row.height / 2f, 0).also { row.dispatchTouchEvent(it) }.recycle()
        }
        // Drains the main looper so work posted by the gesture, such as the row settling open,
        // runs before the next step.
        shadowOf(Looper.getMainLooper()).idle()
    }

    // job 17.1
    @Test
    fun chatListShowsTheChatAndDeletesItForMe() {
        // The room holds Bob's "Hi Alice", and Alice is the signed-in user when the app launches.
        val roomId = runBlocking { directChat("Hi Alice") }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toAllChats() }
        AppStart.waitForTexts(activity, "Hi Alice")

        // findViewById returns the first swipe row in the tree, which here is the only chat.
        swipeLeft(screen.requireView().findViewById(R.id.swipe))
        AppStart.tap(screen.requireView().findViewById<View>(R.id.ivDelete))
        AppStart.settle(activity)
        // The delete icon opens a choice; this picks the option that removes the chat for the
        // signed-in user only.
        AppStart.clickText(activity, "Delete chat from me")

        AppStart.waitForTexts(activity, "There is not a single chat")
        // Checks the server side too: searching all chats must no longer return the deleted room
        // id.
        assertTrue(runBlocking { chats.searchChats("") }.none { it.roomId == roomId })
    }

    // job 17.2
    @Test
    fun pickingAUserStartsADirectChatWithThem() {
        // Bob signs in before Alice so his account can be found; Alice signs in last and is the
        // app's user.
        runBlocking { loginAs("bob"); loginAs("alice") }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChatCreate() }
        AppStart.type(screen.requireView().findViewById<EditText>(R.id.etSearch), name("bob"))
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        // "bob Driver" is the row text the search shows for Bob.
        AppStart.clickText(activity, "bob Driver")

        // Picking the user starts the chat; the test waits for the room screen before reading any
        // server state.
        AppStart.waitFor("the new room") { AppStart.shownFragments(activity).last() as? ChatMessagesV2Fragment }
        val room = runBlocking { chats.searchChats("") }.single()
        // The new room must have exactly two members, Alice and Bob, as a set regardless of order.
        assertEquals(setOf(MxHolder.myMxId, mxId("bob")), MxHolder.requireSession().getRoom(room.roomId)!!.membershipService().getRoomMembers(roomMemberQueryParams {}).map { it.userId }.toSet())
    }

    // job 17.3
    @Test
    fun creatingAGroupWithAMemberAndANameOpensItsRoom() {
        runBlocking { loginAs("bob"); loginAs("alice") }
        val activity = AppStart.launch()
        // Bob is added through the UI, so the group starts with the two members checked below.
        val details = groupDetailsWithBob(activity)
        val room = createGroupNamed(activity, details, "Riders")
        // The name typed on the details screen becomes the room's display name.
        assertEquals("Riders", room.roomSummary()!!.displayName)
        assertEquals(setOf(MxHolder.myMxId, mxId("bob")), room.membershipService().getRoomMembers(roomMemberQueryParams {}).map { it.userId }.toSet())
    }

    // job 17.3 (a photo added, then deleted)
    @Test
    fun aGroupWhosePhotoWasDeletedIsCreatedWithoutOne() {
        // The same setup as the group creation test, plus a photo that is added and then removed
        // before creating.
        runBlocking { loginAs("bob"); loginAs("alice") }
        val activity = AppStart.launch()
        val details = groupDetailsWithBob(activity)
        AppStart.clickText(activity, "Add photo")
        // Each poll drains the activities started for a result. It skips runtime-permission
        // requests, and the sequence ends when none are left. waitFor repeats the poll until a
        // picker request appears.
        val picker = AppStart.waitFor("the photo picker") {
            generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        }
        // Answers the picker as the system would, with the app's cached image file as the chosen
        // data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(AppStart.imageFile())))
        // Picking leads to the crop activity; this request is found by its component class, not
        // its action.
        val crop = AppStart.waitFor("the crop screen") {
            generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.component?.className == MyUCropActivity::class.java.name }
        }
        // Runs the crop activity for real, from the very intent the app started it with.
        val cropScreen = AppStart.start(crop.intent, MyUCropActivity::class.java)
        AppStart.tap(AppStart.waitFor("the crop button") { cropScreen.findViewById<View>(R.id.btnAction) })
        // Passes the crop activity's result code and intent back to the requesting activity,
        // closing the loop as the system would.
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropScreen).resultCode, shadowOf(cropScreen).resultIntent)
        // "Change photo" shows only once a photo is set, so this waits for the crop result to be
        // applied.
        AppStart.waitForTexts(activity, "Change photo")
        AppStart.clickText(activity, "Delete photo")
        val room = createGroupNamed(activity, details, "Riders")
        // The photo was deleted before creation, so the room has no avatar URL.
        assertEquals(null, room.roomSummary()!!.avatarUrl)
    }

    // job 17.3
    @Test
    fun aSecondSearchForMembersThatFindsNobodySaysSo() {
        // Only Alice is needed; no user by either query exists.
        runBlocking { loginAs("alice") }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChatCreateGroup() }
        // The first query covers the plain empty result. The second search, run after the first
        // found nothing, is the case the test name is about.
        for (query in listOf("nobody", "nobody else")) {
            AppStart.type(screen.requireView().findViewById<EditText>(R.id.etSearch), name(query))
            AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
            AppStart.waitForTexts(activity, "Nothing was found")
        }
    }

    // job 17.4
    @Test
    fun sentTextAndPhotosShowInTheRoomAndAReplyQuotesItsMessage() {
        // After directChat, Bob signs in again to send a photo, then Alice signs in last. The room
        // then holds Bob's text and Bob's photo before the app opens.
        val roomId = runBlocking { directChat("Hi Alice").also { loginAs("bob"); sendPhoto(it); loginAs("alice") } }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChatMessages(roomId, false) }
        AppStart.waitForTexts(activity, "Hi Alice")
        // Alice attaches a photo (the system picker answers as it would) and sends it once it is uploaded.
        AppStart.tap(screen.requireView().findViewById(R.id.ivAddAttachment))
        val picker = AppStart.waitFor("the photo picker") {
            generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
        }
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(AppStart.imageFile())))
        val send = screen.requireView().findViewById<View>(R.id.ibSendAction)
        // The send button stays disabled until the upload finishes; waitFor polls until it is
        // enabled.
        AppStart.waitFor("the photo uploaded") { send.takeIf { it.isEnabled } }
        AppStart.tap(send)
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        // Alice's photo in her own bubble and Bob's in his.
        AppStart.waitFor("both photo bubbles") { shownImages(screen.requireView(), R.id.img1).takeIf { it.size == 2 } }.forEach(AppStart::waitForPicture)
        AppStart.type(screen.requireView().findViewById<EditText>(R.id.etMessage), "Hi Bob")
        AppStart.tap(screen.requireView().findViewById<View>(R.id.ibSendAction))
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))

        // The text must show on screen, and the server must hold it exactly once.
        AppStart.waitForTexts(activity, "Hi Bob")
        // An exact count of 1 also catches a message that was sent twice.
        assertEquals(1, runBlocking { chats.searchMessagesInRoom(roomId, "Hi Bob") }.size)
        // The newest message is at the bottom, below the older ones and their day.
        assertEquals(listOf("Today", "Hi Alice", "Hi Bob"), listOf("Hi Bob", "Today", "Hi Alice").sortedBy { topOf(activity, it) })

        // Clicking a message opens its actions, where "Reply" starts a reply banner.
        AppStart.clickText(activity, "Hi Alice")
        AppStart.clickText(activity, "Reply")
        AppStart.waitForTexts(activity, "Reply to ")
        // Clearing the reply must remove the "Reply to " banner from the shown texts.
        AppStart.tap(screen.requireView().findViewById(R.id.btnClearReply))
        AppStart.settle(activity)
        assertTrue("Reply to " !in AppStart.shownTexts(activity))

        // The second reply is actually sent, so the text below tests how a sent reply is rendered.
        AppStart.clickText(activity, "Hi Alice")
        AppStart.clickText(activity, "Reply")
        AppStart.type(screen.requireView().findViewById<EditText>(R.id.etMessage), "See you")
        AppStart.tap(screen.requireView().findViewById<View>(R.id.ibSendAction))
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        // Afterwards "Hi Alice" must show twice (the original and the quote) and "See you" once,
        // comparing trimmed texts.
        AppStart.waitForTexts(activity, "See you")
        // The reply shows its own text once and quotes "Hi Alice" above it.
        assertEquals(listOf(2, 1), listOf("Hi Alice", "See you").map { text -> AppStart.shownTexts(activity).count { it.trim() == text } })
    }

    // job 17.4: the system recreates the open message actions without their message and callbacks
    @Test
    fun messageActionsOpenWhenTheScreenTurnsCloseOverTheRoom() {
        val roomId = runBlocking { directChat("Hi Alice") }
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toChatMessages(roomId, false) }
        AppStart.clickText(activity, "Hi Alice")
        // Clicking the message opens the actions dialog as the top fragment before the recreation.
        assertTrue(AppStart.shownFragments(activity).last() is MessageActionsDialog)

        // Recreating the activity mimics a configuration change; the returned activity is the one
        // to inspect from here on.
        val turned = AppStart.recreate(activity)

        AppStart.waitForTexts(turned, "Hi Alice")
        // The room is shown again, but no actions dialog may be restored over it.
        assertTrue(AppStart.shownFragments(turned).none { it is MessageActionsDialog })
    }

    // job 17.4
    @Test
    fun theFirstMessageOfANewChatShowsUnderItsDay() {
        // A fresh room with no messages, created by Alice with Bob; the empty-state text shows
        // first.
        val roomId = runBlocking { loginAs("bob"); loginAs("alice"); chats.createChat(mxId("bob")) }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChatMessages(roomId, false) }
        AppStart.waitForTexts(activity, "There is not a single message")
        AppStart.type(screen.requireView().findViewById<EditText>(R.id.etMessage), "Hi Bob")
        AppStart.tap(screen.requireView().findViewById<View>(R.id.ibSendAction))
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        // After the first send, both the day header and the message must appear.
        AppStart.waitForTexts(activity, "Today", "Hi Bob")
    }

    // job 17.4 (a message sent in the afternoon)
    @Test
    fun anAfternoonMessageShowsItsTimeWithPm() {
        // Keeps the current default zone so the finally block can restore it for later tests.
        val zone = DateTimeZone.getDefault()
        // the user's clock reads two in the afternoon
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(14 - DateTime.now(DateTimeZone.UTC).hourOfDay))
        try {
            val roomId = runBlocking { directChat("Hi Alice") }
            val activity = AppStart.launch()
            AppStart.navigate(activity) { toChatMessages(roomId, false) }
            AppStart.waitForTexts(activity, "Hi Alice")

            // Some shown text must match two digits, a colon, two digits and " PM", the 12-hour
            // form of the afternoon time.
            assertTrue(AppStart.shownTexts(activity).any { it.matches(Regex("\\d\\d:\\d\\d PM")) })
        } finally {
            // Restores the zone even when the test fails, since the Joda default is shared across
            // the whole JVM.
            DateTimeZone.setDefault(zone)
        }
    }

    // job 17.4
    @Test
    fun everyLinkTypedInTheInputIsHighlighted() {
        val roomId = runBlocking { loginAs("bob"); loginAs("alice"); chats.createChat(mxId("bob")) }
        val activity = AppStart.launch()
        val field = AppStart.navigate(activity) { toChatMessages(roomId, false) }.requireView().findViewById<EditText>(R.id.etMessage)
        // The field highlights links while the user types; both URLs must get a span.
        AppStart.type(field, "https://one.example and https://two.example")
        val text = field.text
        // Span order is not guaranteed, so the covered substrings are sorted before comparing.
        assertEquals(listOf("https://one.example", "https://two.example"),
            text.getSpans(0, text.length, ForegroundColorSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) }.sorted())
    }

    // job 17.5
    @Test
    fun acceptingAChatRequestJoinsTheRoom() {
        val roomId = runBlocking {
            val aliceId = loginAs("alice")
            loginAs("bob")
            // Bob creates the room with Alice and writes first; Alice has not joined yet, so the
            // room reaches her as a request.
            chats.createChat(aliceId).also { send(it, "Hi Alice"); loginAs("alice") }
        }
        val activity = AppStart.launch()
        // Opened with true as the second argument, as the request tests do; the false tests open
        // rooms already joined.
        val screen = AppStart.navigate(activity) { toChatMessages(roomId, true) }
        AppStart.waitForTexts(activity, "Hi Alice")

        AppStart.tap(screen.requireView().findViewById<View>(R.id.btnRequestActionAccept))
        // Accepting must turn Alice's membership into JOIN on the chat server.
        AppStart.waitFor("Alice to join") { MxHolder.requireSession().getRoom(roomId)?.roomSummary()?.membership?.takeIf { it == Membership.JOIN } }
        AppStart.settle(activity)
        // The first emission of the requests flow must be empty once the request is accepted.
        assertTrue(runBlocking { chats.chatRequestsFlow.first() }.isEmpty())
        // The screen also drops its request buttons; this waits until "Accept" is no longer shown.
        AppStart.waitFor("the request buttons to go") { AppStart.shownTexts(activity).takeIf { "Accept" !in it } }
    }

    // job 17.6
    @Test
    fun forwardedMessageIsSentToTheChosenChat() {
        // The source room is the chat with Bob; the target is a second room Alice creates with
        // Carol.
        val (fromRoomId, toRoomId) = runBlocking { directChat("Meet at the garage") to chats.createChat(mxId("carol")) }
        // The search must find exactly one message, whose event id becomes the forward's source
        // event.
        val found = runBlocking { chats.searchMessagesInRoom(fromRoomId, "garage") }.single().eventAndSender
        // The forward arguments carry Bob as the original sender, with his display name, the text,
        // the source room and event, and the target room.
        val forward = ForwardMessageArgs(mxId("bob"), "bob Driver", "Meet at the garage", fromRoomId, found.event.eventId!!, toRoomId)
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChatMessagesForward(toRoomId, forward) }

        // The forwarded message is already staged, so tapping send with an empty input sends it.
        AppStart.tap(screen.requireView().findViewById<View>(R.id.ibSendAction))
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        // The target room must end up with exactly one matching message on the server.
        AppStart.waitFor("the forwarded message") { runBlocking { chats.searchMessagesInRoom(toRoomId, "garage") }.singleOrNull() }
        AppStart.waitForTexts(activity, "Meet at the garage")
        // No "Forward from " label is shown for the sent message.
        assertTrue("Forward from " !in AppStart.shownTexts(activity))
    }

    // job 17.6 (a post)
    @Test
    fun postSharedFromItsPageIsSentToTheChosenChatWithItsTitle() {
        runBlocking { directChat("Hi Alice") }
        val post = runBlocking {
            // The post is created through the posts repository as the signed-in Alice, with one
            // text item.
            GlobalContext.get().get<PostsRepository>().createPost(PostCreate(title = "First drive", tags = listOf("corolla"), items = listOf(PostContentItemText(text = "Picked it up today")), isShortVideo = false, category = null))
        }
        val activity = AppStart.launch()
        val details = AppStart.navigate(activity) { openPostDetails(post.slug, null) }
        AppStart.tap(details.requireView().findViewById(R.id.ibShare))
        // Choosing "bob Driver" in the share list opens a sheet for an optional comment.
        AppStart.clickText(activity, "bob Driver")
        // The sheet is the last dialog still showing; its views are looked up in its own window.
        val sheet = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        AppStart.type(sheet.findViewById(R.id.etComment), "Look")
        AppStart.tap(sheet.findViewById(R.id.ibSendComment))
        AppStart.settle(activity)

        // Sending opens the chosen room, where the post title and the comment must both show.
        AppStart.waitFor("the room") { AppStart.shownFragments(activity).last() as? ChatMessagesV2Fragment }
        AppStart.waitForTexts(activity, "First drive", "Look")
    }

    // job 17.7
    @Test
    fun searchInAChatListsTheMatchingMessageAndGoesBackToTheRoom() {
        // Two messages exist, so the search can show that only the matching one is listed.
        val roomId = runBlocking { directChat("Meet at the garage").also { send(it, "See you") } }
        val activity = AppStart.launch()
        val room = AppStart.navigate(activity) { toChatMessages(roomId, false) }
        AppStart.waitForTexts(activity, "See you")
        AppStart.tap(room.requireView().findViewById<View>(R.id.ivSearch))
        AppStart.settle(activity)

        // The search screen is taken as the top fragment after tapping the room's search icon.
        val search = AppStart.shownFragments(activity).last()
        AppStart.type(search.requireView().findViewById<EditText>(R.id.etSearch), "garage")
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        AppStart.waitForTexts(activity, "Meet at the garage")
        // The non-matching message must not be among the shown texts.
        assertTrue("See you" !in AppStart.shownTexts(activity))

        // Clicking a result leads back to the room screen.
        AppStart.clickText(activity, "Meet at the garage")
        assertTrue(AppStart.shownFragments(activity).last() is ChatMessagesV2Fragment)
    }

    // job 17.8
    @Test
    fun globalSearchFindsAMessageAndOpensItsRoomThenChatsAgain() {
        runBlocking { directChat("Meet at the garage") }
        val activity = AppStart.launch()
        // Reaches the chat list through the bottom icon, not the navigator, and then opens its
        // search field.
        AppStart.tap(activity.findViewById<View>(R.id.ivChats))
        AppStart.settle(activity)
        AppStart.tap(AppStart.shownFragments(activity).last().requireView().findViewById<View>(R.id.etSearch))
        AppStart.settle(activity)
        val screen = AppStart.shownFragments(activity).last()
        AppStart.type(screen.requireView().findViewById<EditText>(R.id.etSearch), "garage")
        // Tab 1 is chosen after typing, so the messages search runs with "garage".
        AppStart.tap(screen.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.view)
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        AppStart.waitForTexts(activity, "Meet at the garage")

        AppStart.clickText(activity, "Meet at the garage")
        val room = AppStart.shownFragments(activity).last()
        assertTrue(room is ChatMessagesV2Fragment)
        // Going back from the room returns to the search screen.
        AppStart.tap(room.requireView().findViewById<View>(R.id.ivBack))
        AppStart.settle(activity)

        // Back on the search, the Chats tab shows selected and the list follows it.
        val search = AppStart.shownFragments(activity).last()
        // On return, tab 0 is selected again, and a name search must list Bob's chat.
        assertEquals(0, search.requireView().findViewById<TabLayout>(R.id.tabs).selectedTabPosition)
        AppStart.type(search.requireView().findViewById<EditText>(R.id.etSearch), "bob")
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        AppStart.waitForTexts(activity, "bob Driver")
    }

    // job 17.9
    @Test
    fun chatSettingsShowThePartnerAndTheRoomsPhotoAndTurnNotificationsOff() {
        // Bob's text, then a photo sent by Alice (she is signed in after directChat), are in the
        // room.
        val roomId = runBlocking { directChat("Hi Alice") }
        val photo = runBlocking { sendPhoto(roomId) }
        val activity = AppStart.launch()
        val room = AppStart.navigate(activity) { toChatMessages(roomId, false) }
        // Tapping the room's name opens its settings.
        AppStart.tap(room.requireView().findViewById(R.id.tvName))
        AppStart.settle(activity)
        val screen = AppStart.shownFragments(activity).last()
        AppStart.waitForTexts(screen.requireView(), "bob Driver")
        // A direct chat's settings open on its media: the photo fills the first of three equal square tiles in a row, and the room's media list gives it too.
        val tile = AppStart.waitForPicture(activity.findViewById(R.id.img1))
        // A tile's width must equal a third of its parent's width, rounded, and its height must
        // equal its width. For a 1080 px row the tile is 360 × 360.
        assertEquals(listOf(Math.round((tile.parent as View).width / 3f), tile.width), listOf(tile.width, tile.height))
        // The room's media from the server must be exactly the sent photo's mxc URI.
        assertEquals(listOf(photo), runBlocking { chats.getAllRoomMediaApi(roomId) }.map { it.mxc_uri })

        AppStart.tap(screen.requireView().findViewById<View>(R.id.btnNotifications))
        // Polls until the server reports notifications off for the room.
        AppStart.waitFor("notifications off") { runBlocking { chats.isRoomNotificationsEnabled(roomId) }.takeIf { !it } }
        AppStart.tapBackArrow(activity, screen.requireView())
        // The back arrow on settings returns to the room screen.
        assertTrue(AppStart.shownFragments(activity).last() is ChatMessagesV2Fragment)
    }

    // job 17.9 (a group's settings)
    @Test
    fun groupSettingsSwitchBetweenMembersAndMediaAndCopyTheChatLink() {
        // A group created outside the UI, so the settings open on an existing room with two
        // members.
        val roomId = runBlocking { groupWithBob() }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChatSettings(roomId, false) }
        // The settings screen loads for two seconds before its lists show.
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(2_000))

        AppStart.clickText(activity, "Media")
        AppStart.waitForTexts(activity, "There is nothing here yet")
        // The members list comes back after the screen's two-second load.
        AppStart.clickText(activity, "Members", time = Duration.ofMillis(2_000))
        AppStart.waitForTexts(activity, "Add user", "bob Driver")
        // The group's link tile reads "Chat Link" under its icon.
        AppStart.waitForTexts(activity, "Chat Link")
        // The profile button offers the link actions.
        AppStart.tap(screen.requireView().findViewById(R.id.btnProfile))
        AppStart.clickText(activity, "Copy link")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copied link ends in the invite code after its last slash.
        val code = AppStart.waitFor("the copied link") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() }.substringAfterLast('/')
        // Resolving that code through the chat API must lead back to the same room id.
        assertEquals(roomId, runBlocking { MxHolder.mxApi.getRoomByInviteCode(code) }.data.room_id)
    }

    /** A group of Alice's that Bob has joined through its invite link; Alice signed in. */
    private suspend fun groupWithBob(): String {
        // Bob signs in first so his account exists before the group is made.
        loginAs("bob")
        loginAs("alice")
        // The group is created by the manager directly, not through the screens, named before
        // createChat.
        val manager = CreateGroupChatManagerImpl(chats)
        manager.updateName("Riders")
        val roomId = manager.createChat()
        // Asks for an invite link with 3600 as its second argument and keeps only the code after
        // the last slash.
        val code = chats.getRoomInviteLink(roomId, 3600).substringAfterLast('/')
        loginAs("bob")
        // Bob joins by the code while signed in as himself.
        chats.handleInviteCode(code)
        // Joining goes through the server; this waits until Bob's membership reads JOIN.
        AppStart.waitFor("Bob to join") { MxHolder.requireSession().getRoom(roomId)?.roomSummary()?.membership?.takeIf { it == Membership.JOIN } }
        // Alice signs in last, so the app opens as the group's creator.
        loginAs("alice")
        return roomId
    }

    // job 17.10
    @Test
    fun renamingTheGroupInItsDetailsRenamesTheRoom() {
        val roomId = runBlocking { groupWithBob() }
        val activity = AppStart.launch()
        // The details screen is cast to reach its action button, which saves the changes.
        val screen = AppStart.navigate(activity) { toChatSettingsDetails(roomId) } as BaseGroupieWithActionFragment<*>
        AppStart.type(editDescribed(screen.requireView(), "Chat name"), "Night riders")
        AppStart.settle(activity)
        AppStart.tap(screen.actionButton!!)

        // Polls the server until the room's display name is the new one.
        AppStart.waitFor("the new name") { MxHolder.requireSession().getRoom(roomId)!!.roomSummary()!!.displayName.takeIf { it == "Night riders" } }
    }

    // job 17.11
    @Test
    fun addingAUserToTheGroupInvitesThem() {
        val roomId = runBlocking {
            // Carol signs in once, before the group exists, so she can be found and invited later.
            loginAs("carol")
            groupWithBob()
        }
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toChatSettings(roomId, false) }
        // The members list, with its "Add user" action, comes after the screen's two-second load.
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(2_000))
        AppStart.clickText(activity, "Add user")
        val screen = AppStart.shownFragments(activity).last()
        AppStart.type(screen.requireView().findViewById<EditText>(R.id.etSearch), name("carol"))
        AppStart.passTimeAndSettle(activity, Duration.ofMillis(1_000))
        AppStart.waitForTexts(activity, "carol Driver")
        AppStart.clickText(activity, "Add")
        // The screen's own action button is used. ownView skips list rows, which may reuse the
        // btnAction id.
        AppStart.tap(ownView(screen.requireView(), R.id.btnAction))

        // Only INVITE memberships are queried; exactly one must be Carol's.
        AppStart.waitFor("Carol's invite") {
            MxHolder.requireSession().getRoom(roomId)!!.membershipService().getRoomMembers(roomMemberQueryParams { memberships = listOf(Membership.INVITE) })
                .singleOrNull { it.userId == mxId("carol") }
        }
    }

    // job 17.12
    @Test
    fun transferringOwnershipMakesTheMemberAdminAndLeaves() {
        val roomId = runBlocking { groupWithBob() }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChatTransferGroupOwner(roomId) }
        // Bob must be listed as a candidate before "Assign" is clicked.
        AppStart.waitForTexts(activity, "bob Driver")
        AppStart.clickText(activity, "Assign")
        AppStart.tap(ownView(screen.requireView(), R.id.btnAction))

        // After transferring ownership, the signed-in Alice's membership turns to LEAVE.
        AppStart.waitFor("Alice to leave") { MxHolder.requireSession().getRoom(roomId)?.roomSummary()?.membership?.takeIf { it == Membership.LEAVE } }
        // In Matrix power levels, 100 is the usual admin level, and Bob must now hold it.
        assertEquals(100, MxHolder.requireSession().getRoom(roomId)!!.stateService().getRoomPowerLevels().levelOf(mxId("bob")))
    }

    // job 17.13
    @Test
    fun chatInviteLinkJoinsTheGroupAndOpensIt() {
        val (roomId, code) = runBlocking {
            loginAs("bob")
            loginAs("alice")
            val manager = CreateGroupChatManagerImpl(chats)
            manager.updateName("Riders")
            // The group gets the cached photo as its avatar, which the opened room later shows.
            manager.setAvatarMxc(photo())
            val roomId = manager.createChat()
            (roomId to chats.getRoomInviteLink(roomId, 3600).substringAfterLast('/')).also { loginAs("bob") }
        }
        // Launching first brings the app up before the link intent is delivered.
        AppStart.launch()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://stage.app.example/chat/$code"))
        // The link is started as a view intent on MainActivity, as a browser would open it.
        val activity = AppStart.start(link, MainActivity::class.java)
        AppStart.settle(activity)

        val room = AppStart.waitFor("the group's room") { AppStart.shownFragments(activity).last() as? ChatMessagesV2Fragment }
        // Opening the link must have joined Bob to the group on the server.
        assertEquals(Membership.JOIN, MxHolder.requireSession().getRoom(roomId)!!.roomSummary()!!.membership)
        // The group's photo is the room's avatar.
        AppStart.waitForPicture(room.requireView().findViewById(R.id.ivAvatar))
    }

    // rules: chat requests

    @Test
    fun joiningAGroupFromItsInviteLeavesNoInviteControls() {
        val roomId = runBlocking {
            loginAs("carol")
            loginAs("alice")
            val manager = CreateGroupChatManagerImpl(chats)
            manager.updateName("Riders")
            // Alice invites Carol directly through the membership service, then Carol signs in to
            // see the invite.
            manager.createChat().also { MxHolder.requireSession().getRoom(it)!!.membershipService().invite(mxId("carol")); loginAs("carol") }
        }
        val activity = AppStart.launch()
        AppStart.navigate(activity) { toChatMessages(roomId, false) }
        // Carol joins from the invite controls in the room screen.
        AppStart.clickText(activity, "Join")

        AppStart.waitFor("Carol to join") { MxHolder.requireSession().getRoom(roomId)?.roomSummary()?.membership?.takeIf { it == Membership.JOIN } }
        // Once joined, the "Join" control must no longer be shown.
        AppStart.waitFor("the invite controls to go") { AppStart.shownTexts(activity).takeIf { "Join" !in it } }
    }

    @Test
    fun blockingAChatRequestBlocksTheSenderAndDeletingItLeavesTheRoom() {
        val roomId = runBlocking {
            val aliceId = loginAs("alice")
            loginAs("bob")
            // Bob's first message makes the room a chat request for Alice.
            chats.createChat(aliceId).also { send(it, "Buy my car"); loginAs("alice") }
        }
        val activity = AppStart.launch()
        val screen = AppStart.navigate(activity) { toChatMessages(roomId, true) }
        AppStart.waitForTexts(activity, "Buy my car")

        // Block opens a confirmation, and confirming then asks whether to delete the chat.
        AppStart.tap(screen.requireView().findViewById<View>(R.id.btnRequestActionBlock))
        AppStart.settle(activity)
        AppStart.clickText(activity, "Block")
        // Waits for a shown dialog that holds a "Delete" text before clicking it.
        AppStart.waitFor("the delete question") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && AppStart.viewWithText(it.window!!.decorView, "Delete") != null } }
        AppStart.clickText(activity, "Delete")

        // Deleting must make Alice leave the room on the server.
        AppStart.waitFor("Alice to leave") { MxHolder.requireSession().getRoom(roomId)?.roomSummary()?.membership?.takeIf { it == Membership.LEAVE } }
        // Reads the blocked authors with 1 as the argument and keeps their slugs.
        val blocked = runBlocking { GlobalContext.get().get<AuthorRepository>().getBlockedAuthors(1) }.items.map { it.slug }
        // Exactly one author is blocked, and it is Bob.
        assertEquals(listOf(name("bob")), blocked)
    }
}
