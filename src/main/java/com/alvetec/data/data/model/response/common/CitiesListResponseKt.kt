/*
 * Converts the network city page to the domain CitiesList, mapping each item through toCity in
 * order.
 */
package com.alvetec.data.data.model.response.common

import com.alvetec.domain.domain.model.common.CitiesList

fun CitiesListResponse.toCitiesList(): CitiesList = CitiesList(
        items.map { it.toCity() },
        currentPage,
        lastPage,
        total,
        count
)
