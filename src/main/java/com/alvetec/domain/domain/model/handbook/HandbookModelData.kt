/*
 * Immutable value pair of a model's name and slug, compared by value.
 */
package com.alvetec.domain.domain.model.handbook

data class HandbookModelData(
    val name: String,
    val slug: String,
)
