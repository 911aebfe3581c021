/*
 * A serializable city identified by id, with a name and a nullable region.
 */
package com.alvetec.domain.domain.model.common

import com.alvetec.domain.domain.model.base.BaseItem
import java.io.Serializable

data class City(
    override val id: Int,
    val name: String,
    val region: Region?
) : BaseItem, Serializable
