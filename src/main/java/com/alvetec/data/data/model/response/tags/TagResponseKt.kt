/*
 * Maps a tag response to the domain Tag, copying each field unchanged.
 */
@file:JvmName("TagResponseKt")

package com.alvetec.data.data.model.response.tags

import com.alvetec.domain.domain.model.tags.Tag

fun TagResponse.toTag(): Tag =  Tag(
    id = this.id,
    name = this.name,
    postsCount = this.postsCount
)
