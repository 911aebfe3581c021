/*
 * Placeholder row for Groupie lists that inflates the author carousel loading layout and binds no
 * data, so every instance looks the same.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IAuthorCarouselLoadingBinding
import com.xwray.groupie.viewbinding.BindableItem

class AuthorCarouselLoadingItem(
) : BindableItem<IAuthorCarouselLoadingBinding>() {

    /**
     * Left empty because the layout carries no per-item content.
     */
    override fun bind(
        viewBinding: IAuthorCarouselLoadingBinding,
        position: Int
    ) {
    }

    override fun getLayout() = R.layout.i_author_carousel_loading
    override fun initializeViewBinding(view: View): IAuthorCarouselLoadingBinding {
        return IAuthorCarouselLoadingBinding.bind(view)
    }
}
