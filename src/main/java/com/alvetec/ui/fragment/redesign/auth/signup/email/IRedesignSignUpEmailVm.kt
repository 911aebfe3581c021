/*
 * Contract the sign-up screen fragment calls: three click handlers, plus init, which the fragment
 * feeds its navigation arguments.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.email

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignSignUpEmailVm : IBaseGroupieWithActionVm {

    fun onTermsClick()
    fun onPolicyClick()
    fun onLoginClick()
    fun init(
        promoCode: String?,
        username: String,
        firstName: String,
        lastName: String
    )
}
