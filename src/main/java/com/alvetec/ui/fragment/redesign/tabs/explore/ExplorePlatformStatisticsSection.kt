/*
 * Loads platform-wide statistics through an injected suspend function and shows them as one
 * formatted row with spacers above and below. load() runs the fetch in the view-model scope. A
 * null result or a failure clears the section, which is set to hide when empty. Failures are
 * reported to the shared error handler.
 */
package com.alvetec.ui.fragment.redesign.tabs.explore

import com.alvetec.R
import com.alvetec.domain.domain.model.explore.ExplorePlatformStatistics
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.redesign.ExplorePlatformStatisticsRowItem
import com.alvetec.ui.utils.ExploreStatFormatter
import com.xwray.groupie.Section
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ExplorePlatformStatisticsSection(
    private val viewModelScope: CoroutineScope,
    private val errorsHandler: CoroutineExceptionHandler,
    private val loadStatistics: suspend () -> ExplorePlatformStatistics?
) : Section() {

    private var loadJob: Job? = null

    init {
        setHideWhenEmpty(true)
    }

    fun load() {
        // A load still in flight is cancelled before a new one starts, so only the latest request
        // stays active.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                val statistics = loadStatistics()
                if (statistics == null) {
                    clear()
                    return@launch
                }
                setStatistics(statistics)
            } catch (error: CancellationException) {
                throw error
            } catch (throwable: Throwable) {
                clear()
                errorsHandler.handleException(coroutineContext, throwable)
            }
        }
    }

    private fun setStatistics(statistics: ExplorePlatformStatistics) {
        // Clearing first means each call leaves exactly spacer, row, spacer rather than stacking
        // duplicates.
        clear()
        add(
            EmptySpaceItem(
                R.dimen.redesign_default_margin_2_4
            )
        )
        add(
            ExplorePlatformStatisticsRowItem(
                ExploreStatFormatter.format(statistics.totalLogbooks),
                "logbooks currently on Alvetec",
                ExploreStatFormatter.format(statistics.totalMakes),
                "makes represented by user logbooks",
                ExploreStatFormatter.format(statistics.totalCountries),
                "countries with user logbooks on Alvetec"
            )
        )
        add(
            EmptySpaceItem(
                R.dimen.redesign_default_margin_2_4
            )
        )
    }
}
