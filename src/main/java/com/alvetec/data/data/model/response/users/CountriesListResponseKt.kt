/*
 * Builds the domain CountriesList, converting each item via toCountry and copying the paging
 * numbers as they are.
 */
package com.alvetec.data.data.model.response.users

import com.alvetec.domain.domain.model.users.CountriesList

internal fun CountriesListResponse.toCountriesList() = CountriesList(
    items = items.map { it.toCountry() },
    currentPage = currentPage,
    lastPage = lastPage,
    total = total,
    count = count
)
