/*
 * Contract that lets the contact screen pass each edited input text to its view model.
 */
package com.alvetec.ui.fragment.redesign.settings.contact

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface IRedesignContactUsVm : IBaseMvvmViewModel {

    fun afterInputChanged(newInputText: String)
}
