/*
 * Models the cover as either absent or present with an image URL.
 */
package com.alvetec.ui.fragment.redesign.logbook.edit.cover

sealed class LogbookCoverState {
    object NoCover : LogbookCoverState()
    data class Cover(val imageUrl: String) : LogbookCoverState()
}
