/*
 * Renders a row of one or two author tiles, each with a name, follower count, image, optional
 * circular avatar and optional "former" badge. The second tile is hidden when it has neither media
 * nor title. For a tile with an avatar and a non-blank media URL, Glide loads the tile's media as
 * a bitmap into a CustomTarget, and Blurry paints a blurred copy into that tile's background view.
 * The target is kept on the blur view under tag_blur_target, so each later bind can cancel the
 * earlier request. The extension at the end builds the item from the first two authors of a list.
 */
package com.alvetec.ui.adapter.image.puzzle

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.alvetec.R
import com.alvetec.databinding.IImagePuzzle2Binding
import com.alvetec.domain.domain.model.author.AuthorName
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.utils.GlideApp
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem
import jp.wasabeef.blurry.Blurry
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType

/**
 * The first-tile fields are required and the second-tile fields are nullable; canShowFormer gates
 * the former badge on both tiles.
 */
data class ImagePuzzle2Item(
    val canShowFormer: Boolean,
    val title: AuthorName,
    val followersCount: String,
    val isFormer: Boolean,
    val media: TusMedia?,
    val avatar: TusMedia? = null,
    val onClickListener: () -> Unit,

    val title2: AuthorName?,
    val followersCount2: String,
    val isFormer2: Boolean?,
    val media2: TusMedia?,
    val avatar2: TusMedia? = null,
    val on2ClickListener: () -> Unit,
) : BindableItem<IImagePuzzle2Binding>() {

    override fun getLayout(): Int = R.layout.i_image_puzzle_2

    override fun initializeViewBinding(view: View): IImagePuzzle2Binding {
        return IImagePuzzle2Binding.bind(view)
    }

    override fun bind(viewBinding: IImagePuzzle2Binding, position: Int) = with(viewBinding) {
        followers.setFollowersCount(followersCount)
        followers.isVisible = followersCount.isNotBlank()

        tvFormer.isVisible = canShowFormer && isFormer

        name.setAuthorName(title)
        image.setImage(media)
        avatarCircle.isVisible = avatar != null
        avatarCircle.setImage(avatar)
        image.setOnClickListener { onClickListener() }
        // blur background for avatar
        imageBlur.getTag(R.id.tag_blur_target)?.let { tag ->
            val old = tag as? CustomTarget<*>
            if (old != null) {
                GlideApp.with(imageBlur).clear(old)
            }
        }
        // Dropping the tag keeps the next bind from clearing a target that was already cancelled.
        imageBlur.setTag(R.id.tag_blur_target, null)
        imageBlur.isVisible = false
        // The blur needs an avatar, but its source is the tile's media URL, not the avatar.
        if (avatar != null) {
            val source = media?.fullMediumUrl
            if (!source.isNullOrBlank()) {
                val target = object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Bitmap.config can be null, and copy needs a concrete config, so
                        // ARGB_8888 is the fallback. Blurry receives a separate mutable copy
                        // rather than Glide's bitmap.
                        val config = resource.config ?: Bitmap.Config.ARGB_8888
                        val mutable = resource.copy(config, true)
                        imageBlur.isVisible = true
                        Blurry.with(imageBlur.context)
                            .radius(12)
                            .sampling(8)
                            .from(mutable)
                            .into(imageBlur)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        imageBlur.isVisible = false
                    }
                }
                // The tag is stored before the load starts, so a rebind while the request is still
                // running can still find and cancel it.
                imageBlur.setTag(R.id.tag_blur_target, target)
                GlideApp.with(imageBlur)
                    .asBitmap()
                    .load(source)
                    .into(target)
            }
        }

        // Both fields must be null for the tile to count as empty. INVISIBLE, unlike GONE, keeps
        // each view's layout space.
        if (media2 == null && title2 == null) {
            followers2.isInvisible = true
            name2.isInvisible = true
            image2.isInvisible = true
            imageCover2.isInvisible = true
            tvFormer2.isInvisible = true
            avatarCircle2.isInvisible = true
            (imageBlur2.getTag(R.id.tag_blur_target) as? CustomTarget<*>)?.let { GlideApp.with(imageBlur2).clear(it) }
            imageBlur2.setTag(R.id.tag_blur_target, null)
            imageBlur2.isVisible = false
        } else {
            followers2.setFollowersCount(followersCount2)
            // isFormer2 is nullable, so comparing with true treats null as no badge.
            tvFormer2.isVisible = canShowFormer && isFormer2 == true
            // With a null title2, name2 keeps its old text, but the visibility rule below hides
            // it.
            title2?.let {
                name2.setAuthorName(it)
            }
            image2.setImage(media2)
            avatarCircle2.isVisible = avatar2 != null
            avatarCircle2.setImage(avatar2)

            image2.setOnClickListener {
                on2ClickListener()
            }

            // blur background for avatar
            imageBlur2.getTag(R.id.tag_blur_target)?.let { tag ->
                val old = tag as? CustomTarget<*>
                if (old != null) {
                    GlideApp.with(imageBlur2).clear(old)
                }
            }
            imageBlur2.setTag(R.id.tag_blur_target, null)
            imageBlur2.isVisible = false
            if (avatar2 != null) {
                val source2 = media2?.fullMediumUrl
                if (!source2.isNullOrBlank()) {
                    val target2 = object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: 
											Transition<in Bitmap>?) {
                            val config = resource.config ?: Bitmap.Config.ARGB_8888
                            val mutable = resource.copy(config, true)
                            imageBlur2.isVisible = true
                            Blurry.with(imageBlur2.context)
                                .radius(12)
                                .sampling(8)
                                .from(mutable)
                                .into(imageBlur2)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            imageBlur2.isVisible = false
                        }
                    }
                    imageBlur2.setTag(R.id.tag_blur_target, target2)
                    GlideApp.with(imageBlur2)
                        .asBitmap()
                        .load(source2)
                        .into(target2)
                }
            }
            // Visibility is set after the content, which restores views that the empty branch hid
            // on an earlier bind.
            followers2.isVisible = followersCount2.isNotBlank()
            // A null title2 gives null.isNullOrBlank() = true, so name2 is hidden; a name of "  "
            // hides it too.
            name2.isVisible = !title2?.name.isNullOrBlank()
            image2.isVisible = true
            imageCover2.isVisible = true
        }

    }

}

/**
 * Uses only the first two authors, and get(0) throws IndexOutOfBoundsException on an empty list.
 * canShowFormer is passed as false, so this path never shows former badges. Avatars are kept only
 * for authors of type PosterType.USER. With one author, followersCount2 becomes "", which hides
 * followers2.
 */
fun List<Author>.toImagePuzzle2Item(
    onClickListener: () -> Unit,
    on2ClickListener: () -> Unit
) = ImagePuzzle2Item(
    false,
    title = get(0).getAuthorName(),
    followersCount = get(0).rating.toString(),
    isFormer = get(0).isLogbookFormerRide(),
    media = get(0).getAnyExistingImage(),
    avatar = get(0)
        .getMainAvatarCircle()
        .takeIf { get(0).type == PosterType.USER },
    onClickListener = onClickListener,
    title2 = getOrNull(1)?.getAuthorName(),
    followersCount2 = getOrNull(1)?.rating?.toString().orEmpty(),
    isFormer2 = getOrNull(1)?.isLogbookFormerRide(),
    media2 = getOrNull(1)?.getAnyExistingImage(),
    avatar2 = getOrNull(1)
        ?.getMainAvatarCircle()
        ?.takeIf { getOrNull(1)?.type == PosterType.USER },
    on2ClickListener = on2ClickListener,
)
