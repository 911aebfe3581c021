package com.alvetec.domain.domain.model.posts

/**
 * Тип содержимого поста
 */
enum class PostContentType {
    /**
     * GALLERY is the type TusGalleryContent passes to ItemsPostContent.
     */
    UNKNOWN, TEXT, GALLERY, YOUTUBE
}
