/*
 * Serializable vehicle generation; dontKnowGen builds a new placeholder on every read, with id
 * -11, no year and isCustom false.
 */
package com.alvetec.domain.domain.model.handbook

import java.io.Serializable

data class HandbookGeneration(
    val id: Int,
    val name: String,
    val year: Int?,
    val isCustom: Boolean = false,
) : Serializable {

    companion object {
        val dontKnowGen: HandbookGeneration
            get() = HandbookGeneration(-11, "Don't know", null, false)
    }
}
