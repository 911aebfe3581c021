/*
 * Click callbacks the social registration completion screen forwards to its view model, beyond
 * base actions.
 */
package com.alvetec.ui.fragment.redesign.auth.socials.confirm

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignSocialAuthCompleteVm : IBaseGroupieWithActionVm {
    fun onTermsClick()
    fun onPolicyClick()
    fun onLoginClick()
}
