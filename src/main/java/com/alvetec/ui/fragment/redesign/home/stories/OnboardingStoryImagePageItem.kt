/*
 * Groupie list item for one image page of an onboarding story. Each bind loads imageUrl with Glide
 * into the page's image view. A background-secondary colour is passed to the shared image
 * processing.
 */
package com.alvetec.ui.fragment.redesign.home.stories

import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.IOnboardingStoryImagePageBinding
import com.alvetec.ui.utils.GlideApp
import com.alvetec.ui.utils.extensions.applyProcessing
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Страница-картинка истории онбординга: загружает изображение по [imageUrl].
 */
class OnboardingStoryImagePageItem(
    private val imageUrl: String,
) : BindableItem<IOnboardingStoryImagePageBinding>() {

    override fun initializeViewBinding(view: View): IOnboardingStoryImagePageBinding =
        IOnboardingStoryImagePageBinding.bind(view)

    override fun getLayout(): Int = R.layout.i_onboarding_story_image_page

    /**
     * The id comes from the URL's hash, so pages with the same URL share an id. Different URLs can
     * also collide.
     */
    override fun getId(): Long = imageUrl.hashCode().toLong()

    override fun bind(viewBinding: IOnboardingStoryImagePageBinding, position: Int) {
        // The colour is resolved from the bound view's context, so it follows that context's
        // theme.
        val placeholderColor =
            ContextCompat.getColor(viewBinding.root.context, R.color.colorBackgroundSecondary)
        // Glide ties the request to the image view, so binding a recycled view replaces its
        // earlier load.
        GlideApp.with(viewBinding.ivImage)
            .load(imageUrl)
            .applyProcessing(placeholderColor)
            .into(viewBinding.ivImage)
    }
}
