/*
 * View model contract for the channel main info screen, taking an optional slug.
 */
package com.alvetec.ui.fragment.redesign.channel.create

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignChannelMailInfoVm : IBaseGroupieWithActionVm {
    fun init(channelSlug: String?)
}
