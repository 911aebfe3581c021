/*
 * Shows one author with avatar, name, compact follower and post counts, and a follow toggle. The
 * item keeps its own selection flag, seeded from the constructor. A tap on the button or anywhere
 * on the row flips the flag, restyles the button and reports the new state through the callback.
 * Because content comparison checks that flag as well as the slug, a list update with a different
 * selection for the same author triggers a rebind.
 */
package com.alvetec.ui.adapter.mtasks

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IOnboardingFollowAuthorBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonWhiteStyle
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Один автор на экране онбординга подписок. [hasSameContentAs] учитывает выбор.
 */
class OnboardingFollowAuthorItem(
    private val author: Author,
    isSelected: Boolean,
    private val onSelectionChanged: (Author, Boolean) -> Unit,
) : BindableItem<IOnboardingFollowAuthorBinding>(
    /** Стабильный [Item.getId] по slug автора, а не по identity объекта. */
    author.slug.hashCode().toLong(),
) {

    /**
     * Mutable per-item state that lives as long as this item object, so a new item built from
     * fresh data starts again from the constructor value.
     */
    private var selected: Boolean = isSelected

    override fun getLayout(): Int = R.layout.i_onboarding_follow_author

    override fun initializeViewBinding(view: View): IOnboardingFollowAuthorBinding =
        IOnboardingFollowAuthorBinding.bind(view)

    override fun bind(viewBinding: IOnboardingFollowAuthorBinding, position: Int) {
        viewBinding.ivAvatar.setImage(author.picture?.defaultThumbnail())
        viewBinding.tvName.setAuthor(author)
        // Missing counters are shown as zero.
        val followers = author.counters?.followers ?: 0
        val posts = author.counters?.posts ?: 0
        viewBinding.tvSubtitle.text = viewBinding.root.context.getString(
            R.string.mtasks_follow_counters,
            formatCompactCount(followers),
            formatCompactCount(posts),
        )

        applyFollowStyle(viewBinding)

        // The button and the row share one listener, so a tap on either flips the same flag and
        // keeps the label and callback in step.
        val onToggle = View.OnClickListener {
            selected = !selected
            applyFollowStyle(viewBinding)
            onSelectionChanged(author, selected)
        }
        viewBinding.btnFollow.setOnClickListener(onToggle)
        viewBinding.root.setOnClickListener(onToggle)
    }

    private fun applyFollowStyle(viewBinding: IOnboardingFollowAuthorBinding) {
        if (selected) {
            viewBinding.btnFollow.applyRedesignButtonWhiteStyle()
            viewBinding.btnFollow.text = viewBinding.root.context.getString(
                R.string.title_following,
            )
        } else {
            viewBinding.btnFollow.applyRedesignButtonBlueStyle()
            viewBinding.btnFollow.text = viewBinding.root.context.getString(
                R.string.btn_follow,
            )
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean =
        other is OnboardingFollowAuthorItem && other.author.slug == author.slug && other.selected == selected

    companion object {
        /** 1500 → "1.5k", 230 → "230". */
        fun formatCompactCount(value: Int): String {
            if (value < 1000) return value.toString()
            // Example: 12340 gives 12.34, floored to 12.3 and printed as "12.3k"; 2000 gives 2.0,
            // which equals its own floor, so the whole-number branch prints "2k".
            val thousands = value / 1000.0
            // один знак после запятой без округления вверх: 1949 → "1.9k", не "2k"
            val floored = kotlin.math.floor(thousands * 10) / 10
            return if (floored == kotlin.math.floor(floored)) {
                // Locale.US keeps the decimal separator a dot whatever the device locale.
                String.format(java.util.Locale.US, "%.0fk", floored)
            } else {
                String.format(java.util.Locale.US, "%.1fk", floored)
            }
        }
    }
}
