/*
 * Serializable make whose BaseItem id is its name's hashCode, so any two makes with the same name
 * share an id.
 */
package com.alvetec.domain.domain.model.handbook

import com.alvetec.domain.domain.model.base.BaseItem
import java.io.Serializable

data class HandbookMake(
    val name: String,
    val slug: String,
    val models: List<HandbookModel>?,
    val isCustom: Boolean = false,
) : Serializable, BaseItem {
    override val id: Int
        get() = name.hashCode()
}
