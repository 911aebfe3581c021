/*
 * Card row for a logbook transfer that shows a name, optional color and info text, and a cover
 * image. The card responds to taps only when a click callback is given.
 */
package com.alvetec.ui.adapter.redesign.interactions

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.ILogbookTransferAcceptCardBinding
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

class LogbookTransferAcceptCardItem(
    private val name: String,
    private val color: String?,
    private val info: String?,
    private val cover: TusMedia?,
    private val onClick: (() -> Unit)?
) : BindableItem<ILogbookTransferAcceptCardBinding>() {

    override fun bind(viewBinding: ILogbookTransferAcceptCardBinding, position: Int) {
        viewBinding.tvName.text = name
        // A null color or info becomes an empty string, so a recycled view never shows text left
        // over from an earlier item.
        viewBinding.tvColor.text = color?.trim().orEmpty()
        viewBinding.tvInfo.text = info?.trim().orEmpty()
        viewBinding.ivCover.setImage(cover)

        viewBinding.root.setOnClickListener { onClick?.invoke() }
        // setOnClickListener makes the view clickable. These two lines must stay after it so that
        // a null onClick turns off both clickability and focus.
        viewBinding.root.isClickable = onClick != null
        viewBinding.root.isFocusable = onClick != null
    }

    override fun getLayout(): Int = R.layout.i_logbook_transfer_accept_card

    override fun initializeViewBinding(view: View): ILogbookTransferAcceptCardBinding =
        ILogbookTransferAcceptCardBinding.bind(view)
}
