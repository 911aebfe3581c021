/*
 * Pairs each gender's display label with the string the server uses, and toPersonalGender maps a
 * server string back to an enum value.
 */
package com.alvetec.ui.fragment.redesign.settings.personal

enum class PersonalGender(
    val display: String,
    val serverName: String
) {
    MALE(
        "Male",
        "male"
    ),
    FEMALE(
        "Female",
        "female"
    ),
    OTHER(
        "Other",
        "other"
    )
}

/**
 * Matching is exact and case-sensitive, so "Male" or any unknown string yields OTHER.
 */
fun String.toPersonalGender(

): PersonalGender = when (this) {
    PersonalGender.MALE.serverName -> PersonalGender.MALE
    PersonalGender.FEMALE.serverName -> PersonalGender.FEMALE
    else -> PersonalGender.OTHER
}
