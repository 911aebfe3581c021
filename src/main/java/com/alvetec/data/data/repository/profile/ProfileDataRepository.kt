/*
 * Loads one page of a profile's posts. When an id is given it calls the by-id endpoint, and when
 * id is null it calls the other endpoint. Either way, the response data is mapped to the domain
 * posts list.
 */
package com.alvetec.data.data.repository.profile

import com.alvetec.data.data.api.FansApiService
import com.alvetec.data.data.model.response.posts.toPostsList
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.domain.domain.repository.profile.ProfileRepository

class ProfileDataRepository(val api: FansApiService) : ProfileRepository {
    override suspend fun getUserPosts(id: Int?, page: Int, perPage: Int): PostsList {
        val posts = if (id != null) {
            api.getUserPostsByIdAsync(
                id = id,
                perPage = perPage,
                page = page
            ).data
        } else {
            api.getUserPostsAsync(perPage = perPage, page = page).data
        }

        return posts.toPostsList()
    }
}
