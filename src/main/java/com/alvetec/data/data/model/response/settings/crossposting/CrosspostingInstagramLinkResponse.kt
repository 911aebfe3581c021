/*
 * Holds the single link string returned for Instagram crossposting.
 */
package com.alvetec.data.data.model.response.settings.crossposting

data class CrosspostingInstagramLinkResponse(
    val link : String
)
