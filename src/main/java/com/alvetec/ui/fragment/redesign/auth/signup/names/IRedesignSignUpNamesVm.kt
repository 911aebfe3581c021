/*
 * Contract the names step's screen calls into: init hands over navigation arguments, and the other
 * three handle link taps.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.names

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignSignUpNamesVm : IBaseGroupieWithActionVm {
    fun init(promoCode: String?, username: String)

    fun onLoginClick()
    fun onPolicyClick()
    fun onTermsClick()
}
