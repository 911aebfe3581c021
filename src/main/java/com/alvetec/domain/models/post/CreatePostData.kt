/*
 * Holds what the post editor collects and turns it into a preview Post. toPost fills the fields
 * this data lacks with fixed placeholders: the empty id, all-zero statistics, "preview" strings
 * and false flags.
 */
package com.alvetec.domain.models.post

import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.model.posts.ItemsPostContent
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostStatistics
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.domain.model.posts.toPostCategory
import com.alvetec.domain.domain.model.tags.Tag
import com.alvetec.domain.repositories.CreatePostAuthorState
import com.alvetec.ui.activity.picker.media.VideoDto
import org.joda.time.LocalDateTime

data class CreatePostData(
    val poster: CreatePostAuthorState,
    val postType: PostType,
    val originalPostSlug: String?,
    val draftSlug: String?,
    val title: String?,
    val blocks: List<ItemsPostContent>,
    val shortVideoDescription: String?,
    val shortVideoDtoLocal: VideoDto?,
    val repost: Post?,
    val category: HandbookCategory?,
    val publishTime:LocalDateTime?,
    val tags: List<String>
) {
    /**
     * Each call builds a new Post, so its time field differs between calls.
     */
    fun toPost(): Post {
        return Post(
            Post.POST_EMPTY_ID,
            title,
            null,
            null,
            tags.map { Tag(0, it, 0) },
            PostStatistics(0, 0, 0, 0, 0, 0, 0),
            "preview",
            "preview",
            PostType.SMALL,
            false,
            false,
            false,
            false,
            false,
            false,
            LocalDateTime.now().toString(),
            false,
            false,
            null,
            poster.authorValue,
            poster.authorValue,
            null,
            false,
            repost,
            blocks,
            false,
            false,
            null,
            category?.toPostCategory(),
            null
        )
    }
}
