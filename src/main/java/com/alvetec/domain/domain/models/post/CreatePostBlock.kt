/*
 * A closed set of id-tagged blocks: either a text paragraph or a gallery of media items.
 */
package com.alvetec.domain.domain.models.post

import com.alvetec.domain.MediaWithState

sealed interface CreatePostBlock {
    data class Paragraph(val id: Int, val text: String) : CreatePostBlock
    data class Gallery(val id: Int, val media: List<MediaWithState>) : CreatePostBlock
}
