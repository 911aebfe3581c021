/*
 * Wraps a TusMedia as a MediaModel. The url is its default thumbnail, the type falls back to
 * MediaType.UNKNOWN when media_type is null, and the size is a fixed constant.
 */
package com.alvetec.presentation.utils.makepost.models

import com.alvetec.domain.domain.model.media.MediaType
import com.alvetec.domain.domain.model.media.TusMedia

class NetworkMedia(val image: TusMedia) : MediaModel(
    url = image.defaultThumbnail(),
    type = image.media_type ?: MediaType.UNKNOWN,
    size = 777L
)
