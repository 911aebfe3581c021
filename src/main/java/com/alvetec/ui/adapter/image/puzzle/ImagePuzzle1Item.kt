/*
 * Groupie item for an author tile. It shows the name, a follower count that is hidden when blank,
 * a main image, an optional round avatar and a FORMER badge. Only when an avatar is present, Glide
 * loads the media's fullMediumUrl into a CustomTarget and Blurry draws a blurred copy behind the
 * tile. The target is kept in a view tag, so a recycled view cancels its earlier load before
 * starting a new one. The Author extension builds these items with the badge turned off.
 */
package com.alvetec.ui.adapter.image.puzzle

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isVisible
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alvetec.R
import com.alvetec.databinding.IImagePuzzle1Binding
import com.alvetec.domain.domain.model.author.AuthorName
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.utils.GlideApp
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem
import jp.wasabeef.blurry.Blurry
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType

data class ImagePuzzle1Item(
    val title: AuthorName,
    val followersCount: String,
    val isFormer: Boolean,
    val canShowFormer: Boolean,
    val media: TusMedia?,
    val avatar: TusMedia? = null,
    val onClickListener: () -> Unit,
) : BindableItem<IImagePuzzle1Binding>() {

    override fun bind(viewBinding: IImagePuzzle1Binding, position: Int) = viewBinding.run {
        root.setOnClickListener { onClickListener() }

        followers.setFollowersCount(this@ImagePuzzle1Item.followersCount)
        followers.isVisible = followersCount.isNotBlank()

        name.setAuthorName(title)

        image.setImage(media)

        // Draw avatar bubble if provided
        avatarCircle.isVisible = avatar != null
        avatarCircle.setImage(avatar)

        // Show FORMER badge if needed
        tvFormer.isVisible = canShowFormer && isFormer

        // Setup blurred background using Glide target
        // Clear any previous target
        val previousTarget = imageBlur.getTag(R.id.tag_blur_target) as? CustomTarget<*>
        // Without this clear, a load started for an earlier bound item could finish later and blur
        // the wrong picture into this recycled view.
        previousTarget?.let { previous ->
            GlideApp.with(imageBlur).clear(previous)
        }
        // The reset runs before either check, so with no avatar or a blank source the blur stays
        // hidden and no stale target is left in the tag.
        imageBlur.setTag(R.id.tag_blur_target, null)
        imageBlur.visibility = View.GONE
        if (avatar != null) {
            val source = media?.fullMediumUrl
            if (!source.isNullOrBlank()) {
                val target = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Keep a mutable copy of the loaded bitmap
                        val safe = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, true)
                        // The view is shown just before Blurry writes the blurred copy into it.
                        // onLoadCleared hides it again when Glide clears this target.
                        imageBlur.visibility = View.VISIBLE
                        Blurry.with(imageBlur.context)
                            .radius(12)
                            .sampling(8)
                            .from(safe)
                            .into(imageBlur)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageBlur.visibility = View.GONE
                    }
                }
                // The tag is stored before the load starts, so the next bind can find and clear
                // the target even while it is still loading.
                imageBlur.setTag(R.id.tag_blur_target, target)

                GlideApp.with(imageBlur)
                    .asBitmap()
                    .load(source)
                    .into(target)
            }
        }
    }

    override fun getLayout(): Int = R.layout.i_image_puzzle_1

    override fun initializeViewBinding(view: View): IImagePuzzle1Binding = IImagePuzzle1Binding.bind(view)

}

fun Author.toImagePuzzle1Item(
    onClickListener: () -> Unit
): ImagePuzzle1Item {
    // The third and fourth arguments are positional: isFormer and canShowFormer are both false, so
    // the badge never shows. followersCount is the rating as text. Only USER authors get an
    // avatar, which also turns on the blur.
    return ImagePuzzle1Item(
        title = getAuthorName(),
        followersCount = rating.toString(),
        false,
        false,
        media = getAnyExistingImage(),
        avatar = if (type == PosterType.USER) getMainAvatarCircle() else null,
        onClickListener = onClickListener
    )
}
