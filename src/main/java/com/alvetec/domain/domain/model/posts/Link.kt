/*
 * Link preview item with its id from BaseItem, a target url, an optional image, a title and a
 * description.
 */
package com.alvetec.domain.domain.model.posts

import com.alvetec.domain.domain.model.base.BaseItem

import java.io.Serializable

data class Link(
    override val id: Int,
    val url: String,
    val image: String?,
    val title: String,
    val description: String
) : BaseItem, Serializable
