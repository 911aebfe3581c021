/*
 * Shows one boost activation compactly with its title, an optional goal, the expiry, the duration
 * in hours and the cost, and passes the activation to onClick on tap. The expiry goes through
 * formatExpiresAt, which reprints a parseable timestamp in a fixed day-month-year pattern. Any
 * other string is shown as it arrived. The activation id serves as the stable item id.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import androidx.core.view.isVisible
import com.alvetec.R
import com.alvetec.databinding.IWalletActiveBoostCompactBinding
import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.xwray.groupie.viewbinding.BindableItem
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class WalletActiveBoostCompactItem(
    private val activation: BoostActivation,
    private val onClick: (BoostActivation) -> Unit
) : BindableItem<IWalletActiveBoostCompactBinding>() {

    override fun bind(viewBinding: IWalletActiveBoostCompactBinding, position: Int) {
        val context = viewBinding.root.context
        viewBinding.tvTitle.text = activation.title
        val goal = activation.goalLabel
        viewBinding.tvGoal.isVisible = !goal.isNullOrBlank()
        viewBinding.tvGoal.text = goal
        // The localized template gets the formatted expiry as its argument. When expiresAt is
        // missing or blank, that argument is an empty string.
        viewBinding.tvExpires.text = context.getString(
            R.string.boost_expiration_value,
            formatExpiresAt(activation.expiresAt)
        )
        viewBinding.tvDuration.text = context.getString(
            R.string.boost_duration_hours,
            activation.durationHours
        )
        viewBinding.tvCost.text = context.getString(
            R.string.boost_cost_mpoints,
            activation.cost
        )
        viewBinding.root.setOnClickListener { onClick(activation) }
    }

    override fun getLayout(): Int = R.layout.i_wallet_active_boost_compact

    override fun initializeViewBinding(view: View): IWalletActiveBoostCompactBinding {
        return IWalletActiveBoostCompactBinding.bind(view)
    }

    /**
     * An id taken from the activation lets the adapter match the same activation across list
     * updates.
     */
    override fun getId(): Long = activation.id.toLong()

    // Falls back to the raw value when it can't be parsed as a date.
    private fun formatExpiresAt(raw: String?): String {
        // Null or blank input returns an empty string before any parsing is tried.
        if (raw.isNullOrBlank()) return ""
        // DateTime.parse reads an ISO-8601 timestamp, and the result is printed as day.month.year
        // hour:minute. Any exception from parsing or printing falls back to the raw string.
        return runCatching {
            EXPIRES_FORMAT.print(DateTime.parse(raw))
        }.getOrElse { raw }
    }

    companion object {
        /**
         * Joda formatters are immutable and thread-safe, so one shared instance serves every item.
         */
        private val EXPIRES_FORMAT = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm")
    }
}
