package com.alvetec.ui.fragment.redesign.logbook

/**
 * Navigates back when the emitted slug matches the current author's slug.
 */
class BackOnOwnAuthorDeleted(private val vm: RedesignLogbookVM) {

    fun invoke(slug: String) {
        // With no loaded author there is nothing to compare, so it never navigates.
        val currentAuthor = vm.authorState.value.first?.author ?: return
        if (slug == currentAuthor.slug) {
            vm.appNavigator.back()
        }
    }

}
