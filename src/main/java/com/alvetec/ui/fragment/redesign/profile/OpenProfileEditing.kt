/*
 * Fetches a slug's profile, then opens profile editing with it.
 */
package com.alvetec.ui.fragment.redesign.profile

import com.alvetec.domain.domain.model.author.UserDetails

suspend fun openProfileEditing(model: ProfileRedesignViewModel, slug: String) {
    val profile = model.authorsUseCase.getAuthorProfile(slug)
    model.appNavigator.toProfileEditing(
        profile.details as UserDetails,
        profile.generalInfo
    )
}
