/*
 * Maps a filter-type response to its domain model, turning a missing default flag into false.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookFilterType

fun HandbookFilterTypeResponse.toHandbookFilterType(): HandbookFilterType {
    return HandbookFilterType(
        label = this.label,
        value = this.value,
        default = this.default ?: false,
    )
}
