/*
 * One named specification value with an optional key and sort order; Java-serializable.
 */
package com.alvetec.domain.repositories.catalog

import java.io.Serializable

data class CatalogSpecRow(
    val name: String,
    val value: String,
    val key: String? = null,
    val sort: Int? = null
) : Serializable
