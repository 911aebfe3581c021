/*
 * Tracks paging for a list of authors: the last received page, the authors gathered so far and a
 * loading flag; canLoadMore stays false until a page arrives.
 */
package com.alvetec.model.posters

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorsList

class PostersModel() {

    var postersList: AuthorsList? = null
    var loadedPosters: MutableList<Author> = mutableListOf()
    var isLoading: Boolean = false

    val canLoadMore: Boolean
        get() = postersList?.let {
            it.lastPage > it.currentPage
        } ?: false

    fun getCurrentPage(): Int = postersList?.currentPage ?: 0

    fun reset() {
        loadedPosters.clear()
        postersList = null
    }
}
