/*
 * Maps domain post content into typed request blocks, each tagged with a type string. Text and
 * gallery blocks take their order from the caller's index. YouTube blocks keep their own order
 * field.
 */
package com.alvetec.data.data.model.requests.post

import com.alvetec.domain.domain.model.posts.ItemUnknownContent
import com.alvetec.domain.domain.model.posts.ItemsPostContent
import com.alvetec.domain.domain.model.posts.PostContentItem
import com.alvetec.domain.domain.model.posts.PostContentItemGallery
import com.alvetec.domain.domain.model.posts.PostContentItemText
import com.alvetec.domain.domain.model.posts.PostContentItemYoutube
import com.alvetec.domain.domain.model.posts.TusGalleryContent
import com.alvetec.domain.domain.model.posts.TusTextContent
import com.alvetec.domain.domain.model.posts.TusYoutubePostItem

/**
 * This class is sealed, so the when expressions below list every request subtype that exists.
 */
sealed class PostItemRequest(val type: String)

/**
 * Gallery media without an id are sent with a fixed fallback string rather than being dropped.
 */
fun PostContentItem.toPostItemRequest(index: Int): PostItemRequest {
  return when (this) {
    is PostContentItemText -> PostItemTextBlockRequest(text, index)
    is PostContentItemGallery -> PostItemGalleryBlockRequest(
        gallery.media.map { PostItemGalleryBlockRequestItem(it.id ?: "android_error_no_id") },
        index
    )
    is PostContentItemYoutube -> PostItemYoutubeRequest(order, youtube)
  }
}

fun ItemsPostContent.toPostItemRequest(index: Int): PostItemRequest {
  return when (this) {
    is TusTextContent -> PostItemTextBlockRequest(text, index)
    is TusGalleryContent -> PostItemGalleryBlockRequest(
        gallery.data.filterNotNull().map { PostItemGalleryBlockRequestItem(it.id ?: "android_error_no_id") },
        index
    )
    is TusYoutubePostItem -> PostItemYoutubeRequest(order, youtube)
    is ItemUnknownContent -> TODO()
  }
}
