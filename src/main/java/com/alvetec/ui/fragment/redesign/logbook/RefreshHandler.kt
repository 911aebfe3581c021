package com.alvetec.ui.fragment.redesign.logbook

/**
 * Triggers a full refresh on each emitted value.
 */
class RefreshHandler(private val vm: RedesignLogbookVM) {

    /**
     * The emitted value is ignored; every emission triggers a refresh.
     */
    fun invoke(value: Long) {
        vm.onRefresh()
    }

}
