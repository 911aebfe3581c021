/*
 * Shows text that collapses to a configured line count, with a "see more" label and its background
 * shown over the collapsed text. After the first layout, a pre-draw callback sets the label's
 * visibility from the measured line count. Each tap on the text flips `isExpanded`. Expanding
 * lifts the line limit, and collapsing restores the configured limit. `updateSeeMore` runs before
 * each limit change, using the current line count.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.VTextViewExpandableBinding
import org.koin.core.component.KoinComponent

class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {
    private val binding: VTextViewExpandableBinding
    private val maxLines: Int
    private val isShowMore: Boolean

    /**
     * Starts collapsed, so the first tap expands.
     */
    private var isExpanded: Boolean = false
    init {
        inflate(context, R.layout.v_text_view_expandable, this)

        // Set custom attrs
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.ExpandableTextView, 0, 0
        )
        val textViewStyle = a.getResourceId(
            R.styleable.ExpandableTextView_textStyle,
            R.style.Alvetec_Widget_TextView_Paragraph
        )
        val textTextColor = a.getResourceId(
            R.styleable.ExpandableTextView_textColor,
            -1
        )

        val previewText = a.getString(R.styleable.ExpandableTextView_text)
            ?: if (isInEditMode) context.getString(R.string.example_long) else ""

        // The default, `Int.MAX_VALUE`, means no limit. The indicator check then needs more than
        // `Int.MAX_VALUE - 1` lines, so it stays hidden.
        maxLines = a.getInt(R.styleable.ExpandableTextView_maxLines, Int.MAX_VALUE)
        isShowMore = a.getBoolean(R.styleable.ExpandableTextView_showMore, true)

        a.recycle()

        binding = VTextViewExpandableBinding.bind(this)

        // apply attr values
        binding.tvText.setTextAppearance(context, textViewStyle)
        binding.tvSeeMore.setTextAppearance(context, textViewStyle)
        binding.tvSeeMoreBg.setTextAppearance(context, textViewStyle)

        if(textTextColor != -1){
            binding.tvText.setTextColor(ContextCompat.getColorStateList(context, textTextColor))
        }

        binding.tvText.maxLines = maxLines
        binding.tvText.text = previewText


        // Runs once, at the first pre-draw, when `lineCount` reflects the laid-out text.
        binding.tvText.doOnPreDraw {
            updateSeeMore()
        }


        binding.tvText.setOnClickListener {
            toggle()
        }

    }

    private fun toggle() {
        Log.d("APP_TAG", "toggle: isExpanded $isExpanded maxLines $maxLines ${binding.tvText.maxLines}")

        if(isExpanded){
            collapse()
        }else{
            expand()
        }
    }

    /**
     * With `isExpanded` already true, `updateSeeMore` hides the indicator whatever the line count
     * is.
     */
    private fun expand() {
        isExpanded = true
        updateSeeMore()
        binding.tvText.maxLines = Int.MAX_VALUE
        binding.tvText.invalidate()
    }

    /**
     * `updateSeeMore` runs while the text is still laid out expanded. For example, with 5 full
     * lines and `maxLines` 3, 5 > 2 shows the indicator.
     */
    private fun collapse() {
        isExpanded = false
        updateSeeMore()
        binding.tvText.maxLines = maxLines
        binding.tvText.invalidate()
    }

    private fun updateSeeMore() {
        // `lineCount > maxLines - 1` means `lineCount >= maxLines`. Text that exactly fills the
        // limit shows the indicator too: for example, 3 lines against 3 gives 3 > 2.
        binding.tvSeeMore.isVisible = binding.tvText.lineCount > maxLines-1 && !isExpanded && isShowMore
        // The background label mirrors the indicator, so the two always share one visibility.
        binding.tvSeeMoreBg.isVisible = binding.tvSeeMore.isVisible
    }


    /**
     * Leaves `isExpanded` and the indicator's visibility as they were. Only the next toggle
     * recomputes them.
     */
    fun setText(newText: String) {
        Log.d("APP_TAG", "ExpandableTextView setText: $newText")
        binding.tvText.text = newText
    }

}
