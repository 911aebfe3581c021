/*
 * Runs the chat layer against a live homeserver session. Each test signs users in and out in turn
 * through loginAs, so one ChatsManager serves whichever user MxHolder holds at that moment. The
 * tests cover chat requests, unread counts, search, group power levels, invite codes, push rules,
 * session restore and the room timeline. Sync delivers changes asynchronously, so most checks go
 * through eventually. It polls until the expected value appears, then asserts on whatever it read
 * last, so a timeout still reports the actual value. The app is started before each test and its
 * activities are ended after it.
 */
package com.alvetec.ui.chats

import com.alvetec.ManifestProvidersShadow
import com.alvetec.data.data.exceptions.ApiException
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.chats.mx.LocalUnreadChatsManager
import com.alvetec.ui.chats.mx.MxHolder
import com.alvetec.ui.chats.mx.MxMessageCreator
import com.alvetec.ui.chats.mx.MxState
import com.alvetec.ui.chats.mx.timeline.RoomTimelineController
import com.alvetec.ui.chats.ui.managers.ChatsManager
import com.alvetec.ui.chats.ui.managers.CreateGroupChatManagerImpl
import com.alvetec.ui.chats.ui.models.ChatGroupDeleteMembers
import com.alvetec.ui.chats.ui.models.ChatGroupEditingInfo
import com.alvetec.ui.chats.ui.models.ChatGroupInvitingMembers
import com.alvetec.ui.chats.ui.models.ChatGroupLink
import com.alvetec.ui.chats.ui.models.ChatGroupRights
import com.alvetec.ui.chats.ui.models.ChatPreviewMessage
import com.alvetec.ui.chats.ui.models.ChatPreviewMessageAuthor
import com.alvetec.ui.chats.ui.models.ChatPreviewMessageStatus
import com.alvetec.ui.chats.ui.models.ChatPreviewState
import com.alvetec.ui.chats.ui.models.CreateGroupChatSettings
import com.alvetec.ui.chats.ui.models.ReplyMessageData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.matrix.android.sdk.api.session.events.model.Event
import org.matrix.android.sdk.api.session.events.model.EventType
import org.matrix.android.sdk.api.session.getRoom
import org.matrix.android.sdk.api.session.room.model.Membership
import org.matrix.android.sdk.api.session.room.read.ReadService
import org.matrix.android.sdk.api.session.room.timeline.TimelineEvent
import org.matrix.android.sdk.api.util.MatrixItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = [ManifestProvidersShadow::class])
class MxHolderChatsTest : ChatTestSetup() {
    /**
     * One instance is shared across every loginAs in a test, and its calls are expected to act for
     * the user signed in at that moment.
     */
    private val chats = ChatsManager()

    @Before
    fun setUp() = startChat()

    @After
    fun tearDown() = stopChat()

    /**
     * Reads only the first page of previews and requires exactly one entry for the room; single
     * throws if the room is missing or listed twice.
     */
    private suspend fun preview(roomId: String) = chats.firstChatsPreviewsPageFlow.first().single { it.roomId == roomId }

    /**
     * Live events reach the chat list a moment after they are sent, so a value is read until it is
     * the expected one or 5 s have passed.
     */
    private suspend fun <T> eventually(expected: T, read: suspend () -> T): T {
        val until = System.currentTimeMillis() + 5_000
        var value = read()
        // Example: if read gives 0, 0, then 2 while 2 is expected, the loop ends after two 50 ms
        // delays. If the value never matches, the last one read is returned after about 5 s.
        while (value != expected && System.currentTimeMillis() < until) {
            delay(50)
            value = read()
        }
        return value
    }

    /**
     * BOTH moves the read receipt and the read marker together, so the unread count and the other
     * side's Read status can both change.
     */
    private suspend fun markRead(roomId: String) =
        MxHolder.requireSession().getRoom(roomId)!!.readService().markAsRead(ReadService.MarkAsReadParams.BOTH, false)

