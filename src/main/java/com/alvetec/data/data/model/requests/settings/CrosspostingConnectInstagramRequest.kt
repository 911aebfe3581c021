/*
 * Holds the authorization code and chosen posts mode for an Instagram crossposting connection
 * request; both are required.
 */
package com.alvetec.data.data.model.requests.settings

import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingPostsType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CrosspostingConnectInstagramRequest (
    val code: String,
    val mode: CrosspostingPostsType
)
