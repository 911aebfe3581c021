/*
 * Holds whether a social account is connected and its optional email.
 */
package com.alvetec.domain.domain.model.author

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserDetailsSocialInfo(val connected: Boolean,
                                 val email: String?)
