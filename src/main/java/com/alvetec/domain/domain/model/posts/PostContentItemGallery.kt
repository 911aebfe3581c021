/*
 * Gallery item within a post's content. When id and order are not given, both default to -1.
 */
package com.alvetec.domain.domain.model.posts

import com.alvetec.domain.domain.model.media.ItemGalleryTusItem

data class PostContentItemGallery(
    val id: Int = -1,
    val order: Int = -1,
    val gallery: ItemGalleryTusItem
) : PostContentItem(PostContentType.GALLERY)