    @Test
    fun directChatRequestIsAnsweredInTheSameRoom() = runBlocking {
        val aliceId = loginAs("alice")
        val roomId = chats.createChat(mxId("bob"))
        // A second createChat for the same user returns the existing direct room instead of making
        // another one.
        assertEquals(roomId, chats.createChat(mxId("bob")))
        send(roomId, "Hi Bob")

        loginAs("bob")
        // single fails unless Bob has exactly one pending request.
        val request = chats.chatRequestsFlow.first().single()
        assertEquals(roomId, request.roomId)
        // The request must be a direct room, and it must name Alice as the inviter.
        assertTrue(request is ChatPreviewState.Action && request.roomSummary.isDirect && request.roomSummary.inviterId == aliceId)
        // The request screen previews the room through the homeserver's initial sync.
        val messages = MxHolder.fetchRoomInitialSync(roomId)!!.messages!!.chunk!!
        // The chunk also holds state events, so the check filters for the newest MESSAGE event.
        assertEquals("Hi Bob", messages.last { it.type == EventType.MESSAGE }.content!!["body"])

        // Bob answers the invite by opening a chat with Alice; the returned room id must be the
        // invited one, and the request list then empties.
        assertEquals(roomId, chats.createChat(aliceId))
        assertTrue(chats.chatRequestsFlow.first().isEmpty())
        val message = preview(roomId) as ChatPreviewState.Message
        assertEquals(ChatPreviewMessage.Text("Hi Bob"), message.message)
        assertEquals(ChatPreviewMessageAuthor.PersonalUser, message.author)
        // Joining reads the room up to the join.
        assertEquals(ChatPreviewMessageStatus.None, message.messageStatus)
    }

    @Test
    fun unreadCountsFollowReadReceiptsAndTheLocalUnreadMark() = runBlocking {
        val aliceId = loginAs("alice")
        val roomId = chats.createChat(mxId("bob"))
        loginAs("bob")
        chats.createChat(aliceId)
        loginAs("alice")
        send(roomId, "one")
        send(roomId, "two")

        loginAs("bob")
        // Alice's two messages give Bob a notification count of 2 once sync has delivered them.
        assertEquals(2, eventually(2) { chats.notificationsFlow.first() })
        markRead(roomId)
        assertEquals(0, eventually(0) { chats.notificationsFlow.first() })
        assertEquals(ChatPreviewMessageStatus.None, eventually(ChatPreviewMessageStatus.None) { preview(roomId).messageStatus })
        // makeChatUnread sets a local mark that shows as one new message even though nothing new
        // arrived.
        chats.makeChatUnread(roomId)
        assertEquals(ChatPreviewMessageStatus.NewMessages(1), eventually(ChatPreviewMessageStatus.NewMessages(1)) { preview(roomId).messageStatus })
        LocalUnreadChatsManager.markChatAsRead(roomId)
        // Clearing the local mark brings the total back to 0, since the receipt already covers the
        // real messages.
        assertEquals(0, eventually(0) { chats.notificationsFlow.first() })

        loginAs("alice")
        send(roomId, "three")
        // On the sender's side, the preview shows Sent until the other member's receipt arrives.
        assertEquals(ChatPreviewMessageStatus.Sent, eventually(ChatPreviewMessageStatus.Sent) { preview(roomId).messageStatus })
        loginAs("bob")
        assertEquals(ChatPreviewMessageStatus.NewMessages(1), eventually(ChatPreviewMessageStatus.NewMessages(1)) { preview(roomId).messageStatus })
        markRead(roomId)
        loginAs("alice")
        // Bob's receipt turns Alice's view of her own last message into Read.
        assertEquals(ChatPreviewMessageStatus.Read, eventually(ChatPreviewMessageStatus.Read) { preview(roomId).messageStatus })
    }

    @Test
    fun searchFindsMessagesOfJoinedRoomsOnlyNewestFirst() = runBlocking {
        loginAs("alice")
        val withBob = chats.createChat(mxId("bob"))
        val withCarol = chats.createChat(mxId("carol"))
        // A room left and deleted right after the send; its match must be absent from the results.
        val left = chats.createChat(mxId("dave"))
        send(withBob, "Meet at the garage")
        send(withCarol, "The GARAGE is closed")
        send(withBob, "See you")
        send(left, "garage keys")
        chats.deleteChatForMe(left)

        val all = chats.searchAllMessages("garage")
        // Carol's message is newer than "Meet at the garage", so withCarol comes first. "See you"
        // does not match, and "GARAGE" matching "garage" shows the search ignores case.
        assertEquals(listOf(withCarol, withBob), all.map { it.roomSummary.roomId })
        assertEquals(listOf("The GARAGE is closed", "Meet at the garage"), all.map { it.eventAndSender.event.decryptedTextSummary })
        // Only one of withBob's two messages contains the word.
        assertEquals(1, chats.searchMessagesInRoom(withBob, "GARAGE").size)
        // The chat list puts the room with the latest message first.
        assertEquals(listOf(withBob, withCarol), eventually(listOf(withBob, withCarol)) { chats.searchChats("").map { it.roomId } })
    }

