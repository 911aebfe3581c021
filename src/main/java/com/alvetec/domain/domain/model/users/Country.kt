/*
 * Country record with an id from BaseItem, a display title and a code, Java-serializable.
 */
package com.alvetec.domain.domain.model.users

import com.alvetec.domain.domain.model.base.BaseItem
import java.io.Serializable

data class Country(

    override val id: Int,
    val title: String,
    val code: String

) : BaseItem, Serializable
