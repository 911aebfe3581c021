/*
 * Converts a page of media response items to the domain list, mapping each item with toTusMedia
 * and copying the paging counters unchanged.
 */
package com.alvetec.data.data.model.response.media

import com.alvetec.domain.domain.model.media.MediaStringIdList

fun MediaListStringIdResponse.toMediaStringIdList(): MediaStringIdList {
    return MediaStringIdList(
        items = items.map(TusMediaItemData::toTusMedia),
        currentPage = currentPage,
        lastPage = lastPage,
        total = total,
        count = count
    )
}
