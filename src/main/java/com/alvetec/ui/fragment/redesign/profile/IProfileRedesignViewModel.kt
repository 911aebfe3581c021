/*
 * Profile screen view model contract: an author-header flow, slug-based initialisation, and
 * handlers for title and avatar taps.
 */
package com.alvetec.ui.fragment.redesign.profile

import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.Flow

interface IProfileRedesignViewModel: IBaseGroupieViewModel {

    val authorDataFlow: Flow<ProfileRedesignAuthorData>

    fun init(slug: String?)

    fun onMyTitleClick()

    fun onAvatarClick(avatar: TusMedia?)
}
