/*
 * Converts a page of JSON posts into a domain PostsList, mapping each post and copying the paging
 * numbers.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.domain.domain.model.posts.PostsList

fun PostsListResponse.toPostsList(): PostsList =
    PostsList(
        items = this.items.map { it.toPost() },
        currentPage = this.currentPage,
        lastPage = this.lastPage,
        total = this.total,
        count = this.count,
    )
