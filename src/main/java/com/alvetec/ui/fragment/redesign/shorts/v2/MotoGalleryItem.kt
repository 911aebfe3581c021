/*
 * Gallery entry pairing an id with its media descriptor.
 */
package com.alvetec.ui.fragment.redesign.shorts.v2

data class MotoGalleryItem(val id: String, val data: MotoMedia)
