/*
 * Recomputes the localization code on every read by passing the held context to the injected
 * function.
 */
package com.alvetec.data.data.repository.common

import android.content.Context

class LocalizationProvider(
    private val context: Context,
    private val contextLocalizationProvider: (Context) -> String,
) {
    val currentLocalizationCode: String
        get() = contextLocalizationProvider(context)
}
