/*
 * Contract for response items identified by a non-null integer id.
 */
package com.alvetec.data.data.model.response.base

interface BaseItemResponse {
    val id: Int
}
