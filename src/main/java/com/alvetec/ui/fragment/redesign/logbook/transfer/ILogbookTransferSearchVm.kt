/*
 * Declares the actions of the screen for searching an author to transfer a logbook to: query
 * changes, author picks, paging and back navigation, plus init taking a logbook slug.
 */
package com.alvetec.ui.fragment.redesign.logbook.transfer

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface ILogbookTransferSearchVm : IBaseGroupieViewModel {
    override fun onBackClick()
    fun onSearchQueryChange(query: String)
    fun onAuthorClick(author: Author)
    fun onLoadMore()
    fun init(logbookSlug: String)
}
