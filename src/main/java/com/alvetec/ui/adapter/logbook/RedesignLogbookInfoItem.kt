/*
 * Shows a logbook header row: the owner's avatar and name, with a hidden-by-default text block
 * that summarises the car's details. The bind method sets the expand toggle and the owner views,
 * then builds the details text line by line from the optional fields of the logbook details and
 * routes avatar and name clicks to the single owner callback. Expand state lives only in this item
 * instance.
 */
package com.alvetec.ui.adapter.logbook

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IRedesignLogbookDetailsBinding
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorName
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.toRedesignLogbookDriveTrain
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.toRedesignLogbookEngineType
import com.alvetec.ui.fragment.redesign.logbook.edit.additional.toRedesignLogbookTransmission
import com.alvetec.ui.utils.extensions.setImage
import com.xwray.groupie.viewbinding.BindableItem

data class RedesignLogbookInfoItem(
    val isUserLogbook: Boolean,
    val owner: Author?,
    private val logbookDetails: LogbookDetails,
    private val onOwnerClick: () -> Unit
) : BindableItem<IRedesignLogbookDetailsBinding>() {

    /**
     * Starts true, so the details text is hidden on first bind; it flips on each tap and is kept
     * for later binds of this same instance.
     */
    private var isCollapsed = true

    override fun bind(viewBinding: IRedesignLogbookDetailsBinding, position: Int) {
        // The listener changes the views directly, so expanding needs no rebind; it captures this
        // binding, and each bind replaces it.
        viewBinding.ivExpand.setOnClickListener {
            isCollapsed = !isCollapsed
            viewBinding.tvLogbookInfo.visibility = if (!isCollapsed) View.VISIBLE else View.GONE
            viewBinding.ivExpand.setImageResource(
                if (isCollapsed) R.drawable.ic_expand_white
                else R.drawable.ic_collapse_white
            )
        }

        // Applies the stored state on every bind, because a recycled view may still show another
        // item's expand state.
        viewBinding.tvLogbookInfo.visibility = if (!isCollapsed) View.VISIBLE else View.GONE
        viewBinding.ivExpand.setImageResource(
            if (isCollapsed) R.drawable.ic_expand_white
            else R.drawable.ic_collapse_white
        )

        viewBinding.ivOwnerAvatar.setImage(owner?.picture?.defaultThumbnail() ?: "")

        // Without an owner, the avatar and status are hidden and the name view shows a fixed
        // "About my car" label instead.
        viewBinding.ivOwnerAvatar.visibility = if (owner != null) View.VISIBLE else View.GONE
        viewBinding.tvOwnerStatus.visibility = if (owner != null) View.VISIBLE else View.GONE

        viewBinding.tvOwnerName.setAuthorName(
            owner?.getAuthorName() ?: AuthorName(null, null, "About my car", false)
        )

        // Fields are appended in a fixed order: make and model, purchase line, one engine line
        // (displacement, type, horsepower, transmission, drivetrain), then country.
        val logboogInfoBuilder = StringBuilder()

        logbookDetails.model?.let { model ->
            model.make?.let { make ->
                logboogInfoBuilder.append(make.name)
                logboogInfoBuilder.append(" ")
            }
            logboogInfoBuilder.append(model.name)
        }

        logbookDetails.yearOfPurchase?.let { purchaseYear ->
            logboogInfoBuilder.append("\n")
            logboogInfoBuilder.append("Purchased: $purchaseYear  Issued: ${logbookDetails.yearOfIssue}  ")
        }

        // Tracks whether the engine line has started, so horsepower, transmission and drivetrain
        // share a single line instead of each opening a new one.
        var isEngineLineNew = false
        logbookDetails.engineDisplacement?.let { _ ->
            logboogInfoBuilder.append("\n")
            isEngineLineNew = true
            // Engine type falls back to the raw value; the trailing space is only added when a type is present
            val engineType = logbookDetails.engine?.let { it.toRedesignLogbookEngineType()?.displayName } ?: logbookDetails.engine
            // For example, displacement 2.0 with an engine whose display name is D gives "2.0 D ",
            // and horsepower 150 then adds "(150hp) ".
            logboogInfoBuilder.append("${logbookDetails.engineDisplacement} ${engineType?.let { "$it " } ?: ""}")
        }

        logbookDetails.horsepower?.let { _ ->
            if (!isEngineLineNew) {
                logboogInfoBuilder.append("\n")
                isEngineLineNew = true
            }
            logboogInfoBuilder.append("(${logbookDetails.horsepower}hp) ")
        }

        // Transmission is written only when an engine value is present; with no engine set, a
        // transmission is left out of the text.
        logbookDetails.engine?.let {
            if (!isEngineLineNew) {
                logboogInfoBuilder.append("\n")
                isEngineLineNew = true
            }
            logbookDetails.transmission?.let { transmission ->
                logboogInfoBuilder.append("${transmission.toRedesignLogbookTransmission()?.displayName ?: transmission} ")
            }
        }

        logbookDetails.drivetrain?.let {
            // Drivetrain opens a new line only if no earlier engine field did; it is the last part
            // of that line, so the flag is not updated.
            if (!isEngineLineNew) logboogInfoBuilder.append("\n")
            logboogInfoBuilder.append(
                it.toRedesignLogbookDriveTrain()?.displayName ?: it
            )
        }

        logbookDetails.country?.let { country ->
            logboogInfoBuilder.append("\n")
            logboogInfoBuilder.append("Country: ${country.title}")
        }

        viewBinding.tvLogbookInfo.text = logboogInfoBuilder.toString()
        viewBinding.ivOwnerAvatar.setOnClickListener { onOwnerClick() }
        viewBinding.tvOwnerName.setOnClickListener { onOwnerClick() }
    }

    override fun getLayout(): Int = R.layout.i_redesign_logbook_details

    override fun initializeViewBinding(view: View): IRedesignLogbookDetailsBinding {
        return IRedesignLogbookDetailsBinding.bind(view)
    }

}