    @Test
    fun groupSettingsAreKeptInThePowerLevels() = runBlocking {
        val aliceId = loginAs("alice")
        val manager = CreateGroupChatManagerImpl(chats)
        // Bob enters the group as a USER author that carries his Matrix id.
        val bob = Author.empty().copy(type = PosterType.USER, slug = name("bob"), canonicalName = "Bob", matrix_id = mxId("bob"))
        manager.addAuthor(bob)
        val settings = CreateGroupChatSettings(
            inviting = ChatGroupInvitingMembers.CREATOR,
            editing = ChatGroupEditingInfo.CREATOR_AND_ADMIN,
            link = ChatGroupLink.ALL,
            rights = ChatGroupRights.CREATOR,
            delete = ChatGroupDeleteMembers.CREATOR_AND_ADMIN,
        )
        manager.updateSettings(settings)
        manager.updateName("Riders")
        // The name and settings are set before createChat, so the room is made with them.
        val roomId = manager.createChat()

        // Reading the settings back from the room must give an equal value, as a round trip
        // through the power levels.
        assertEquals(settings, chats.getGroupRoomSettings(roomId))
        val summary = MxHolder.requireSession().getRoom(roomId)!!.roomSummary()!!
        assertFalse(summary.isDirect)
        assertEquals("Riders", summary.displayName)

        chats.updateGroupRoomSettings(roomId, settings.copy(inviting = ChatGroupInvitingMembers.ALL))
        // Changing one field must leave the other four fields as they were.
        assertEquals(settings.copy(inviting = ChatGroupInvitingMembers.ALL), chats.getGroupRoomSettings(roomId))
        // Rewriting the rules keeps the members' own levels.
        val levels = MxHolder.requireSession().getRoom(roomId)!!.stateService().getRoomPowerLevels()
        // Alice created the group and is expected at level 100 even after the settings rewrite.
        assertEquals(100, levels.levelOf(aliceId))
    }

    /** A group's invite link, as chat settings share it: the code is its last segment. */
    private suspend fun groupWithInviteCode(): Pair<String, String> {
        // The group is created by whoever is signed in at the call.
        val manager = CreateGroupChatManagerImpl(chats)
        manager.updateName("Riders")
        val roomId = manager.createChat()
        // Only the text after the final slash is kept; a link without a slash would come back
        // whole.
        return roomId to chats.getRoomInviteLink(roomId, 3600).substringAfterLast('/')
    }

    /**
     * Null while the current session does not know the room, so eventually keeps polling until
     * sync brings it.
     */
    private fun membership(roomId: String) = MxHolder.requireSession().getRoom(roomId)?.roomSummary()?.membership

    @Test
    fun inviteCodeJoinsTheUserToTheGroup() = runBlocking {
        loginAs("alice")
        val (roomId, code) = groupWithInviteCode()

        loginAs("bob")
        // The join happens on the homeserver and reaches the summary through sync, hence the
        // polling.
        chats.handleInviteCode(code)
        assertEquals(Membership.JOIN, eventually(Membership.JOIN) { membership(roomId) })
    }

    @Test
    fun deleteForAllEmptiesTheGroupAndEndsItsInviteCode() = runBlocking {
        loginAs("alice")
        val (roomId, code) = groupWithInviteCode()
        loginAs("bob")
        chats.handleInviteCode(code)
        // Bob must be a member before Alice deletes, so that the deletion has someone to remove.
        eventually(Membership.JOIN) { membership(roomId) }

        loginAs("alice")
        chats.deleteChatForAll(roomId)
        loginAs("bob")
        // Deleting for all removes Bob, whose membership turns to LEAVE.
        assertEquals(Membership.LEAVE, eventually(Membership.LEAVE) { membership(roomId) })
        // The code no longer resolves and the server answers 404. If the lookup succeeded,
        // exceptionOrNull would be null and the cast would fail the test.
        assertEquals(404, (runCatching { MxHolder.mxApi.getRoomByInviteCode(code) }.exceptionOrNull() as ApiException).code)
    }

    @Test
    fun notificationSettingsGoThroughTheHomeserversPushRules() = runBlocking {
        loginAs("alice")
        val roomId = chats.createChat(mxId("bob"))
        assertTrue(chats.isRoomNotificationsEnabled(roomId))
        chats.setRoomNotificationsEnabled(roomId, false)
        assertFalse(chats.isRoomNotificationsEnabled(roomId))
        // The per-room switch must also show in the chat list preview.
        assertFalse(preview(roomId).areNotificationsEnabled())
        chats.setRoomNotificationsEnabled(roomId, true)
        assertTrue(chats.isRoomNotificationsEnabled(roomId))

        // Switching off direct chats must leave the group chat setting on.
        chats.setDirectChatsNotificationsEnabled(false)
        assertFalse(chats.areDirectChatsNotificationsEnabled())
        assertTrue(chats.areGroupChatsNotificationsEnabled())
    }

