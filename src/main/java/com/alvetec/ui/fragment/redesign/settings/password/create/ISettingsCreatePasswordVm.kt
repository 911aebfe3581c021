/*
 * Contract for the create-password screen's view model: store a result code first, then submit the
 * new password.
 */
package com.alvetec.ui.fragment.redesign.settings.password.create

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface ISettingsCreatePasswordVm : IBaseMvvmViewModel {
    fun init(resultCode: String)
    fun changePassword(newPassword: String)
}
