/*
 * Converts between HandbookCategory and PostCategory in both directions. The id is widened to Long
 * one way and narrowed with toInt the other way, and a null description becomes an empty string.
 */
@file:JvmName("PostCategoryKt")

package com.alvetec.domain.domain.model.posts

import com.alvetec.domain.domain.model.handbook.HandbookCategory

fun HandbookCategory.toPostCategory() = PostCategory(
    id = id.toLong(),
    name = name,
    slug = slug,
    target = target,
    description = description
)

fun PostCategory.toHandbookCategory(): HandbookCategory = HandbookCategory(
    id.toInt(),
    slug,
    name,
    description ?: "",
    target,
    false
)
