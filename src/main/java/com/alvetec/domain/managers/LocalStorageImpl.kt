/*
 * Keeps the dark mode setting in private shared preferences under a fixed key.
 */
package com.alvetec.domain.managers

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

class LocalStorageImpl(context: Context) : LocalStorage {

    private val sharedPreferences =
        context.getSharedPreferences("com.alvetec.application.stage", Context.MODE_PRIVATE)

    override var darkMode: Int
        get() = sharedPreferences.getInt(DARK_MODE_KEY, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        set(value) { sharedPreferences.edit().putInt(DARK_MODE_KEY, value).apply() }

    private companion object {
        private const val DARK_MODE_KEY = "DARK_MODE_KEY"
    }
}
