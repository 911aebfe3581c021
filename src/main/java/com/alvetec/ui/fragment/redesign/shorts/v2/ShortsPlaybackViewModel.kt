/*
 * Holds the playing post and its author in two state flows that start at null; init sets both, and
 * updateAuthor later replaces only the author.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.posts.Post
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class ShortsPlaybackViewModel : ViewModel() {

    val postFlow = MutableStateFlow<Post?>(null)
    val authorFlow = MutableStateFlow<Author?>(null)

    fun init(post: Post?) {
        Log.d("APP_TAG", "ShortsPlaybackViewModel init post ${post}")
        // A null post leaves both flows at their previous values.
        if (post == null) return
        viewModelScope.launch {
            postFlow.emit(post)
            authorFlow.emit(post.author)
        }
    }

    fun updateAuthor(newAuthor: Author) {
        viewModelScope.launch {
            authorFlow.emit(newAuthor)
        }
    }
}
