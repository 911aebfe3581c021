/*
 * Interface for a view model that is set up with a logbook slug and a list of owner strings, then
 * driven by query changes, invite clicks and paging requests.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface ILogbookFormerOwnersSearchVm : IBaseGroupieViewModel {
    fun init(logbookSlug: String, owners: List<String>)
    fun onSearchQueryChange(query: String)
    fun onInviteClick(author: Author)
    fun onLoadMore()
}
