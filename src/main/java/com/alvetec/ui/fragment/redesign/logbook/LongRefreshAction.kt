package com.alvetec.ui.fragment.redesign.logbook

/**
 * Reloads the logbook when a long value is emitted. The value itself is not used.
 */
internal class LongRefreshAction(
    private val viewModel: RedesignLogbookVM,
) {
    /**
     * Any value, zero or negative included, triggers the same reload.
     */
    suspend operator fun invoke(ignored: Long) {
        viewModel.onRefresh()
    }
}
