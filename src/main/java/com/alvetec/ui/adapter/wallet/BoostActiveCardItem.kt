/*
 * Groupie card for one active boost. bind copies the title, an optional goal, the expiry, the
 * duration and the cost into the layout, and a tap on the card hands the whole activation to
 * onClick. The expiry string goes through formatExpiresAt before the string resource inserts it.
 */
package com.alvetec.ui.adapter.wallet

import android.view.View
import androidx.core.view.isGone
import com.alvetec.R
import com.alvetec.databinding.IBoostActiveCardBinding
import com.alvetec.domain.domain.model.wallet.BoostActivation
import com.xwray.groupie.viewbinding.BindableItem
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

class BoostActiveCardItem(
    private val activation: BoostActivation,
    private val onClick: (BoostActivation) -> Unit,
) : BindableItem<IBoostActiveCardBinding>() {

    /**
     * The id comes from activation.id, so the list can match the same activation across updates.
     */
    override fun getId(): Long = activation.id.toLong()

    override fun getLayout(): Int = R.layout.i_boost_active_card

    override fun initializeViewBinding(view: View): IBoostActiveCardBinding = IBoostActiveCardBinding.bind(view)

    override fun bind(viewBinding: IBoostActiveCardBinding, position: Int) {
        val ctx = viewBinding.root.context
        viewBinding.tvTitle.text = activation.title
        // The goal view is hidden when goalLabel is null or blank, but its text is still assigned
        // either way.
        viewBinding.tvGoal.isGone = activation.goalLabel.isNullOrBlank()
        viewBinding.tvGoal.text = activation.goalLabel
        viewBinding.tvExpires.text = ctx.getString(
            R.string.boost_expiration_value,
            formatExpiresAt(activation.expiresAt),
        )
        viewBinding.tvDuration.text = ctx.getString(R.string.boost_duration_hours, activation.durationHours)
        viewBinding.tvCost.text = ctx.getString(R.string.boost_cost_mpoints, activation.cost)
        viewBinding.root.setOnClickListener { onClick(activation) }
    }

    /**
     * Null or blank input gives an empty string. If Joda cannot parse raw, runCatching returns the
     * raw string unchanged instead of throwing. A parsable ISO-8601 value is reprinted with
     * EXPIRES_FORMAT.
     */
    private fun formatExpiresAt(raw: String?): String {
        if (raw.isNullOrBlank()) return ""
        return runCatching {
            EXPIRES_FORMAT.print(DateTime.parse(raw))
        }.getOrDefault(raw)
    }

    companion object {
        /**
         * One formatter is shared by all instances, which is fine because Joda formatters are
         * immutable. The pattern uses a 24-hour clock.
         */
        private val EXPIRES_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("dd.MM.yyyy HH:mm")
    }
}
