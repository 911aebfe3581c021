/*
 * Shows a points badge. The constructor lays out a horizontal row, inflates a text view and a star
 * icon into it, reads a size attribute, and applies the matching text style, icon size and
 * padding, all converted from dp. setPoints then only fills in the text, so the size chosen at
 * construction stays fixed.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.alvetec.R

class MpointsBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvPoints: AppCompatTextView
    private val ivStar: AppCompatImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.bg_mtasks_points_badge)

        // Children are attached here so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.v_mpoints_badge, this, true)

        tvPoints = findViewById(R.id.tvPoints)
        ivStar = findViewById(R.id.ivStar)

        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.MpointsBadgeView,
            defStyleAttr,
            0
        )
        // badgeSizeType selects the size; when it is absent the badge is small.
        val size = a.getInt(R.styleable.MpointsBadgeView_badgeSizeType, SIZE_SMALL)
        a.recycle()

        // Runs after the views are looked up, since applySize resizes ivStar and restyles
        // tvPoints.
        applySize(size)
    }

    fun setPoints(points: Int) {
        // The count is formatted into a string resource, so its placement and wording come from
        // that resource.
        tvPoints.text = context.getString(R.string.mtasks_points_badge, points)
    }

    private fun applySize(size: Int) {
        // Any value other than SIZE_LARGE, including unknown ones, gets the small styling.
        when (size) {
            SIZE_LARGE -> {
                TextViewCompat.setTextAppearance(
                    tvPoints,
                    R.style.Alvetec_TextAppereance_Button_15
                )
                setIconSize(dp(16))
                setPaddingDp(8, 6)
            }

            else -> {
                TextViewCompat.setTextAppearance(
                    tvPoints,
                    R.style.Alvetec_TextAppereance_Footnote_12_SemiBold
                )
                setIconSize(dp(12))
                setPaddingDp(6, 4)
            }
        }
        // Set after the text appearance so that any color the appearance carries is replaced.
        tvPoints.setTextColor(
            ContextCompat.getColor(context, R.color.tasks_wallet_main_color)
        )
    }

    private fun setIconSize(sizePx: Int) {
        // Reuses the params the layout gave ivStar and reassigns them, so the new size triggers a
        // relayout.
        val lp = ivStar.layoutParams
        lp.width = sizePx
        lp.height = sizePx
        ivStar.layoutParams = lp
    }

    private fun setPaddingDp(horizontal: Int, vertical: Int) {
        val h = dp(horizontal)
        val v = dp(vertical)
        setPadding(h, v, h, v)
    }

    /**
     * Scales by screen density and truncates; for example, 6 dp at density 2.75 gives 16.5, stored
     * as 16 px.
     */
    private fun dp(value: Int): Int =
        (value * resources.displayMetrics.density).toInt()

    private companion object {
        const val SIZE_SMALL = 0
        const val SIZE_LARGE = 1
    }
}
