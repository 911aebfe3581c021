/*
 * A Groupie card item for an onboarding story. It is drawn either in a fixed wallet style or with
 * colours and an icon chosen by the story's type, and tapping the card passes the story to
 * onClick. getId and hasSameContentAs let Groupie's diffing match cards by story id and rebind
 * only when the story or the style changes.
 */
package com.alvetec.ui.adapter.home

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import com.alvetec.R
import com.alvetec.databinding.IOnboardingStoryCardBinding
import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.alvetec.domain.domain.model.onboarding.OnboardingStoryType
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class OnboardingStoryCardItem(
    private val story: OnboardingStory,
    private val onClick: (OnboardingStory) -> Unit,
    private val walletStyle: Boolean = false,
) : BindableItem<IOnboardingStoryCardBinding>() {

    /**
     * Two stories with the same id are treated by diffing as the same card.
     */
    override fun getId(): Long = story.id.toLong()

    override fun bind(viewBinding: IOnboardingStoryCardBinding, position: Int) {
        val context = viewBinding.root.context
        // Both branches set every background, tint and icon explicitly, because a recycled view
        // may still carry the values of the other style.
        if (walletStyle) {
            viewBinding.root.setBackgroundResource(R.drawable.bg_wallet_story_card)
            // The tint is cleared so the wallet drawable shows its own colours rather than a type
            // tint left over from an earlier bind.
            viewBinding.root.backgroundTintList = null
            viewBinding.flIcon.setBackgroundResource(R.drawable.bg_wallet_story_icon_circle)
            viewBinding.flIcon.backgroundTintList = null
            viewBinding.ivIcon.setImageResource(R.drawable.ic_wallet_star)
            ImageViewCompat.setImageTintList(
                viewBinding.ivIcon,
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorIconWhite))
            )
        } else {
            val type: OnboardingStoryType = story.type
            viewBinding.root.setBackgroundResource(R.drawable.bg_onboarding_story_card)
            viewBinding.root.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, type.cardBackgroundColorRes())
            )
            viewBinding.flIcon.setBackgroundResource(R.drawable.bg_onboarding_story_icon_circle)
            viewBinding.flIcon.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, type.iconBackgroundColorRes())
            )
            viewBinding.ivIcon.setImageResource(type.iconRes())
            // Clearing the image tint undoes the white tint that the wallet branch applies when
            // this view is reused.
            ImageViewCompat.setImageTintList(viewBinding.ivIcon, null)
        }
        viewBinding.tvTitle.text = story.title
        viewBinding.tvPreview.text = story.cardPreviewText()
        // The listener captures this item's story and replaces any listener set by an earlier
        // bind.
        viewBinding.root.setOnClickListener { onClick(story) }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // onClick is left out of the comparison, so a changed callback on its own does not trigger
        // a rebind.
        return other is OnboardingStoryCardItem && other.story == story && other.walletStyle == walletStyle
    }

    override fun getLayout(): Int = R.layout.i_onboarding_story_card

    override fun initializeViewBinding(view: View): IOnboardingStoryCardBinding {
        return IOnboardingStoryCardBinding.bind(view)
    }
}
