/*
 * Declares a suspending, paged fetch of a user's posts by nullable id.
 */
package com.alvetec.domain.domain.repository.profile

import com.alvetec.domain.domain.model.posts.PostsList

interface ProfileRepository {
    suspend fun getUserPosts(id: Int?, page: Int, perPage: Int): PostsList
}
