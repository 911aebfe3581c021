package com.alvetec.di

import android.content.Context
import com.alvetec.ui.utils.AlvetecLocalizationManager

/**
 * Function reference to [AlvetecLocalizationManager.getSelectedLocalizationCode] bound to a manager instance.
 */
internal class SelectedLocalizationCodeFunction internal constructor(private val store: AlvetecLocalizationManager) : (Context) -> String {
    /**
     * Each call reads from the bound manager, so the code is never cached here.
     */
    override fun invoke(p1: Context): String {
        return store.getSelectedLocalizationCode(p1)
    }
}
