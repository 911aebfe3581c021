/*
 * A serializable region; it must be serializable because each City holds one.
 */
package com.alvetec.domain.domain.model.common

import com.alvetec.domain.domain.model.base.BaseItem
import java.io.Serializable

data class Region(
    override val id: Int,
    val name: String
) : BaseItem, Serializable
