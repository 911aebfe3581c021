/*
 * Sealed base for post content that carries its content type and can be parcelled.
 */
package com.alvetec.domain.domain.model.posts

import android.os.Parcelable

import java.io.Serializable

sealed class ItemsPostContent(val type: PostContentType): Serializable, Parcelable
