/*
 * Chooses the app language and applies it to a Context. getSelectedLocalization reads the saved
 * code, falling back to the device language and then to ENGLISH. wrapContext turns that choice
 * into a locale-specific context, and setLocalization saves a new choice.
 */
package com.alvetec.ui.utils

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object AlvetecLocalizationManager {

    fun wrapContext(base: Context?): Context? {
        val selectedLocalizationCode = getSelectedLocalization(base).code
        val locale = Locale(selectedLocalizationCode)
        Locale.setDefault(locale)
        val config = Configuration(base?.resources?.configuration)
        config.setLocale(locale)
        return base?.createConfigurationContext(config)
    }

    fun getSelectedLocalizationCode(base: Context?): String {
        return getSelectedLocalization(base).code
    }

    fun getSelectedLocalization(base: Context?): AlvetecLocalization {
        val prefs = base?.getSharedPreferences("com.alvetec.alvetec.storage.AlvetecLocalization", Context.MODE_PRIVATE)
        val code = prefs?.getString(EXTRA_SELECTED_LANGUAGE, null) ?: Locale.getDefault().language
        // Codes not in the enum fall back to ENGLISH, e.g. a device set to "de" with no saved
        // choice.
        return code?.let { AlvetecLocalization.getByCode(code) } ?: AlvetecLocalization.ENGLISH
    }

    fun setLocalization(context: Context?, lang: AlvetecLocalization) {
        // The inner apply() is the editor's asynchronous write, while the outer one is Kotlin's
        // scope function.
        context?.getSharedPreferences("com.alvetec.alvetec.storage.AlvetecLocalization", Context.MODE_PRIVATE)?.edit()?.apply {
            putString(EXTRA_SELECTED_LANGUAGE, lang.code)
            apply()
        }
    }
}
