/*
 * Marks a model with a nullable string id, as BaseListStringId requires.
 */
package com.alvetec.domain.domain.model.base

interface BaseItemStringId {
    val id: String?

}
