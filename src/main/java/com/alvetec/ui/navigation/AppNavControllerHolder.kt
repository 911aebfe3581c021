package com.alvetec.ui.navigation

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController

/**
 * The host activity hands its NavController, Context and FragmentManager to the navigator here
 * and takes them back when it is destroyed.
 */
interface AppNavControllerHolder {

    fun setNavController(navController: NavController)

    fun removeNavController()

    fun clearNavController()

    fun setContext(context: Context)

    fun removeContext()

    fun setFragmentManager(fragmentManager: FragmentManager)

    fun removeFragmentManager()
}