    @Test
    fun restoreOpensTheSavedLoginUntilLogOut() = runBlocking {
        val aliceId = loginAs("alice")
        // The object is kept so the wait below can tell that restore built a new session.
        val loggedIn = MxHolder.session
        val token = MxHolder.lastLoginnedToken

        MxHolder.restoreSessionIfAny(context)
        // Waits for both a different session object and a LoggedIn state; withTimeout throws after
        // 5 s.
        withTimeout(5_000) { while (MxHolder.session === loggedIn || MxHolder.mxStateFlow.value !is MxState.LoggedIn) delay(20) }
        assertEquals(aliceId, MxHolder.myMxId)
        // Restore reuses the saved token rather than logging in again.
        assertEquals(token, MxHolder.lastLoginnedToken)

        MxHolder.logOut()
        MxHolder.restoreSessionIfAny(context)
        // Restore runs asynchronously; after 200 ms it must still have found nothing saved, since
        // logOut cleared it.
        delay(200)
        assertNull(MxHolder.session)
        assertEquals(MxState.LoggedOut, MxHolder.mxStateFlow.value)
    }

    @Test
    fun roomTimelineReportsNewEventsAndPagesBackThroughHistory() = runBlocking {
        loginAs("alice")
        val roomId = chats.createChat(mxId("bob"))
        // 150 messages are more than the first window holds, so history remains to be paged.
        repeat(150) { send(roomId, "message $it") }

        // The controller gets its own scope, which is cancelled in finally. SupervisorJob keeps
        // one failed child from cancelling the others.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        // Each callback completes its deferred once; later calls to complete are ignored, so only
        // the first delivery is kept.
        val initial = CompletableDeferred<List<TimelineEvent>>()
        val newEvent = CompletableDeferred<Pair<Event, TimelineEvent?>>()
        val history = CompletableDeferred<Pair<List<TimelineEvent>, Boolean>>()
        val controller = RoomTimelineController(roomId, scope)
        controller.listener = object : RoomTimelineController.Listener {
            override fun onNewEventReceived(event: Event, timelineEvent: TimelineEvent?, isGroupChat: Boolean, myMxId: String, repliedEventOverride: Event?) {
                newEvent.complete(event to timelineEvent)
            }

            override fun onHistoryLoaded(
                addedEvents: List<TimelineEvent>, hasMoreHistory: Boolean, snapshot: List<TimelineEvent>,
                repliedEvents: Map<String, ReplyMessageData>, hiddenMessagesIds: Set<String>
            ) {
                history.complete(addedEvents to hasMoreHistory)
            }

            override fun onInitialSnapshotLoaded(
                snapshot: List<TimelineEvent>, isGroupChat: Boolean, myMxId: String, users: List<MatrixItem.UserItem>,
                repliedEvents: Map<String, ReplyMessageData>, hiddenMessagesIds: Set<String>
            ) {
                initial.complete(snapshot)
            }
        }
        // The listener is set before init, so the first snapshot callback has somewhere to go.
        controller.init()
        try {
            val snapshot = withTimeout(10_000) { initial.await() }
            // The first window holds 100 events, fewer than the room has.
            assertEquals(100, snapshot.size)
            assertTrue(controller.hasMoreHistory())

            send(roomId, "live")
            val (event, timelineEvent) = withTimeout(10_000) { newEvent.await() }
            assertEquals("live", event.content!!["body"])
            // The raw event and its timeline event must refer to the same event id.
            assertEquals(event.eventId, timelineEvent?.eventId)

            controller.loadMoreHistory()
            val (added, hasMore) = withTimeout(10_000) { history.await() }
            // One page back reaches the start of the room, so no more history is reported.
            assertFalse(hasMore)
            // The room's state events and the first 50 messages come before the window, oldest first.
            assertEquals("message 0", added.first { it.root.type == EventType.MESSAGE }.root.content!!["body"])
            // Checks oldest-first order by server timestamp; equal timestamps are allowed.
            assertTrue(added.zipWithNext().all { (a, b) -> a.root.originServerTs!! <= b.root.originServerTs!! })
        } finally {
            // Dispose runs before the scope is cancelled, and both run even when an assertion
            // fails.
            controller.dispose()
            scope.cancel()
        }
    }
}
