/*
 * Builds a follower-count badge by inflating either a small or a regular layout into this
 * LinearLayoutCompat, chosen by a styled attribute, then setting a fixed background and binding
 * the inflated children so the count text can be set later.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import com.alvetec.R
import com.alvetec.databinding.VAlvetecFolowersBinding

class AlvetecFollowersView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: VAlvetecFolowersBinding
    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.AlvetecFollowersView, 0, 0)

        // A followersViewSize of 0 picks the small layout; any other value, including -1 when the
        // attribute is absent, picks the regular one.
        when (val sizeType = typedArray.getInt(R.styleable.AlvetecFollowersView_followersViewSize, -1)) {
            0 -> inflate(getContext(), R.layout.v_alvetec_followers_small, this)
            else -> inflate(getContext(), R.layout.v_alvetec_folowers, this)
        }

        setBackgroundResource(R.drawable.bg_v_alvetec_follower)

        // bind looks up the binding's views among the children just inflated, so it has to follow
        // inflate; the small layout must carry the same view ids, or binding fails.
        binding = VAlvetecFolowersBinding.bind(this)

        typedArray.recycle()
    }

    fun setFollowersCount(newCount: String) {
        binding.followersCount.text = newCount
    }
}
