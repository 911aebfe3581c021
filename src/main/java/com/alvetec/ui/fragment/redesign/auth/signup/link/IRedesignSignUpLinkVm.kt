/*
 * Adds a login-navigation callback to the base action-screen view model contract.
 */
package com.alvetec.ui.fragment.redesign.auth.signup.link

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignSignUpLinkVm : IBaseGroupieWithActionVm {
    fun onLoginClick()
}
