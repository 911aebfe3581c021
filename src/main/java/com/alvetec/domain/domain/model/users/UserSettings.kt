/*
 * User settings holding a list of preset tag strings; a plain class, compared by reference.
 */
package com.alvetec.domain.domain.model.users

import java.io.Serializable

class UserSettings(

    val presetTags: List<String>

) : Serializable
