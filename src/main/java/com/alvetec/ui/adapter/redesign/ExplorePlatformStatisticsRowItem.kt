/*
 * Groupie list row that shows three statistic columns side by side, each a value above its
 * description. bind passes each column's two strings to bindColumn, which writes them into the two
 * text views of one column binding inside the row. Groupie calls initializeViewBinding on the
 * inflated row layout before bind runs.
 */
package com.alvetec.ui.adapter.redesign

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IExplorePlatformStatColumnBinding
import com.alvetec.databinding.IExplorePlatformStatisticsRowBinding
import com.xwray.groupie.viewbinding.BindableItem

/**
 * Because this is a data class, two items built from the same six strings are equal, and Groupie's
 * default content check relies on that equality.
 */
data class ExplorePlatformStatisticsRowItem(
    val logbooksValue: String,
    val logbooksDescription: String,
    val makesValue: String,
    val makesDescription: String,
    val countriesValue: String,
    val countriesDescription: String
) : BindableItem<IExplorePlatformStatisticsRowBinding>() {

    override fun bind(viewBinding: IExplorePlatformStatisticsRowBinding, position: Int) {
        bindColumn(
            columnBinding = viewBinding.statLogbooks,
            value = logbooksValue,
            description = logbooksDescription
        )
        bindColumn(
            columnBinding = viewBinding.statMakes,
            value = makesValue,
            description = makesDescription
        )
        bindColumn(
            columnBinding = viewBinding.statCountries,
            value = countriesValue,
            description = countriesDescription
        )
    }

    override fun initializeViewBinding(view: View): IExplorePlatformStatisticsRowBinding {
        return IExplorePlatformStatisticsRowBinding.bind(view)
    }

    override fun getLayout() = R.layout.i_explore_platform_statistics_row

    /**
     * All three columns share this one helper, so every column fills its text views the same way.
     */
    private fun bindColumn(
        columnBinding: IExplorePlatformStatColumnBinding,
        value: String,
        description: String
    ) {
        columnBinding.tvValue.text = value
        columnBinding.tvDescription.text = description
    }
}
