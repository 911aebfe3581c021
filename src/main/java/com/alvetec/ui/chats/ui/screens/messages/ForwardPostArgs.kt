/*
 * Parcelable pair of a Post and its message text; Parcelize can write it only if Post is also
 * Parcelable.
 */
package com.alvetec.ui.chats.ui.screens.messages

import android.os.Parcelable
import com.alvetec.domain.domain.model.posts.Post
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForwardPostArgs(
    val post: Post,
    val message: String
) : Parcelable
