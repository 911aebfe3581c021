/*
 * Draws a horizontal row of star images that shows an integer rating and, when a listener is set,
 * lets the user pick one by tapping. XML attributes read in init set the star count (clamped to
 * 1..10), the starting rating, both drawables and the spacing. rebuildStars then creates the
 * views, and setRating paints them. Click handlers are attached only while a listener is present,
 * and each rebuild binds them again so new stars get the same behavior.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.withStyledAttributes
import com.alvetec.R

class MotoRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        const val DEFAULT_MAX_STARS = 5
        private const val MAX_STARS_LIMIT = 10
    }

    private var maxStars = DEFAULT_MAX_STARS
    private var rating = 0
    private var starFilledRes = R.drawable.ic_pack_ncap_star
    private var starEmptyRes = R.drawable.ic_pack_ncap_star_empty
    private var starSpacingPx = 0

    private val starViews = mutableListOf<ImageView>()
    private var onRatingChangedListener: ((Int) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        context.withStyledAttributes(attrs, R.styleable.MotoRatingView, defStyleAttr) {
            maxStars = getInt(R.styleable.MotoRatingView_maxStars, DEFAULT_MAX_STARS)
                .coerceIn(1, MAX_STARS_LIMIT)
            // Not clamped here; the setRating call at the end of init clamps it.
            rating = getInt(R.styleable.MotoRatingView_rating, 0)
            starFilledRes = getResourceId(R.styleable.MotoRatingView_starFilled, R.drawable.ic_pack_ncap_star)
            starEmptyRes = getResourceId(R.styleable.MotoRatingView_starEmpty, R.drawable.ic_pack_ncap_star_empty)
            starSpacingPx = getDimensionPixelSize(
                R.styleable.MotoRatingView_starSpacing,
                resources.getDimensionPixelSize(R.dimen.redesign_default_margin_1_4)
            )
        }

        rebuildStars()
        setRating(rating)
    }

    /**
     * Clamps to 0..maxStars and fills the first `rating` stars; e.g. with 5 stars, 7 fills all 5
     * and null fills none.
     */
    fun setRating(value: Int?) {
        rating = (value ?: 0).coerceIn(0, maxStars)
        starViews.forEachIndexed { index, starView ->
            starView.setImageResource(
                if (index < rating) starFilledRes else starEmptyRes
            )
        }
    }

    fun setMaxStars(value: Int) {
        val newMax = value.coerceIn(1, MAX_STARS_LIMIT)
        // An unchanged maximum returns before the views are rebuilt.
        if (newMax == maxStars) return
        maxStars = newMax
        rating = rating.coerceIn(0, maxStars)
        rebuildStars()
        setRating(rating)
    }

    fun getRating(): Int = rating

    fun setOnRatingChangedListener(listener: ((Int) -> Unit)?) {
        onRatingChangedListener = listener
        bindStarInteractions()
    }

    /**
     * Spacing goes before every star except the first, so 5 stars get 4 gaps.
     */
    private fun rebuildStars() {
        removeAllViews()
        starViews.clear()
        repeat(maxStars) { index ->
            val star = ImageView(context).apply {
                layoutParams = LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    if (index > 0) marginStart = starSpacingPx
                }
                importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
                // Clearing the tint lets the drawables show their own colors.
                imageTintList = null
            }
            starViews.add(star)
            addView(star)
        }
        bindStarInteractions()
    }

    private fun bindStarInteractions() {
        starViews.forEachIndexed { index, starView ->
            val newRating = index + 1
            if (onRatingChangedListener != null) {
                starView.isClickable = true
                starView.setOnClickListener {
                    // Tapping the current rating does nothing and the listener is not called, so
                    // taps never lower the rating to 0.
                    if (rating == newRating) return@setOnClickListener
                    setRating(newRating)
                    onRatingChangedListener?.invoke(newRating)
                }
            } else {
                starView.isClickable = false
                starView.setOnClickListener(null)
            }
        }
    }
}
