/*
 * Holds the username normalization rule and the length limits for login, registration and names;
 * registration requires longer usernames and passwords than login.
 */
package com.alvetec.ui.utils

import java.util.Locale

object Constants {

    /**
     * Lowercases with the default locale, turns each space into an underscore, shortens each
     * non-overlapping triple underscore to two, then drops the dots; for example "A. B" becomes
     * "a_b".
     */
    fun transformUsername(valueToTransform: String): String =
        valueToTransform.lowercase(Locale.getDefault())
            .replace(" ", "_")
            .replace("___", "__")
            .replace(".", "")

    const val PASSWORD_LOGIN_MIN_LENGTH = 6
    const val PASSWORD_REGISTER_MIN_LENGTH = 8
    const val PASSWORD_MAX_LENGTH = 64
    const val USERNAME_LOGIN_MIN_LENGTH = 4
    const val USERNAME_REGISTER_MIN_LENGTH = 5
    const val USERNAME_MAX_LENGTH = 64
    const val NAME_MAX_LENGTH = 255
}
