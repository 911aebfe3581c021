/*
 * Copies a generation response field by field into the domain HandbookGeneration, keeping a null
 * year.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookGeneration

fun HandbookGenerationResponse.toHandbookGeneration(): HandbookGeneration {
    return HandbookGeneration(
        id = this.id,
        name = this.name,
        year = this.year,
    )
}
