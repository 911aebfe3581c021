/*
 * Sign-up view model contract: initialised with an optional promo code, and handles taps on login,
 * terms and policy.
 */
package com.alvetec.ui.fragment.redesign.auth.signup

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignSignUpVm : IBaseGroupieWithActionVm {

    fun init(promoCode: String?)

    fun onLoginClick()

    fun onTermsClick()

    fun onPolicyClick()
}
