/*
 * Top-level user settings payload; push_states and ui_states are required, while preset tags and
 * author counts default to null.
 */
package com.alvetec.data.data.model.response.settings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsResponse(
    val preset_tags: List<String>? = null,
    val push_states: PushStatesResponse,
    val ui_states: UserSettingsResponseUiStates,
    val count_created_authors: Int? = null,
    val count_assigned_authors: Int? = null
)
