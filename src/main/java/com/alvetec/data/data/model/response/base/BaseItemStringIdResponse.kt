/*
 * Contract for response items whose id is a nullable string.
 */
package com.alvetec.data.data.model.response.base

interface BaseItemStringIdResponse {
    val id: String?
}
