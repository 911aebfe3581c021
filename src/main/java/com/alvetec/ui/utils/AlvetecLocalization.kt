/*
 * Lists the supported app languages with their ISO language codes and labels, and maps a stored
 * code back to its entry, giving null for any code not listed.
 */
package com.alvetec.ui.utils

private const val LOCALIZATION_STORAGE = "com.alvetec.alvetec.storage.AlvetecLocalization"

const val EXTRA_SELECTED_LANGUAGE = "com.alvetec.alvetec.extra.lang_code"

enum class AlvetecLocalization(val code: String, val label: String) {

    ENGLISH("en", "English"),
    ITALIAN("it", "Italian");

    companion object {
        fun getByCode(code: String): AlvetecLocalization? {
            AlvetecLocalization.values().forEach {
                if (it.code == code) return it
            }
            return null
        }
    }
}
