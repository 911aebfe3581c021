package com.alvetec.ui.activity

import androidx.activity.ComponentActivity

import by.kirich1409.viewbindingdelegate.internal.findRootView

import com.alvetec.databinding.ActivityMainBinding

/**
 * Binds the root view that already exists rather than inflating one, so the activity's layout must
 * be set first.
 */
internal val ActivityMainBindingFactory = { activity: ComponentActivity ->
    val root = findRootView(activity)
    ActivityMainBinding.bind(root)
}
