/*
 * Describes a channel and passes type CHANNEL, its slug and its picture up to AuthorDetails, so a
 * channel can be handled as author details.
 */
package com.alvetec.domain.domain.model.author

import com.alvetec.domain.domain.model.channels.Series
import com.alvetec.domain.domain.model.media.TusMedia
import com.alvetec.domain.domain.repository.poster.PosterType

data class ChannelDetails(
    val name: String,
    override val slug: String,
    val staffCount: Int,
    override val picture: TusMedia?,
    val series: List<Series>?,
    val isVendor: Boolean,
    val show_make_open_popup: Boolean,
    val reset_password_after_days: Int,
) : AuthorDetails(
    type = PosterType.CHANNEL,
    slug = slug,
    picture = picture
)
