/*
 * A Groupie list row for the add-author layout that passes taps on its container to the onAddClick
 * lambda given by the code that builds the list.
 */
package com.alvetec.ui.fragment.profile

import android.view.View

import com.alvetec.R
import com.alvetec.databinding.IProfileBottomSheetAuthorAddBinding
import com.xwray.groupie.viewbinding.BindableItem

class ProfileBottomSheetAuthorAdd(val onAddClick: () -> Unit) :
    BindableItem<IProfileBottomSheetAuthorAddBinding>() {

    override fun getLayout(): Int = R.layout.i_profile_bottom_sheet_author_add

    override fun initializeViewBinding(view: View): IProfileBottomSheetAuthorAddBinding {
        return IProfileBottomSheetAuthorAddBinding.bind(view)
    }

    /**
     * The listener is set again on every bind, so a recycled view calls this item's lambda and not
     * the one from an earlier item.
     */
    override fun bind(viewBinding: IProfileBottomSheetAuthorAddBinding, position: Int) {
        viewBinding.clAddContainer.setOnClickListener {
            onAddClick()
        }

    }
}
