/*
 * Keeps the result code and latest text for the input screen and hands that text back on confirm.
 * init stores the code and initial value and emits the title. afterInputChanged keeps currentValue
 * in step with the field, and confirm sends the pair through appNavigator and then navigates back.
 */
package com.alvetec.ui.fragment.redesign.input.text

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.fragment.base.groupie.mvvm.BaseMvvmViewModel
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.launch

class InputTextScreenVm(
    private val authorRepo: RedesignAuthorRepo,
    private val appNavigator: AppNavigator
) : BaseMvvmViewModel(), IInputTextScreenVm {
    private var resultCode: String? = null
    private var currentValue: String? = null

    override fun init(titleArg: String, initValueArg: String, resultCodeArg: String, minLength: Int) {
        resultCode = resultCodeArg
        currentValue = initValueArg
        // emit suspends, so the title is published from a coroutine in viewModelScope.
        viewModelScope.launch {
            titleFlow.emit(titleArg)
        }
    }

    override fun afterInputChanged(newInputText: String) {
        currentValue = newInputText
    }

    override fun onMenuItemClicked(itemId: Int) {
        super.onMenuItemClicked(itemId)
        when (itemId) {
            R.id.menu_confirm -> {
                onInputConfirm()
            }
        }
    }

    private fun onInputConfirm() {
        // Both values stay null until init runs, so confirming before init does nothing.
        if (resultCode != null && currentValue != null) {
            Log.d("APP_TAG", "InputTextScreenVm onInputConfirm: resCode $resultCode curValue $currentValue")
            appNavigator.sendResult(resultCode!!, currentValue!!)
            appNavigator.back()
        }
    }
}
