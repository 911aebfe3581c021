/*
 * Binds one logbook to a tile layout that it shares with other image tiles. The rating goes into
 * the followers field and the author name into the name field, while the avatar and blur views are
 * hidden. Groupie treats two items as the same tile when their slugs match, and redraws a tile
 * when the logbook value differs.
 */
package com.alvetec.ui.adapter.authors

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IImagePuzzle1Binding
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * A logbook as a cover tile with its name and rating; a tap opens the logbook.
 */
class AuthorLogbookItem(
    private val logbook: LogbookDetails,
    private val appNavigator: AppNavigator,
) : BindableItem<IImagePuzzle1Binding>() {

    override fun bind(viewBinding: IImagePuzzle1Binding, position: Int) = viewBinding.run {
        root.setOnClickListener { appNavigator.navigateToLogbook(logbook.slug) }

        // A null rating gives an empty string, and the rating view is then hidden.
        val rating = logbook.rating?.toString().orEmpty()
        followers.setFollowersCount(rating)
        followers.isVisible = rating.isNotBlank()

        name.setAuthorName(logbook.authorName)

        image.setImage(logbook.anyExistingImage)

        avatarCircle.isVisible = false
        imageBlur.visibility = View.GONE
        tvFormer.isVisible = logbook.isLogbookFormerRide
    }

    override fun getLayout(): Int = R.layout.i_image_puzzle_1

    override fun initializeViewBinding(view: View): IImagePuzzle1Binding = IImagePuzzle1Binding.bind(view)

    /**
     * Identity is the slug only, so a changed rating or image updates the same tile instead of
     * replacing it.
     */
    override fun isSameAs(other: Item<*>): Boolean = other is AuthorLogbookItem && other.logbook.slug == logbook.slug

    override fun hasSameContentAs(other: Item<*>): Boolean = other is AuthorLogbookItem && other.logbook == logbook
}
