package com.alvetec.databinding

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.alvetec.AppStart
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The chat preview row (i_chat_preview): swiping its preview to the left uncovers the actions
 * beneath, and it stays open.
 */
// A plain Application: the row needs nothing TheApp sets up.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatPreviewSwipeTest {

    /** Ends the activity, which a later test's night-mode change would otherwise recreate. */
    @After
    fun endActivity() = AppStart.endLaunchedActivities()

    private fun layOut(root: View) {
        root.measure(
            View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 720, 160)
    }

    @Test
    fun swipeLeftUncoversTheActions() {
        val activity = AppStart.themedActivity()
        val parent = FrameLayout(activity)
        activity.setContentView(parent)
        val row = IChatPreviewBinding.inflate(activity.layoutInflater, parent, true)
        layOut(row.root)
        val actions = row.llActionsContainer.width

        val down = SystemClock.uptimeMillis()
        val path = listOf(MotionEvent.ACTION_DOWN to 700f) +
            (1..10).map { MotionEvent.ACTION_MOVE to 700f - it * 50 } +
            listOf(MotionEvent.ACTION_UP to 150f)
        path.forEachIndexed { step, (action, x) ->
            val event = MotionEvent.obtain(down, down + step * 10L, action, x, 80f, 0)
            row.root.dispatchTouchEvent(event)
            event.recycle()
        }

        assertEquals(-actions, row.clPreviewContainer.left)
        // A later layout pass keeps the row open.
        row.root.requestLayout()
        layOut(row.root)
        assertEquals(-actions, row.clPreviewContainer.left)
    }
}
