/*
 * Shows message text together with an info block for the time, an edited mark and ticks, using two
 * copies of the text: a single-line row with the info beside it, and a multi-line block with its
 * own info view. setText fills both TextViews with colored, clickable link spans, then posts
 * checks that run once the text has been laid out. checkMultiLength picks the multi-line text's
 * bottom margin, and checkSingleLength decides which copy is visible. Callers can register sibling
 * widths with clearMinWidths, addMinWidth and then applyMinWidth, and the widest one pushes the
 * single-line info view outward; these widths stay until cleared.
 */
package com.alvetec.ui.views

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.get
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.VMessageTextWithInfoBinding
import com.alvetec.ui.chats.ui.items.messages.normalizeUrl
import com.alvetec.ui.chats.ui.items.messages.setLinkTouchHandler
import com.alvetec.ui.navigation.AppNavigationManager
import com.alvetec.ui.utils.getHyperLinks
import kotlin.math.max

class MotoMessageTextWithInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: VMessageTextWithInfoBinding

    /**
     * Only the largest entry is used, in checkSingleLength; entries survive setText calls until
     * clearMinWidths.
     */
    private val minWidths = mutableListOf<Int>()

    /**
     * Half of the quarter margin; it is subtracted in the start-margin shift and added back in
     * goneStartMargin.
     */
    val extraMargin = context.resources.getDimensionPixelSize(R.dimen.redesign_default_margin_1_4) / 2
    val timeViewStartMargin = context.resources.getDimensionPixelSize(R.dimen.redesign_default_margin_2_4)
    val textmarginEnd = context.resources.getDimensionPixelSize(R.dimen.redesign_default_margin_2_4)
    val defaultMultiInfoMargin = context.resources.getDimensionPixelSize(R.dimen.redesign_default_margin_1_4)
    val expandedMultiInfoMargin = context.resources.getDimensionPixelSize(R.dimen.redesign_default_margin)

    init {
        inflate(context, R.layout.v_message_text_with_info, this)
        // inflate attaches the layout under this FrameLayout, so child 0 is the inflated root that
        // the binding is bound to.
        binding = VMessageTextWithInfoBinding.bind(this[0])
    }

    fun setText(newText: String) {
        Log.d("APP_TAG", "MessageWithInfoView: ${javaClass.hashCode()} setText $newText ")
        binding.tvMessageMultiLines.setPostTextToView(newText)
        binding.tvMessageSingleLine.setPostTextToView(newText)

        // The checks are posted because a TextView's layout is null until it has been laid out,
        // and each check returns early on null.
        binding.tvMessageMultiLines.post { checkMultiLength() }
        binding.tvMessageSingleLine.post { checkSingleLength() }
    }

    fun clearMinWidths() {
        minWidths.clear()
    }

    /**
     * Width = measured width + start and end margins - thisViewOuterMarginsSum; e.g. 200 + 8 + 8 -
     * 16 = 200. viewToAdd must already be measured, or its measuredWidth is 0.
     */
    fun addMinWidth(thisViewOuterMarginsSum: Int, viewToAdd: View) {
        val viewStartMargin = (viewToAdd.layoutParams as? MarginLayoutParams)?.marginStart ?: 0
        val viewEndMargin = (viewToAdd.layoutParams as? MarginLayoutParams)?.marginEnd ?: 0
        val minWidth = viewToAdd.measuredWidth + viewStartMargin + viewEndMargin - thisViewOuterMarginsSum
        minWidths.add(minWidth)
    }

    /**
     * Re-runs only the single-line check with the widths registered so far; call it after the
     * addMinWidth calls.
     */
    fun applyMinWidth() {
        binding.tvMessageSingleLine.post { checkSingleLength() }
    }

    /**
     * Every range from getHyperLinks gets a blue color span and a click span, both exclusive at
     * their ends, so text typed next to a link is not styled.
     */
    fun TextView.setPostTextToView(newText: String) {
        val fullText = newText
        val spannable = SpannableString(fullText)
        val links = getHyperLinks(fullText)

        for ((url, start, end) in links) {
            // Normalized once per link and captured by that link's click span.
            val normalizedUrl = normalizeUrl(url)
            spannable.setSpan(
                ForegroundColorSpan(Color.BLUE),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        AppNavigationManager.openDeepLink(normalizedUrl)
                    }
                },
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        setText(spannable)
        // Given the same spannable that was just set, so it sees the click spans.
        setLinkTouchHandler(spannable)
    }

    /**
     * Both info views get the same values, so whichever layout is visible shows current data.
     */
    fun setInfo(isEdited: Boolean, time: String, isTicksVisible: Boolean, ticksColor: Int) {
        binding.vMessageInfoSingleLine.setInfo(isEdited, time, isTicksVisible, ticksColor)
        binding.vMessageMultiLineBottom.setInfo(isEdited, time, isTicksVisible, ticksColor)
    }

    /**
     * Free space = view width - last line width - end padding; e.g. 300 - 180 - 12 = 108. The info
     * needs timeViewStartMargin + its width, e.g. 16 + 100 = 116 > 108, so the text gets the
     * larger bottom margin.
     */
    private fun checkMultiLength() {
        val layout = binding.tvMessageMultiLines.layout ?: return
        val lastLine = layout.lineCount - 1
        val textWidth = layout.getLineRight(lastLine) - layout.getLineLeft(lastLine)
        val fullWidth = binding.tvMessageMultiLines.width
        val paddingEnd = binding.tvMessageMultiLines.paddingEnd
        val rightSpaceWidth = fullWidth - textWidth - paddingEnd

        val timeViewRequiredWidth = timeViewStartMargin + binding.vMessageMultiLineBottom.measuredWidth
        val shouldExpand = timeViewRequiredWidth > rightSpaceWidth
        if (shouldExpand) {
            val lp = binding.tvMessageMultiLines.layoutParams as MarginLayoutParams
            // Only the bottom margin changes; assigning layoutParams back requests a new layout.
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, expandedMultiInfoMargin)
            binding.tvMessageMultiLines.layoutParams = lp
        } else {
            val lp = binding.tvMessageMultiLines.layoutParams as MarginLayoutParams
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, defaultMultiInfoMargin)
            binding.tvMessageMultiLines.layoutParams = lp
        }
    }

    /**
     * Besides the width shift, this picks the visible layout: blank text, one line, or several
     * lines.
     */
    private fun checkSingleLength() {
        val layout = binding.tvMessageSingleLine.layout ?: return
        val isSingleLine = layout.lineCount == 1

        // An empty list gives 0, which skips the shift entirely.
        val maxMinWidth = minWidths.maxOrNull() ?: 0

        // Shift the info view so the single-line row reaches the widest registered width
        if (maxMinWidth > 0) {
            val infoViewWidth = binding.vMessageInfoSingleLine.measuredWidth
            val messageTextWidth = binding.tvMessageSingleLine.measuredWidth
            // E.g. 400 - 80 - 200 - 16 - 4 = 100 px added before the info view; a negative result
            // is clamped to 0.
            val marginStartAdd = maxMinWidth - infoViewWidth - messageTextWidth - textmarginEnd - extraMargin

            val layoutParams = binding.vMessageInfoSingleLine.layoutParams as ConstraintLayout.LayoutParams
            val newStartMargin = max(marginStartAdd, 0)
            layoutParams.setMargins(
                newStartMargin,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                layoutParams.bottomMargin
            )
            // ConstraintLayout uses this margin when the info view's start target is gone, as in
            // the blank-text case below.
            layoutParams.goneStartMargin = textmarginEnd + newStartMargin + extraMargin
            binding.vMessageInfoSingleLine.layoutParams = layoutParams
        }

        // Blank text hides both text views and the multi-line info, leaving only the single-line
        // info.
        if (binding.tvMessageSingleLine.text.isBlank()) {
            binding.tvMessageMultiLines.isGone = true
            binding.vMessageMultiLineBottom.isGone = true
            binding.tvMessageSingleLine.isGone = true
            binding.vMessageInfoSingleLine.isVisible = true
        } else if (isSingleLine) {
            binding.tvMessageMultiLines.isGone = true
            binding.vMessageMultiLineBottom.isGone = true
            binding.tvMessageSingleLine.isVisible = true
            binding.vMessageInfoSingleLine.isVisible = true
        } else {
            binding.tvMessageMultiLines.isVisible = true
            binding.vMessageMultiLineBottom.isVisible = true
            // Invisible, not gone, so the single-line views keep being measured and laid out while
            // hidden.
            binding.tvMessageSingleLine.isInvisible = true
            binding.vMessageInfoSingleLine.isInvisible = true
        }
    }
}
