/*
 * Holds a single link string and has no generated Moshi adapter.
 */
package com.alvetec.data.data.model.requests.post

data class LinkInfoRequest(
    val link: String
)
