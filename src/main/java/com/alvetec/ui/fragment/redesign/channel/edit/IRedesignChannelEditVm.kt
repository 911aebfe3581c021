/*
 * View model contract for channel editing, which requires a non-null slug.
 */
package com.alvetec.ui.fragment.redesign.channel.edit

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignChannelEditVm : IBaseGroupieViewModel {
    fun init(channelSlug: String)
}
