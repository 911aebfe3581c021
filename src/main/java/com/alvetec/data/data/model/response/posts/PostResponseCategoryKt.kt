/*
 * Maps a response category onto the domain PostCategory by copying its five fields one to one.
 */
@file:JvmName("PostResponseCategoryKt")

package com.alvetec.data.data.model.response.posts

import com.alvetec.domain.domain.model.posts.PostCategory

fun PostResponseCategory.toPostCategory() : PostCategory {
    return PostCategory(
        id = id,
        name = name,
        slug = slug,
        target = target,
        description = description
    )
}
