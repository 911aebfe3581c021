/*
 * Gives any ComponentCallbacks a lazy delegate that resolves VisualMediaPickProcessor from its
 * Koin scope on first access. The qualifier and parameters are optional.
 */
package com.alvetec.ui.activity

import android.content.ComponentCallbacks

import com.alvetec.ui.activity.picker.media.VisualMediaPickProcessor

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal fun ComponentCallbacks.visualMediaPickProcessorInjection(
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    qualifier: Qualifier? = null,
    parameters: (() -> ParametersHolder)? = null,
): Lazy<VisualMediaPickProcessor> = lazy(mode) {
    getKoinScope().get(VisualMediaPickProcessor::class, qualifier, parameters)
}
