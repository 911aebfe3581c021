/*
 * Wraps the first child of the activity's content container in an ActivityMainBinding, so the
 * layout must already be attached when this runs.
 */
package com.alvetec.ui.activity

import android.view.ViewGroup
import androidx.activity.ComponentActivity

import com.alvetec.databinding.ActivityMainBinding

internal val ActivityMainBindingFactory = { activity: ComponentActivity ->
    val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    ActivityMainBinding.bind(root)
}
