/*
 * Header row for auth screens. Its back arrow is shown only when a back callback is supplied, and
 * taps on the arrow are forwarded to that callback.
 */
package com.alvetec.ui.adapter.redesign.auth

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IRedesignAuthHeaderBinding
import com.xwray.groupie.viewbinding.BindableItem

class RedesignAuthHeaderItem(
    val onBackClick: (() -> Unit)?
) : BindableItem<IRedesignAuthHeaderBinding>() {

    override fun bind(viewBinding: IRedesignAuthHeaderBinding, position: Int) {
        viewBinding.ivBack.setOnClickListener { onBackClick?.invoke() }
        // Visibility is set on every bind, so a recycled view does not keep the arrow state of an
        // earlier item.
        viewBinding.ivBack.isVisible = onBackClick != null
    }

    override fun getLayout(): Int = R.layout.i_redesign_auth_header

    override fun initializeViewBinding(view: View): IRedesignAuthHeaderBinding =
        IRedesignAuthHeaderBinding.bind(view)
}
