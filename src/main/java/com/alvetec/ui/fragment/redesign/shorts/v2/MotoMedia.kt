/*
 * Describes one media file by its URLs, filename and float dimensions.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

data class MotoMedia(val id: String, val url: String, val filename: String, val image_medium: String, val height: Float, val width: Float, val url_domain: String)
