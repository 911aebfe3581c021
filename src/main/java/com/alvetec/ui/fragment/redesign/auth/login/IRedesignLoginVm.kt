/*
 * Contract for the login screen's view model, adding sign-up and forgot-password navigation to the
 * base action-list contract.
 */
package com.alvetec.ui.fragment.redesign.auth.login

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignLoginVm : IBaseGroupieWithActionVm {
    fun toSignUp()

    fun toForgotPassword()
}
