/*
 * Handles a profile-edit event holding the old slug and the new profile, choosing between
 * re-initialising with the new slug and a plain refresh.
 */
package com.alvetec.ui.fragment.redesign.profile

import android.util.Log
import com.alvetec.domain.domain.model.author.AuthorProfile

internal fun ProfileRedesignViewModel.handleUserEdited(
    pair: Pair<String, AuthorProfile>,
) {
    val (oldUserSlug, newProfile) = pair
    Log.d(
            "APP_TAG", "ProfileRedesignViewModel: init onUserEditedEvent oldUserSlug $oldUserSlug newProfile\n$newProfile"
    )
    val newSlug = newProfile.author.slug

    // Re-initialise when the shown or own cached profile changed its slug, otherwise just refresh
    if (slug == oldUserSlug && oldUserSlug != newSlug) {
        init(newSlug)
    } else if (slug == newSlug) {
        onRefresh()
    } else if (oldUserSlug != newSlug && authorRepo.getMyCachedSlug() == newSlug) {
        init(newSlug)
    } else {
        onRefresh()
    }
}
