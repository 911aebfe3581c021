package com.alvetec.ui.fragment.base.groupie.action

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueFakeDisabledStyle
import com.alvetec.ui.adapter.profile.actions.applyRedesignButtonBlueStyle
import com.alvetec.ui.fragment.base.groupie.BaseGroupieFragment
import kotlinx.coroutines.flow.collectLatest

/**
 * Группы с вью-моделью и одной кнопкой действия под списком
 *
 */
abstract class BaseGroupieWithActionFragment<VM : IBaseGroupieWithActionVm>(layoutResId: Int) :
    BaseGroupieFragment<VM>(layoutResId) {

    /**
     * Gets the view model's action name and state. Null when the screen has no such button.
     */
    abstract val actionButton: MaterialButton?

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionButton?.let { button ->
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vm.actionNameFlow.collectLatest { button.text = it }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                vm.actionStateFlow.collectLatest { setActionState(button, it.second) }
            }
        }
    }

    /**
     * Each state replaces the click listener. A fake-disabled button looks disabled but stays
     * clickable, so the view model can show what is missing.
     */
    private fun setActionState(button: MaterialButton, state: ActionButtonState) {
        when (state) {
            ActionButtonState.ACTIVE -> {
                button.applyRedesignButtonBlueStyle()
                button.isEnabled = true
                button.setOnClickListener { vm.onActionClick() }
            }
            ActionButtonState.FAKE_DISABLED -> {
                button.applyRedesignButtonBlueFakeDisabledStyle()
                button.isEnabled = true
                button.setOnClickListener { vm.onFakeActionClick() }
            }
            ActionButtonState.DISABLED -> {
                button.isEnabled = false
                button.setOnClickListener { vm.onDisabledClick() }
            }
        }
    }
}
