/*
 * Declares the transfer screen's contract. It has the same search, author, paging and init actions
 * as the search screen, plus a find-someone action. It also exposes a nullable StateFlow of
 * already-sent transfer info, with a matching dismiss action.
 */
package com.alvetec.ui.fragment.redesign.logbook.transfer

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel
import kotlinx.coroutines.flow.StateFlow

interface ILogbookTransferVm : IBaseGroupieViewModel {
    override fun onBackClick()
    fun onFindSomeoneClick()
    fun onSearchQueryChange(query: String)
    fun onAuthorClick(author: Author)
    fun onLoadMore()
    fun init(logbookSlug: String)
    val transferAlreadySentFlow: StateFlow<TransferAlreadySentInfo?>
    fun onTransferAlreadySentDismiss()
}
