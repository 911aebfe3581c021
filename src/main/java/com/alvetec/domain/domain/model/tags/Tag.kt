/*
 * Tag record with an id required by BaseItem, a name and a post count, Java-serializable.
 */
package com.alvetec.domain.domain.model.tags

import com.alvetec.domain.domain.model.base.BaseItem
import java.io.Serializable

data class Tag(
    override val id: Int,
    val name: String,
    val postsCount: Int

) : BaseItem, Serializable
