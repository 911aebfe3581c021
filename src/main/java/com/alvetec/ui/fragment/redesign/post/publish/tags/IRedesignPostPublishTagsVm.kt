/*
 * View-model contract for tag entry: the fragment sends typed queries and forced tags, and clears
 * its input whenever clearInputFlow emits.
 */
package com.alvetec.ui.fragment.redesign.post.publish.tags

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

import kotlinx.coroutines.flow.Flow

interface IRedesignPostPublishTagsVm : IBaseGroupieWithActionVm {

    val clearInputFlow: Flow<Long>

    fun init()

    fun onQueryChanged(newQuery: String)

    fun onForceTagAdd(newTag: String)
}
