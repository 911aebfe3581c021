/*
 * Maps a parsed PostResponse to the domain Post. Optional booleans (recommendation, need_approve,
 * readed) default to false, and nested responses go through their own mappers. original is
 * converted recursively, and import_metadata is passed through as it is.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.data.data.model.response.authors.toAuthor
import com.alvetec.data.data.model.response.tags.toTag
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostType

/**
 * Arguments are positional, so their order must match Post's constructor exactly. Two neighbouring
 * Boolean slots could be swapped without any compile error.
 */
fun PostResponse.toPost(): Post {
    return Post(
        this.id,
        this.title,
        this.announce,
        this.generatedAnnounce,
        this.tags?.map { it.toTag() },
        this.statistics.toPostStatistics(),
        this.slug,
        this.url,
        PostType.getByKey(type),
        this.promoted,
        this.draft,
        this.canRemove,
        this.canUpdate,
        this.hasLike,
        this.hasDislike,
        this.createdAt,
        this.hasAdditionalContent,
        this.recommendation ?: false,
        this.channel?.toAuthor(),
        this.author.toAuthor(),
        this.subAuthor?.toAuthor(),
        this.subOwnerId,
        this.isNeedApprove ?: false,
        this.original?.toPost(),
        this.items.map { it.toItemsPostContent() },
        this.originalDeleted,
        this.readed ?: false,
        this.link?.toLink(),
        this.category?.toPostCategory(),
        this.import_metadata
    )
}
