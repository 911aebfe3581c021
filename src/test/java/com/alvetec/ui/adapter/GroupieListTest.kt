/*
 * Tests put item sections into a GroupieAdapter that a RecyclerView shows, inside an activity's
 * content view. Each step changes a section, then calls layOut, which runs pending main-looper
 * work and forces a full measure and layout pass. rows() reads what the adapter holds at each
 * position, and shownTexts() reads what the laid-out child views show. JUnit builds a new instance
 * for each test, so every test starts with its own empty adapter and recycler.
 */
package com.alvetec.ui.adapter

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvetec.AppStart
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.fragment.test.TestTextItem
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Item lists as the screens build them: sections in a GroupieAdapter shown by a RecyclerView, which
 * lays out again after each change (a notification at a wrong position makes that layout throw).
 */
// A plain Application: the lists need nothing TheApp sets up.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GroupieListTest {

    /**
     * Shared by the recycler, rows() and the observer registered in the second test.
     */
    private val adapter = GroupieAdapter()
    private val recycler: RecyclerView

    init {
        val activity = AppStart.themedActivity()
        // The recycler is made the activity's content view so that it is attached and can inflate
        // and lay out its rows.
        recycler = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@GroupieListTest.adapter
        }
        activity.setContentView(recycler)
    }

    /** Ends the activity, which a later test's night-mode change would otherwise recreate. */
    @After
    fun endActivity() = AppStart.endLaunchedActivities()

    /**
     * Runs queued main-looper work first, then measures at exactly 320 by 2000 and lays out. The
     * height is large enough that every row in these tests becomes a child, so shownTexts() sees
     * all text rows.
     */
    private fun layOut() {
        shadowOf(Looper.getMainLooper()).idle()
        recycler.measure(
            View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
        )
        recycler.layout(0, 0, 320, 2000)
    }

    /**
     * Works on adapter positions rather than views, so it also lists rows that would not be laid
     * out; any type not matched gets its simple class name.
     */
    private fun rows(): List<String> = (0 until adapter.itemCount).map {
        when (val item = adapter.getItem(it)) {
            is TestTextItem -> item.text
            is DividerItem -> "-"
            is LoadingItem -> "loading"
            else -> item.javaClass.simpleName
        }
    }

    /**
     * Children that are not TextViews are skipped, so this can be shorter than rows(), as the
     * divider and loading rows are here.
     */
    private fun shownTexts(): List<String> =
        (0 until recycler.childCount).mapNotNull { (recycler.getChildAt(it) as? TextView)?.text?.toString() }

    @Test
    fun pagesJoinWithDividersAndTheLoadingFooterMakesWay() {
        val section = SectionWithDividers()
        adapter.add(section)
        layOut()

        section.setGroups(listOf(TestTextItem(1, "a"), TestTextItem(2, "b")))
        layOut()
        section.addLoadingFooter()
        layOut()
        // A divider sits between a and b and also before the loading footer.
        assertEquals(listOf("a", "-", "b", "-", "loading"), rows())

        section.appendGroups(listOf(TestTextItem(3, "c")))
        layOut()

        // Appending removes the footer, and the divider that came before it now separates b and c.
        assertEquals(listOf("a", "-", "b", "-", "c"), rows())
        assertEquals(listOf("1. a", "2. b", "3. c"), shownTexts())
    }

    @Test
    fun updateReportsOnlyTheRowsThatDifferUnderTheHeader() {
        // Header id 0 sits at position 0, so body rows start at position 1. With hideWhenEmpty, an
        // empty body hides the header and footer as well.
        val section = Section(TestTextItem(0, "header")).apply {
            setFooter(LoadingItem())
            setHideWhenEmpty(true)
        }
        adapter.add(section)
        layOut()
        assertEquals(emptyList<String>(), rows())

        section.update(listOf(TestTextItem(1, "a"), TestTextItem(2, "b"), TestTextItem(3, "c")))
        layOut()
        assertEquals(listOf("header", "a", "b", "c", "loading"), rows())

        // From here on, every notification is logged as text so the exact positions can be
        // checked.
        val changes = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
                changes += "changed $positionStart+$itemCount"
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                changes += "inserted $positionStart+$itemCount"
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                changes += "removed $positionStart+$itemCount"
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                changes += "moved $fromPosition>$toPosition"
            }
        })
        // Row 1 keeps its text, row 2 gets new text, row 3 goes and row 4 comes.
        section.update(listOf(TestTextItem(1, "a"), TestTextItem(2, "B"), TestTextItem(4, "d")))
        layOut()

        assertEquals(listOf("header", "a", "B", "d", "loading"), rows())
        assertEquals(listOf("header", "1. a", "2. B", "4. d"), shownTexts().map { it.removePrefix("0. ") })
        // Positions count the header: id 2 at position 2 changed text; id 3 left position 3 and id
        // 4 took it. A set is compared because the order of events is not checked.
        assertEquals(setOf("changed 2+1", "removed 3+1", "inserted 3+1"), changes.toSet())

        changes.clear()
        // An empty body hides the whole section again, so no rows and no child views are left.
        section.update(emptyList())
        layOut()
        assertEquals(emptyList<String>(), rows())
        assertEquals(0, recycler.childCount)
    }
}
