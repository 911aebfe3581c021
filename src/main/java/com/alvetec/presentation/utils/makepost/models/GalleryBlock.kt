/*
 * Post block that holds a list of media items, with the type label "gallery".
 */
package com.alvetec.presentation.utils.makepost.models

data class GalleryBlock(
    val gallery: List<MediaModel>
) : PostBlockItem("gallery")
