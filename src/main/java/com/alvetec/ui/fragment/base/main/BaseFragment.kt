/*
 * Base screen for Moxy MVP fragments that turns BaseView callbacks into UI actions: a long
 * Snackbar for error messages, back navigation through the Navigation component, and toolbar,
 * title and login requests passed to the host MainActivity. Lifecycle overrides log each stage,
 * opt into the options menu, optionally wipe it, and hide the keyboard when the view goes away.
 */
package com.alvetec.ui.fragment.base.main

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.arellomobile.mvp.MvpAppCompatFragment
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.google.android.material.snackbar.Snackbar
import com.alvetec.R
import com.alvetec.presentation.view.base.BaseView
import com.alvetec.ui.activity.MainActivity
import com.alvetec.ui.utils.extensions.hideKeyboard
import kotlin.reflect.KClass

@Suppress("TooManyFunctions", "UnnecessaryAbstractClass")
abstract class BaseFragment : MvpAppCompatFragment(), BaseView {

    protected open val sendScreenAnalytics: Boolean = true
    /**
     * When true, onCreateOptionsMenu clears every item already in the menu; subclasses override
     * with false to keep them.
     */
    protected open val clearMainMenuOnCreate: Boolean = true

    /**
     * Under Moxy's AddToEndSingleStrategy this command stays in the view state, replacing earlier
     * calls of the same method, so it is replayed when a view attaches again.
     */
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    override fun showNotFoundError() {
        super.showNotFoundError()
    }

    /**
     * The safe cast yields null when the fragment is detached or hosted by another activity, and
     * each forwarding call below then does nothing.
     */
    private val mainActivity: MainActivity? get() = activity as? MainActivity
    protected open val screenName: String? get() = this::class.simpleName

    init {
        Log.d("APP_TAG", "${this::class.simpleName} init")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("APP_TAG", "${this::class.simpleName} onCreate")
        // Without this, onCreateOptionsMenu is never called, so the menu clearing would not run.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("APP_TAG", "${this::class.simpleName} onViewCreated")
    }

    override fun showError(message: String) {
        Log.d("APP_TAG", "BaseFragment showError: ")
        showSnackbar(message)
    }

    override fun showNetworkError() {
        showErrorLayout(R.string.error_network_message)
    }

    override fun showUnknownError() {
        showErrorLayout(R.string.error_unknown_message)
    }

    private fun showErrorLayout(@StringRes errorText: Int) {
    }

    /**
     * requireView throws IllegalStateException before onCreateView or after onDestroyView; the
     * tint defaults to colorButtonPrimary.
     */
    protected fun showSnackbar(
        message: String,
        @ColorRes backgroundColor: Int = R.color.colorButtonPrimary
    ) {
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).let {
            it.setBackgroundTint(ContextCompat.getColor(it.context, backgroundColor))
            it.show()
        }
        activity.hideKeyboard()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (clearMainMenuOnCreate) {
            // Removes items inflated earlier, for example by the activity, before a subclass adds
            // its own after calling super.
            menu.clear()
        }
    }

    override fun navigateToLogin() {
        mainActivity?.navigateToLogin()
    }


    fun hideToolbar() {
        mainActivity?.hideToolbar()
    }

    fun visibleToolbar() {
        mainActivity?.showToolbar()
    }

    fun setTitle(title: String) {
        mainActivity?.setTitle(title)
    }

    fun setTitle(@StringRes id: Int) {
        mainActivity?.setTitle(id)
    }

    override fun onResume() {
        super.onResume()
        if (sendScreenAnalytics) {
            sendScreenAnalytics()
        }
    }

    override fun navigateUp() {
        // findNavController throws if the fragment is not inside a NavHost; the boolean result of
        // popBackStack is ignored.
        this.findNavController().popBackStack()
    }

    protected fun sendScreenAnalytics() {
    }

    protected fun sendNavigationAnalytics(navigateTo: KClass<out BaseFragment>) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Log.d("APP_LIFECYLE", "${this::class.simpleName} onDestroyView")
        // Keeps the soft keyboard from staying open once this view is gone.
        activity.hideKeyboard()
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("APP_LIFECYLE", "${this::class.simpleName} onDestroy")
    }

}
