/*
 * Theme choices, each pairing a label string resource with an AppCompatDelegate night-mode
 * constant; a lookup with a null or unknown constant gives SYSTEM.
 */
package com.alvetec.ui.utils.enums

import androidx.appcompat.app.AppCompatDelegate
import com.alvetec.R

enum class ThemeMode(val nameRes: Int, val value: Int){
    NIGHT(R.string.hint_theme_night, AppCompatDelegate.MODE_NIGHT_YES),
    DAY(R.string.hint_theme_day, AppCompatDelegate.MODE_NIGHT_NO),
    SYSTEM(R.string.hint_theme_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);

    companion object{
        fun getThemeModeByInt(value: Int?) = entries.find { it.value == value } ?: SYSTEM
    }
}
