/*
 * Checks which adapter notifications Section.update sends when it replaces a list of app items. A
 * single section sits in a GroupieAdapter with an observer that logs each notification as text,
 * and no RecyclerView is involved. update() clears the log, replaces the section's items and
 * returns a copy of what was logged, so each call reports only its own changes. Expected lists are
 * compared after sorting and then reversing, so the order in which Groupie sends events does not
 * matter.
 */
package com.alvetec.ui.adapter

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostFeedType
import com.alvetec.domain.domain.model.wallet.WTransaction
import com.alvetec.domain.domain.model.wallet.WTransactionType
import com.alvetec.ui.adapter.authors.AuthorLogbookItem
import com.alvetec.ui.adapter.post.PostActionsListener
import com.alvetec.ui.adapter.post.PostItem
import com.alvetec.ui.adapter.wallet.BoostSelectPostRowItem
import com.alvetec.ui.adapter.wallet.WalletTransactionRowItem
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Group
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * When a list section is updated, rows of the same thing are kept (and rebound only if their content
 * changed); other rows are inserted or removed. Each step is recorded as the list adapter hears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemsDiffingTest {

    /**
     * Supplies the listener and navigator objects that the items' constructors require.
     */
    private val calls = Calls()
    private val section = Section()
    private val events = mutableListOf<String>()

    init {
        GroupieAdapter().apply {
            add(section)
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() { events += "all" }
                // Only the two-argument form is overridden; RecyclerView's payload form calls it
                // by default, so changes with a payload are still logged.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { events += "changed $positionStart+$itemCount" }
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { events += "inserted $positionStart+$itemCount" }
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { events += "removed $positionStart+$itemCount" }
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { events += "moved $fromPosition>$toPosition" }
            })
        }
    }

    /**
     * The copy is returned because events is cleared again by the next call.
     */
    private fun update(vararg groups: Group): List<String> {
        events.clear()
        section.update(groups.toList())
        return events.toList()
    }

    @Test
    fun anEditedPostIsRefreshedInPlaceAnUnchangedOneIsLeftAloneAndANewOneIsInserted() {
        val listener = calls.double<PostActionsListener>()
        val first = Post.empty().copy(id = 1, title = "Old title")
        val second = Post.empty().copy(id = 2, title = "Second")
        update(PostItem(first, PostFeedType.HOME_ALL, listener), PostItem(second, PostFeedType.HOME_ALL, listener))

        val events = update(
            PostItem(first.copy(title = "New title"), PostFeedType.HOME_ALL, listener),
            PostItem(second, PostFeedType.HOME_ALL, listener),
            PostItem(Post.empty().copy(id = 3), PostFeedType.HOME_ALL, listener),
        )

        // Post 1 keeps its id but gets a new title, so it is changed at position 0. Post 2 is
        // identical and sends nothing. Post 3 is new and is inserted at position 2.
        assertEquals(listOf("inserted 2+1", "changed 0+1"), events.sorted().reversed())
    }

    @Test
    fun logbookTilesAndWalletRowsAreMatchedByTheirOwnKeysAndRebindOnlyWhenTheirContentChanged() {
        val navigator = calls.double<AppNavigator>()
        val golf = logbook(slug = "golf-7", name = "Daily", rating = 12, vehicleStatus = 0, ownership = 1)
        val passat = logbook(slug = "passat", name = "Old one", rating = 3, vehicleStatus = 0, ownership = 0)
        val earned = WTransaction(id = 1, amount = 50, type = WTransactionType.ONBOARDING_TASK, onboardingTaskId = 3, info = null, boostTypeCode = null, createdAt = null)
        update(AuthorLogbookItem(golf, navigator), AuthorLogbookItem(passat, navigator), WalletTransactionRowItem(earned, "Completed task"))

        val events = update(
            AuthorLogbookItem(golf.copy(rating = 13), navigator),
            AuthorLogbookItem(passat, navigator),
            WalletTransactionRowItem(earned, "Completed task: Add a photo"),
        )

        // The golf tile's rating went from 12 to 13, so position 0 changed. The wallet row's text
        // changed, so position 2 changed. The passat tile is unchanged.
        assertEquals(listOf("changed 2+1", "changed 0+1"), events.sorted().reversed())
        // Dropping the passat tile removes position 1, and the two remaining identical rows send
        // nothing.
        assertEquals(listOf("removed 1+1"), update(AuthorLogbookItem(golf.copy(rating = 13), navigator), WalletTransactionRowItem(earned, "Completed task: Add a photo")))
    }

    @Test
    fun choosingAnotherPostToBoostRebindsOnlyThePreviousAndTheNewChoice() {
        val posts = (1..4).map { Post.empty().copy(id = it, title = "Post $it") }
        // Every post gets a row, and only the post whose id matches selectedId is marked as
        // chosen.
        fun rows(selectedId: Int) = posts.map { BoostSelectPostRowItem(it, it.id == selectedId) {} }.toTypedArray()
        update(*rows(selectedId = 2))

        val events = update(*rows(selectedId = 4))

        // Moving the choice from post 2 to post 4 changes positions 1 and 3 only, while posts 1
        // and 3 stay silent.
        assertEquals(listOf("changed 3+1", "changed 1+1"), events.sorted().reversed())
    }
}
