/*
 * Declares the owners-list view model contract: init receives the owner entries, and then search
 * text changes and tapped owners are passed in.
 */
package com.alvetec.ui.fragment.redesign.logbook.owners

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.LogbookOwnerEntry
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface ILogbookOwnersVm : IBaseGroupieViewModel {
    fun init(owners: List<LogbookOwnerEntry>)
    fun onSearchQueryChange(query: String)
    fun onOwnerClick(owner: Author)
}
