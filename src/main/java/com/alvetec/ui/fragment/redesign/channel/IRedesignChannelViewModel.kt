/*
 * Channel screen view model contract: initialised by slug, handles cover and avatar taps, and
 * streams header data as a flow.
 */
package com.alvetec.ui.fragment.redesign.channel

import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

import kotlinx.coroutines.flow.Flow

interface IRedesignChannelViewModel : IBaseGroupieViewModel {
    fun init(slug: String)

    fun onAddCoverClick()

    fun onAvatarClick(avatar: TusMedia?)

    val authorDataFlow: Flow<RedesignChannelData>
}
