/*
 * Lists the two crop shapes: a circular one and a cover one.
 */
package com.alvetec.ui.activity.crop

enum class ImageCropType {
    CIRCLE,
    COVER
}
