package com.alvetec.ui.activity.picker.media

/**
 * Maximum number of images allowed in one gallery pick.
 */
object GalleryPickLimits {
    /**
     * A const value, so it is inlined at each use site.
     */
    const val MAX_IMAGES = 20
}
