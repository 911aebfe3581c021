/*
 * Maps a domain UserDetails to a UserDetailsRequest, cutting country, region and city down to a
 * BaseWithId that carries only the id. Null locations stay null, and picture is always null.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.domain.domain.model.author.UserDetails

fun UserDetails.toUserDetailsRequest(): UserDetailsRequest = with(this) {
    UserDetailsRequest(
        slug = slug,
        firstname = firstname,
        surname = surname,
        gender = gender,
        country = country?.let { BaseWithId(it.id) },
        region = region?.let { BaseWithId(it.id) },
        city = city?.let { BaseWithId(it.id) },
        birthDate = birthDate,
        picture = null
    )
}
