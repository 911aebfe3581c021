/*
 * Holds one audio clip's id, MIME type, type, link and duration as a serializable value.
 */
package com.alvetec.domain.domain.model.media

import com.alvetec.domain.domain.model.base.BaseItem
import java.io.Serializable

data class Audio(
    override val id: Int,
    val mimeType: String,
    val type: String,
    val link: String,
    val duration: Long,
) : BaseItem, Serializable
