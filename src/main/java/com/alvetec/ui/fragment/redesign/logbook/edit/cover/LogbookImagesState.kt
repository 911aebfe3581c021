/*
 * Models the images area as either empty or holding a Groupie group to display.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.cover

import com.xwray.groupie.Group

sealed class LogbookImagesState {
    object NoImages : LogbookImagesState()
    data class HaveImages(val imagesSection: Group) : LogbookImagesState()
}
