package com.alvetec.di

import android.content.Context
import com.alvetec.ui.utils.AlvetecLocalizationManager
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference to [AlvetecLocalizationManager.getSelectedLocalizationCode] bound to a manager instance.
 */
internal class SelectedLocalizationCodeFunction internal constructor(private val store: AlvetecLocalizationManager) : (Context) -> String,
    FunctionReferenceImpl(1, store, AlvetecLocalizationManager::class.java, "getSelectedLocalizationCode", "getSelectedLocalizationCode(Landroid/content/Context;)Ljava/lang/String;", 0) {
    /**
     * Each call reads from the bound manager, so the code is never cached here; arity 1 matches
     * the single Context parameter.
     */
    override fun invoke(p1: Context): String {
        return store.getSelectedLocalizationCode(p1)
    }
}
