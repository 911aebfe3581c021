/*
 * Contract for the password-change screen: init once at creation, then changePassword with both
 * passwords.
 */
package com.alvetec.ui.fragment.redesign.settings.password

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface IRedesignSettingsChangePasswordVm : IBaseMvvmViewModel {

    fun init()

    fun changePassword(oldPassword: String, newPassword: String)
}
