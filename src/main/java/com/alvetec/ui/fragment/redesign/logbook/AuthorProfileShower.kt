package com.alvetec.ui.fragment.redesign.logbook

import com.alvetec.domain.domain.model.author.AuthorProfile

/**
 * Shows the emitted author profile, if there is one.
 */
class AuthorProfileShower(private val vm: RedesignLogbookVM) {

    fun invoke(pair: Pair<AuthorProfile?, Long>) {
        val authorProfile = pair.first

        // A null profile is skipped; the Long in the pair is never used.
        if (authorProfile != null) {
            vm.showAuthor(authorProfile)
        }
    }

}
