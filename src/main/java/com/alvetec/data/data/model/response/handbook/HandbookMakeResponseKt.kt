/*
 * Maps a make response into HandbookMake, converting each model and keeping null models as null.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookMake

fun HandbookMakeResponse.toHandbookMake(): HandbookMake {
    return HandbookMake(
        name = this.name,
        slug = this.slug,
        models = this.models?.map { it.toHandbookModel() },
    )
}
