/*
 * Content item made of a type, text and a media gallery.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

data class MotoCatalogDataItemItem(val type: String, val text: String, val gallery: List<MotoGalleryItem>)
