/*
 * Turns JSON content blocks of a post into domain content items. Each known subtype maps to its
 * domain counterpart, and missing numbers fall back to -1. YouTube blocks also convert their
 * nested video details.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.data.data.model.response.media.toTusMedia
import com.alvetec.domain.domain.model.media.TusGallery
import com.alvetec.domain.domain.model.posts.ItemUnknownContent
import com.alvetec.domain.domain.model.posts.ItemsPostContent
import com.alvetec.domain.domain.model.posts.TusGalleryContent
import com.alvetec.domain.domain.model.posts.TusTextContent
import com.alvetec.domain.domain.model.posts.TusYoutubePostItem
import com.alvetec.domain.domain.model.posts.YoutubePostItem

/**
 * A missing id becomes -1. For text and gallery blocks, order is a string and must parse as an
 * integer, so "3" gives 3 and "abc" gives -1. Gallery media keeps one entry per item, including
 * null ones, and a null gallery becomes an empty list. Any subtype not matched here becomes
 * ItemUnknownContent.
 */
fun PostTusContentResponse.toItemsPostContent(): ItemsPostContent =
    when (this) {
        is TusTextContentResponse ->
            TusTextContent(
                id = this.id ?: -1,
                order = this.order.toIntOrNull() ?: -1,
                text = this.text,
                links = this.links,
            )

        is TusGalleryResponse ->
            TusGalleryContent(
                id = this.id ?: -1,
                order = this.order.toIntOrNull() ?: -1,
                gallery =
                    TusGallery(
                        data = this.gallery?.map { it.data?.toTusMedia() } ?: emptyList(),
                    ),
            )

        is TusPostItemYoutubeResponse ->
            TusYoutubePostItem(
                id = this.id ?: -1,
                order = this.order ?: -1,
                youtube = this.youtube.toYoutubePostItem(),
            )

        else -> ItemUnknownContent()
    }

/**
 * Copies url, title and duration as they are, and converts the cover with toTusMedia.
 */
fun YoutubePostItemResponse.toYoutubePostItem(): YoutubePostItem =
    YoutubePostItem(
        url = this.url,
        title = this.title,
        duration = this.duration,
        cover = this.cover.toTusMedia(),
    )
