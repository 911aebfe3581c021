/*
 * Contract for the text input screen: call init once with navigation arguments, then
 * afterInputChanged for each accepted edit.
 */
package com.alvetec.ui.fragment.redesign.input.text

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface IInputTextScreenVm : IBaseMvvmViewModel {
    fun init(titleArg: String, initValueArg: String, resultCodeArg: String, minLength: Int)

    fun afterInputChanged(newInputText: String)
}
