/*
 * Shows message metadata (an edited label, the time text and a tinted status tick) in a frame
 * whose layout is inflated once in init and exposed through a public binding.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.get
import com.alvetec.R
import com.alvetec.databinding.VMessageInfoBinding

class MotoMessageInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: VMessageInfoBinding

    init {
        inflate(context, R.layout.v_message_info, this)
        binding = VMessageInfoBinding.bind(this[0])
    }

    fun setInfo(isEdited: Boolean, time: String, isTicksVisible: Boolean, @ColorRes ticksColor: Int) {
        binding.tvEdited.visibility = if (isEdited) View.VISIBLE else View.GONE
        binding.tvTime.text = time
        binding.ivMessageStatus.visibility = if (!isTicksVisible) View.GONE else View.VISIBLE
        // ticksColor must be a color resource id. The tint is applied even when the ticks are
        // hidden, so it is already in place once they are shown again.
        binding.ivMessageStatus.imageTintList = ContextCompat.getColorStateList(binding.ivMessageStatus.context, ticksColor)
    }

}
