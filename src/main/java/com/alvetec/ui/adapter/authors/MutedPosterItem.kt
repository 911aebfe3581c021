/*
 * Renders an author row with a mute or unmute button whose label and styling follow the author's
 * muted flag. A tap swaps the button for a progress bar and passes the author to the required
 * callback. Bind makes the button visible and hides the progress bar on every pass, and unbind
 * hides both again when the view is released.
 */
package com.alvetec.ui.adapter.authors

import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import com.alvetec.R
import com.alvetec.databinding.ItemMutedPosterBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.pages.BasePosterItem
import com.alvetec.ui.utils.extensions.gone
import com.alvetec.ui.utils.extensions.setCircleImage
import com.alvetec.ui.utils.extensions.visible
import com.xwray.groupie.viewbinding.GroupieViewHolder

class MutedPosterItem(
    poster: Author,
    val muteClicked: ((Author) -> Unit)
) : BasePosterItem<ItemMutedPosterBinding>(poster) {
  /**
   * Hides both views on release, so a recycled view shows neither until bind makes the button
   * visible again.
   */
  override fun unbind(viewHolder: GroupieViewHolder<ItemMutedPosterBinding>) {
    super.unbind(viewHolder)
    viewHolder.binding.btnMute.gone()
    viewHolder.binding.pbLoading.gone()
  }

  override fun bind(viewHolder: ItemMutedPosterBinding, position: Int) {
    viewHolder.ivImage.setCircleImage(author.picture?.defaultThumbnail())
    viewHolder.tvTitle.text = author.canonicalName
    viewHolder.btnMute.visible()
    // Clears a progress bar that was left showing by a tap made before the view was rebound.
    viewHolder.pbLoading.gone()
    viewHolder.setFollowButtonStyle(author.isMuted)
    viewHolder.btnMute.setOnClickListener {
      viewHolder.pbLoading.visible()
      viewHolder.btnMute.gone()
      // Restyles from the same author value, so the label does not change here, and the button is
      // already hidden by the line above.
      viewHolder.setFollowButtonStyle(author.isMuted)
      muteClicked.invoke(author)
    }
  }

  /**
   * A muted author gets the unmute label in secondary colour and the default typeface. Any other
   * author gets the mute label in accent colour with a medium typeface.
   */
  private fun ItemMutedPosterBinding.setFollowButtonStyle(isMuted: Boolean) {
    if (isMuted) {
      btnMute.text = root.context.getString(R.string.btn_unmute)
      btnMute.setTextColor(
          ContextCompat.getColor(root.context, R.color.colorTextSecondary))
      btnMute.setTypeface(Typeface.DEFAULT)
    } else {
      btnMute.text = root.context.getString(R.string.btn_mute)
      btnMute.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
      btnMute.setTextColor(
          ContextCompat.getColor(root.context, R.color.colorTextAccent))
    }
  }

  override fun getLayout(): Int = R.layout.item_muted_poster

  override fun initializeViewBinding(view: View) = ItemMutedPosterBinding.bind(view)
}
