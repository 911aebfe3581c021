/*
 * Holds one serializable category with its slug, text fields, target string and series flag.
 */
package com.alvetec.domain.domain.model.handbook

import java.io.Serializable

data class HandbookCategory(
    val id: Int,
    val slug: String,
    val name: String,
    val description: String,
    val target: String,
    val requireSeries: Boolean,
) : Serializable
