/*
 * Holds one page of posts together with its paging counters.
 */
package com.alvetec.domain.domain.model.posts

import com.alvetec.domain.domain.model.base.BaseList

data class PostsList(
    override val items: List<Post>,
    override val currentPage: Int,
    override val lastPage: Int,
    override val total: Int,
    override val count: Int
) : BaseList<Post> {

    companion object {
        /**
         * An empty result reads as page 1 of 1, with zero total and count.
         */
        fun empty(): PostsList {
            return PostsList(listOf(), 1, 1, 0, 0)
        }
    }
}
