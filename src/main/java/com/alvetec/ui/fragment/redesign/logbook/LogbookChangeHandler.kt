package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.domain.domain.model.author.AuthorProfile

/**
 * Handles logbook change events.
 * Re-inits with the new slug if the current logbook's slug changed, otherwise refreshes.
 */
class LogbookChangeHandler(private val vm: RedesignLogbookVM) {

    fun invoke(pair: Pair<String, AuthorProfile>) {
        val oldLogbookSlug = pair.first
        val newLogbookData = pair.second
        val currentAuthor = vm.authorState.value.first
        // Re-inits only when the changed logbook is the one shown and its slug differs; any other
        // change just refreshes.
        if (oldLogbookSlug == currentAuthor?.author?.slug && newLogbookData.author.slug != oldLogbookSlug) {
            vm.init(newLogbookData.author.slug)
        } else {
            vm.onRefresh()
        }
    }

}
