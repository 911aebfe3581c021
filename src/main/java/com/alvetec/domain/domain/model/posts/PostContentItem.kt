/*
 * Sealed base for a post content item; its type is only a constructor argument.
 */
package com.alvetec.domain.domain.model.posts

sealed class PostContentItem(type: PostContentType)
