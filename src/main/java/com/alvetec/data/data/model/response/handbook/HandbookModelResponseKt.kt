@file:JvmName("HandbookModelResponseKt")

package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.domain.model.handbook.HandbookModel
import com.alvetec.domain.domain.model.handbook.toVehicleType

/** Converter to [HandbookModel] */
fun HandbookModelResponse.toHandbookModel(): HandbookModel =
    HandbookModel(
        name = name,
        slug = slug,
        make = make?.toHandbookMake(),
        type = type.toVehicleType(),
        generations = generations?.map { it.toHandbookGeneration() } ?: emptyList(),
    )

/** Converter to [HandbookModelResponse] */
fun HandbookModelResponseV2.toV1(): HandbookModelResponse =
    HandbookModelResponse(
        name = this.model.name,
        slug = this.model.slug,
        make = this.make,
        type = this.type,
        generations = this.generations,
    )
