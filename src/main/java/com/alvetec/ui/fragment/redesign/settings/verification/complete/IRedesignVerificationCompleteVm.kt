/*
 * Extends the groupie-with-action view model contract with a setup call, init.
 */
package com.alvetec.ui.fragment.redesign.settings.verification.complete

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignVerificationCompleteVm : IBaseGroupieWithActionVm {

    fun init()
}
