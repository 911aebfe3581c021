/*
 * Shows a wallet balance as a horizontal, vertically centered row with an untinted background and
 * equal padding, and formats the integer balance into a string resource when setBalance is called.
 */
package com.alvetec.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.alvetec.R

class WalletBalancePlaqueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val tvBalance: TextView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        setBackgroundResource(R.drawable.bg_profile_mpoints_widget)
        // Keep the background drawable untinted
        setBackgroundTintList(null)
        // Both padding values come from the same dimension, so horizontal and vertical padding are
        // equal.
        val h = resources.getDimensionPixelSize(R.dimen.redesign_default_margin_3_4)
        val v = resources.getDimensionPixelSize(R.dimen.redesign_default_margin_3_4)
        setPadding(h, v, h, v)

        LayoutInflater.from(context).inflate(R.layout.v_wallet_balance_plaque, this, true)
        // Found after inflating with attachToRoot true, which makes the layout's views children of
        // this row.
        tvBalance = findViewById(R.id.tvBalance)
    }

    fun setBalance(balance: Int) {
        tvBalance.text = context.getString(R.string.wallet_balance_mpoints, balance)
    }
}
