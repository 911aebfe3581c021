/*
 * Maps the JSON audio model to the domain Audio, copying each of the five fields unchanged.
 */
package com.alvetec.data.data.model.response.media

import com.alvetec.domain.domain.model.media.Audio

fun AudioResponse.toAudio(): Audio {
    return Audio(id = id, mimeType = mimeType, type = type, link = link, duration = duration)
}
