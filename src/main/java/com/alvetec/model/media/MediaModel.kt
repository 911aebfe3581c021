/*
 * Paged media state. The last stored MediaStringIdList drives currentPage and canLoadMore, and
 * loaded TusMedia items accumulate until reset clears both.
 */
package com.alvetec.model.media

import com.alvetec.domain.domain.model.media.MediaStringIdList
import com.alvetec.domain.domain.model.media.TusMedia

class MediaModel {
    var mediaList: MediaStringIdList? = null

    val canLoadMore: Boolean
        get() = mediaList?.let { it.lastPage > it.currentPage } ?: false

    val currentPage: Int
        get() = mediaList?.currentPage ?: 0

    fun reset() {
        loadedMedia.clear()
        mediaList = null
    }

    var loadedMedia: MutableList<TusMedia> = mutableListOf()
}
