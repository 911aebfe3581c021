/*
 * View-model contract for the channel editors list: setup by slug, then query updates.
 */
package com.alvetec.ui.fragment.redesign.channel.edit.editor

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignChannelEditorsVm : IBaseGroupieViewModel {

    fun init(slug: String)

    fun onQueryEdited(newQuery: String)
}
