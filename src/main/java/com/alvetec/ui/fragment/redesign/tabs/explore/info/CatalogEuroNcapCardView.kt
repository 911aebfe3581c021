/*
 * Builds a standalone Euro NCAP summary card view by inflating the card binding and filling it
 * from a CatalogEuroNcap, with no adapter involved. It sets the title, shows the rating widget
 * only for a positive rating, and wires the expand icon to an optional callback. It then fills
 * four percentage cells in a fixed order. Each cell takes its icon from CatalogEuroNcapUi.cellMeta
 * and is hidden when its value is null.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alvetec.databinding.ICatalogEuroNcapCardBinding
import com.alvetec.databinding.ICatalogEuroNcapCellBinding
import com.alvetec.domain.repositories.catalog.CatalogEuroNcap
import com.alvetec.domain.repositories.catalog.CatalogEuroNcapCell

object CatalogEuroNcapCardView {

    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup,
        euroNcap: CatalogEuroNcap,
        onExpandClick: (() -> Unit)? = null,
    ): View {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // returned root itself.
        val binding = ICatalogEuroNcapCardBinding.inflate(inflater, parent, false)

        binding.tvTitle.setText(euroNcap.title())

        val rating = euroNcap.rating
        // A null, zero or negative rating hides the widget; for example, 0 hides it and 4 shows
        // it.
        binding.motoRating.isVisible = rating != null && rating > 0
        // Checking the visibility just set keeps setRating behind the same null-and-positive
        // condition.
        if (binding.motoRating.isVisible) {
            binding.motoRating.setRating(rating)
        }

        binding.ivExpand.isVisible = euroNcap.hasContent()
        // The listener is attached even when the icon is hidden, so the click re-checks content
        // and the null callback before invoking it.
        binding.ivExpand.setOnClickListener {
            if (euroNcap.hasContent() && onExpandClick != null) {
                onExpandClick()
            }
        }

        // Cell types as understood by CatalogEuroNcapUi.cellMeta
        bindCell(binding.cellAdult, CatalogEuroNcapCell.TYPE_ADULT, euroNcap.adultOccupant)
        bindCell(binding.cellChild, CatalogEuroNcapCell.TYPE_CHILD, euroNcap.childOccupant)
        bindCell(
            binding.cellVulnerable,
            CatalogEuroNcapCell.TYPE_VULNERABLE,
            euroNcap.vulnerableRoadUsers,
        )
        bindCell(binding.cellSafety, CatalogEuroNcapCell.TYPE_SAFETY_ASSIST, euroNcap.safetyAssist)

        return binding.root
    }

    /**
     * Sets visibility in both directions and uses only the icon from the metadata; label and
     * colour are ignored here.
     */
    private fun bindCell(
        cellBinding: ICatalogEuroNcapCellBinding,
        type: Int,
        percent: Int?,
    ) {
        val cell = cellBinding.root
        // A null percent hides the whole cell and returns before any metadata lookup.
        if (percent == null) {
            cell.isVisible = false
            return
        }

        cell.isVisible = true
        val meta = CatalogEuroNcapUi.cellMeta(type)
        cellBinding.ivIcon.setImageResource(meta.iconRes)
        // The value is not clamped, so 85 shows as "85%" and any out-of-range number is printed as
        // it is.
        cellBinding.tvPercent.setText("$percent%")
    }
}
