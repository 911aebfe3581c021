/*
 * Keeps the latest AuthorsList page plus the accumulated user and staff lists; the paging values
 * are derived from that page.
 */
package com.alvetec.model.channels

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList

class AssignStaffModel {
    var usersList: AuthorsList? = null
    val staffList: MutableList<Author> = mutableListOf()
    var lastQuery: String? = ""
    var loadedUsers: MutableList<Author> = mutableListOf()

    val currentPage: Int
        get() = usersList?.currentPage ?: 0

    val canLoadMore: Boolean
        get() =
            usersList?.let {
                // For example, lastPage 3 and currentPage 2 give true, and no loaded page gives
                // false.
                it.lastPage > it.currentPage
            } ?: run { false }

    /**
     * Leaves lastQuery unchanged.
     */
    fun reset() {
        loadedUsers.clear()
        staffList.clear()
        usersList = null
    }
}
