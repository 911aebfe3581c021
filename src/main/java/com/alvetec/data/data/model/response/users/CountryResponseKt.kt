/*
 * Copies a country entry into the domain Country field for field.
 */
package com.alvetec.data.data.model.response.users

import com.alvetec.domain.domain.model.users.Country

internal fun CountryResponse.toCountry() = Country(
    id = id,
    title = title,
    code = code
)
