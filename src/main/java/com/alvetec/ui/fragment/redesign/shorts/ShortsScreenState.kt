/*
 * States of the shorts screen: loading, a loaded post list, or an error with a message and an
 * action.
 */
package com.alvetec.ui.fragment.redesign.shorts

import com.alvetec.domain.domain.model.posts.Post

sealed interface ShortsScreenState {
    object Loading : ShortsScreenState
    data class Success(val posts: List<Post>) : ShortsScreenState
    data class Error(val errorMessage: String, val actionName: String, val actionType: String) :
        ShortsScreenState
}
