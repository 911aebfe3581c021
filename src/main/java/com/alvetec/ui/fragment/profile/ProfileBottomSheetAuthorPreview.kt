/*
 * Shows one author row in a Groupie list: the large avatar, the name, a rating and a follow
 * button. A row tap goes to onClick, and the first follow tap goes to onFollowClick, after which
 * the button hides and the rating may take its place. For USER authors with a circle avatar and a
 * non-blank medium URL, Glide also loads that image as a bitmap, and Blurry blurs it into a
 * separate view. The Glide target is stored as a view tag so that the next bind of a recycled view
 * can cancel a pending load.
 */
package com.alvetec.ui.fragment.profile

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.view.isVisible

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.alvetec.R
import com.alvetec.databinding.IProfileBottomSheetAuthorPreviewBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.SubscriptionStatus
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.utils.GlideApp
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

import jp.wasabeef.blurry.Blurry

data class ProfileBottomSheetAuthorPreview(
    private val author: Author,
    private val needToShowRating: Boolean = false,
    private val onClick: (Author) -> Unit,
    private val onFollowClick: ((Author) -> Unit)? = null
) : BindableItem<IProfileBottomSheetAuthorPreviewBinding>() {

    /**
     * Mutable follow state, true only when a follow callback exists and the subscription is
     * AVAILABLE; it turns false after the first follow tap.
     */
    private var canFollow = (onFollowClick != null && author.subscription == SubscriptionStatus.AVAILABLE)

    override fun getLayout(): Int = R.layout.i_profile_bottom_sheet_author_preview

    override fun initializeViewBinding(view: View): IProfileBottomSheetAuthorPreviewBinding {
        return IProfileBottomSheetAuthorPreviewBinding.bind(view)
    }

    override fun bind(viewBinding: IProfileBottomSheetAuthorPreviewBinding, position: Int) {
        viewBinding.root.setOnClickListener {
            onClick(author)
        }

        val bgMedia = author.getMainAvatarBig()

        viewBinding.ivImage.setImage(bgMedia)

        viewBinding.tvName.setAuthor(author)
        // Rating and button exclude each other: with needToShowRating and canFollow both true,
        // only the button shows until the author is followed.
        viewBinding.vRating.isVisible = needToShowRating && !canFollow
        viewBinding.vRating.setFollowersCount(author.rating.toString())
        viewBinding.btnFollow.isVisible = canFollow
        viewBinding.btnFollow.setOnClickListener {
            // This guard makes onFollowClick fire at most once per item, and the views are updated
            // before the callback runs.
            if (!canFollow) return@setOnClickListener
            canFollow = false
            viewBinding.btnFollow.isVisible = false
            viewBinding.vRating.isVisible = needToShowRating
            onFollowClick?.invoke(author)
        }

        // Drop any blur load still attached to this recycled view
        (viewBinding.ivImageBlur.getTag(R.id.tag_blur_target) as? CustomTarget<*>)?.let { target ->
            GlideApp.with(viewBinding.ivImageBlur).clear(target)
        }
        // Resetting the tag and hiding the blur view ensures that an author without a blur shows
        // none left over from an earlier item.
        viewBinding.ivImageBlur.setTag(R.id.tag_blur_target, null)
        viewBinding.ivImageBlur.isVisible = false

        val isUser = author.type == PosterType.USER
        // Other author types get no circle avatar, which hides the circle view and skips the blur
        // load below.
        val avatarMedia = if (isUser) author.getMainAvatarCircle() else null

        viewBinding.ivAvatarCircle.isVisible = avatarMedia != null
        viewBinding.ivAvatarCircle.setImage(avatarMedia)

        if (avatarMedia != null && !bgMedia?.fullMediumUrl.isNullOrBlank()) {
            val target = object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Blurs a mutable copy instead of the bitmap Glide handed over, which Glide
                    // may reuse from its pool.
                    val safe = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, true)
                    viewBinding.ivImageBlur.isVisible = true
                    Blurry.with(viewBinding.ivImageBlur.context)
                        .radius(12)
                        .sampling(8)
                        .from(safe)
                        .into(viewBinding.ivImageBlur)
                }

                // This also runs on the explicit clear at the start of a later bind, so a stale
                // blur never stays visible.
                override fun onLoadCleared(placeholder: Drawable?) {
                    viewBinding.ivImageBlur.isVisible = false
                }
            }
            // The tag is set before the load starts, so a rebind before the bitmap arrives can
            // still find and cancel this target.
            viewBinding.ivImageBlur.setTag(R.id.tag_blur_target, target)
            GlideApp.with(viewBinding.ivImageBlur)
                .asBitmap()
                .load(bgMedia?.fullMediumUrl)
                .into(target)
        }
    }
}
