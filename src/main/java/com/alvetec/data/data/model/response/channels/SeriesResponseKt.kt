/*
 * Maps the series response to the domain Series, copying id and name.
 */
package com.alvetec.data.data.model.response.channels

import com.alvetec.domain.domain.model.channels.Series

fun SeriesResponse.toSeries(): Series {
    return Series(id = this.id, name = this.name)
}
