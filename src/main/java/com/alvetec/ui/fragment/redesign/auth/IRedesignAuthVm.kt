/*
 * Declares the auth screen's tap handlers for account navigation, skipping and three social
 * sign-in flows, on top of the base MVVM view model.
 */
package com.alvetec.ui.fragment.redesign.auth

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface IRedesignAuthVm : IBaseMvvmViewModel {
    fun onSignUpClick()
    fun onLoginClick()
    fun onSkipClick()
    fun onSignUpLinkClick()
    fun onSignUpCodeClick()
    fun onAppleAuthClick()
    fun onFbAuthClick()
    fun onGoogleAuthClick()
}
