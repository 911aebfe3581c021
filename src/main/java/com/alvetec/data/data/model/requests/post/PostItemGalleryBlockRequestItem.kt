package com.alvetec.data.data.model.requests.post

/**
 * One gallery picture, by the id of its uploaded media.
 */
data class PostItemGalleryBlockRequestItem(
    val id: String
)
