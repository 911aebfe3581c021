/*
 * Renders one review aspect as a title, an optional description and five tappable stars, and
 * reports changes through onRatingChanged. A tap stores the new rating in the item itself, calls
 * the callback, then calls notifyChanged so Groupie rebinds the row and redraws the stars.
 */
package com.alvetec.ui.fragment.redesign.logbook.review

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.ILogbookReviewRatingBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

data class LogbookReviewRatingItem(
    val param: LogbookReviewParam,
    val title: String,
    val description: String,
    var rating: Int,
    val onRatingChanged: (LogbookReviewParam, Int) -> Unit
) : BindableItem<ILogbookReviewRatingBinding>() {

    override fun bind(viewBinding: ILogbookReviewRatingBinding, position: Int) {
        viewBinding.tvTitle.text = title
        viewBinding.tvDescription.text = description
        viewBinding.tvDescription.isVisible = description.isNotBlank()

        val stars = listOf(
            viewBinding.ivStar1,
            viewBinding.ivStar2,
            viewBinding.ivStar3,
            viewBinding.ivStar4,
            viewBinding.ivStar5
        )

        stars.forEachIndexed { index, star ->
            val starValue = index + 1
            // With rating 3, stars one to three get the filled icon and stars four and five the
            // empty one; a rating of 0 leaves all five empty.
            star.setImageResource(
                if (starValue <= rating) R.drawable.ic_pack_ncap_star
                else R.drawable.ic_pack_ncap_star_empty
            )
            star.setOnClickListener {
                // Tapping the star that is already selected returns early, so the callback and the
                // rebind run only when the rating actually changes.
                if (rating == starValue) return@setOnClickListener
                rating = starValue
                onRatingChanged(param, starValue)
                notifyChanged()
            }
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Identity rests on param alone, so a row keeps its place in the list when only its rating
        // changes.
        return other is LogbookReviewRatingItem && other.param == param
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return other is LogbookReviewRatingItem &&
            other.param == param &&
            other.rating == rating &&
            other.title == title &&
            other.description == description
    }

    override fun getLayout(): Int = R.layout.i_logbook_review_rating

    override fun initializeViewBinding(view: View) = ILogbookReviewRatingBinding.bind(view)
}
