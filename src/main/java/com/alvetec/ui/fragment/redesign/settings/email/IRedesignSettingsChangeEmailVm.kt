/*
 * View model contract for changing email: it takes a result code and slug through init, exposes
 * currentEmailFlow and accepts changeEmail.
 */
package com.alvetec.ui.fragment.redesign.settings.email

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

import kotlinx.coroutines.flow.Flow

interface IRedesignSettingsChangeEmailVm : IBaseMvvmViewModel {
    fun init(resultCode: String, slug: String)

    val currentEmailFlow: Flow<String>
    fun changeEmail(newEmail: String)
}
