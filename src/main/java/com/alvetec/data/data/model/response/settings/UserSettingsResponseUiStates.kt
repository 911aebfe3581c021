/*
 * Holds the UI flags read from ui_states; only ui_show_onboarding must be present.
 */
package com.alvetec.data.data.model.response.settings

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettingsResponseUiStates(
    val ui_show_onboarding: Boolean,
    val ui_show_chat_security: Boolean? = null,
)
