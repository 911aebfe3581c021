package com.alvetec.ui.fragment.redesign.logbook

/**
 * Shows the current author profile, if there is one.
 */
class InitialAuthorShower(private val vm: RedesignLogbookVM) {

    fun invoke(unit: Unit) {
        // Does nothing until an author profile has been loaded.
        val authorProfile = vm.authorState.value.first ?: return
        vm.showAuthor(authorProfile)
    }

}
