/*
 * Contract for the all-channels screen view model: setup from navigation arguments, and sharing.
 */
package com.alvetec.ui.fragment.redesign.channel.all

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignAllChannelsVm : IBaseGroupieViewModel {
    fun init(slug: String, name: String, link: String)

    fun onShareClick()
}
