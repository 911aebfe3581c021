/*
 * Works out whether an action button should be ACTIVE or FAKE_DISABLED from a tree of Groupie
 * groups. It walks the input items, including those nested in Section and MotoSection, to check
 * whether any value changed and whether they pass validation. It ANDs those results with an
 * overridable extra check and emits the outcome on actionStateFlow. The click handlers are empty
 * hooks for subclasses.
 */
package com.alvetec.ui.fragment.base.groupie.action

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.ui.adapter.input.BaseInputItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.utils.MotoSection
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

open class BaseGroupieWithActionVm: BaseGroupieViewModel(), IBaseGroupieWithActionVm {

    override val actionNameFlow = MutableStateFlow("Save changes")

    override val actionCountFlow = MutableStateFlow(0)

    /**
     * Each state is paired with a timestamp so a repeated state still counts as a new value,
     * because StateFlow drops a value equal to the current one. The button starts out
     * FAKE_DISABLED.
     */
    override val actionStateFlow = MutableStateFlow(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)

    override fun onActionClick() {}

    override fun onFakeActionClick() {}

    override fun onDisabledClick() {}

    private fun silentValidateField(items: List<Group>): Boolean {

        // recursively checks that every input item in this list (and nested sections) passes silent validation
        return items.silentValidateGroups()
    }

    protected fun validateFields(items: List<Group>): Boolean {

        val isChanged = isFieldsChanged(items)
        // This uses the non-silent validate, and because map runs before all, every item is
        // validated instead of stopping at the first failure.
        val isValid = items.validateGroups()
        val additionalValidate = additionalValidations()

        val isEnabled = isChanged && isValid && additionalValidate
        val newState = if (isEnabled) ActionButtonState.ACTIVE else ActionButtonState.FAKE_DISABLED

        // The emission runs in a coroutine, so the flow can update after the method has already
        // returned.
        viewModelScope.launch {
            actionStateFlow.emit(System.currentTimeMillis() to newState)
        }

        return isEnabled
    }

    protected fun isFieldsChanged(items: List<Group>): Boolean {

        return items.isFieldsChangedGroups()
    }

    /**
     * Subclasses override this to add checks beyond the fields; returning false keeps the button
     * FAKE_DISABLED whatever the fields hold.
     */
    protected open fun additionalValidations(): Boolean {

        return true
    }

    fun validateIsActionAvailable(items: List<Group>): Boolean {

        val isChanged = isFieldsChanged(items)
        // This is the silent variant, and all stops at the first item that fails.
        val isValid = silentValidateField(items)
        val additionalValidate = additionalValidations()

        val isEnabled = isChanged && isValid && additionalValidate
        Log.d("APP_TAG", "validateIsActionAvailable: isChanged $isChanged isValid $isValid")

        val newState = if (isEnabled) ActionButtonState.ACTIVE else ActionButtonState.FAKE_DISABLED

        viewModelScope.launch {
            actionStateFlow.emit(System.currentTimeMillis() to newState)
        }

        return isEnabled
    }
}

private fun List<Group>.silentValidateGroups(): Boolean {

    return all { group ->
        when (group) {
            is BaseInputItem<*> -> group.silentValidate()
            is Section -> group.groups.silentValidateGroups()
            is MotoSection -> group.allGroups.silentValidateGroups()
            else -> true
        }
    }
}

private fun List<Group>.validateGroups(): Boolean {

    return map { group ->
        when (group) {
            is BaseInputItem<*> -> group.validate()
            is Section -> group.groups.validateGroups()
            is MotoSection -> group.allGroups.validateGroups()
            else -> true
        }
    }.all { it }
}

private fun List<Group>.isFieldsChangedGroups(): Boolean {

    // Nested sections add their own any-result, and other groups map to null and are dropped, so a
    // list with no input items counts as unchanged.
    val validates = mapNotNull { group ->
        when (group) {
            is BaseInputItem<*> -> group.isValueChanged().apply {
                Log.d("APP_TAG", "isFieldsChanged: isChanged $this $group")
            }
            is Section -> group.groups.isFieldsChangedGroups()
            is MotoSection -> group.allGroups.isFieldsChangedGroups()
            else -> null
        }
    }

    return validates.any { it }
}
