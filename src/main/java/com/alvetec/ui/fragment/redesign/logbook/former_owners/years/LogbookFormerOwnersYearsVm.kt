/*
 * Runs a two-field form where the user enters the start and end years of ownership, then accepts a
 * sub-owner invite with them. The fragment must call init first: it stores the id, fills the
 * screen section with spaced year inputs and sets the title and action label. Each edit re-runs
 * the action-availability check on both fields. On the action click the form is validated and the
 * start year is checked against the end year. It then calls acceptInvite, refreshes interactions,
 * shows a snack and navigates to the new logbook.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners.years

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.usecase.logbook.LogbookSubOwnerUseCase
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.input.InputIntegerItem
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.Group
import kotlinx.coroutines.launch
import java.util.Calendar

class LogbookFormerOwnersYearsVm(
    private val appNavigator: AppNavigator,
    private val subOwnerUseCase: LogbookSubOwnerUseCase,
    private val eventBusEmitter: SingleEventBusEmitter,
): BaseGroupieWithActionVm(), ILogbookFormerOwnersYearsVm {

    /**
     * Stays null until init runs, and onActionClick does nothing while it is null.
     */
    private var subOwnerId: Int? = null

    /**
     * Read once when the view model is built, so the upper year bound stays fixed for this
     * instance.
     */
    private val currentYear = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * Input is cut to its first four digits, so "20a15x" becomes "2015". Accepted values run from
     * 1900 to currentYear inclusive, so 1899 gives "Invalid year" and an empty field gives only
     * "Required".
     */
    private val startYearItem = InputIntegerItem(
        initValue = null,
        currentValue = null,
        afterTextChanged = { validateIsActionAvailable(formFields()) },
        additionalValidations = { value ->
            val mutableList = mutableListOf<String>()
            if (value == null) {
                mutableList.add("Required")
            }
            if (value != null && (value < 1900 || value > currentYear)) {
                mutableList.add("Invalid year")
            }
            mutableList
        },
        transformations = { v -> v.filter { it.isDigit() }.take(4) },
        hint = "Start year (e.g., 2000)",
    )
    /**
     * Uses the same rules as the start field, and the order between the two years is checked only
     * in onActionClick.
     */
    private val endYearItem = InputIntegerItem(
        initValue = null,
        currentValue = null,
        afterTextChanged = { validateIsActionAvailable(formFields()) },
        additionalValidations = { value ->
            val mutableList = mutableListOf<String>()
            if (value == null) {
                mutableList.add("Required")
            }
            if (value != null && (value < 1900 || value > currentYear)) {
                mutableList.add("Invalid year")
            }
            mutableList
        },
        transformations = { v -> v.filter { it.isDigit() }.take(4) },
        hint = "End year (e.g., 2010)",
    )

    private fun formFields(): List<Group> = listOf(
        startYearItem,
        endYearItem,
    )

    override fun init(subOwnerId: Int) {
        this.subOwnerId = subOwnerId
        viewModelScope.launch {
            titleFlow.emit("Years of ownership")
            actionNameFlow.emit("Save")
        }
        // Clearing first keeps a repeated init from adding the rows twice.
        screenSection.clear()
        screenSection.addAll(listOf(
            EmptySpaceItem(R.dimen.redesign_default_margin),
            startYearItem,
            EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
            endYearItem,
            EmptySpaceItem(R.dimen.redesign_default_margin),
        ))
        // Runs once so the action state matches the empty fields before any edit.
        validateIsActionAvailable(formFields())
    }

    override fun onActionClick() {
        val subOwnerId = subOwnerId ?: return
        val isOk = validateFields(formFields())
        if (!isOk) return
        val start = startYearItem.getValidatedNullableValue() ?: return
        val end = endYearItem.getValidatedNullableValue() ?: return
        // Equal years pass, but start 2010 with end 2005 marks the end field and stops.
        if (start > end) {
            endYearItem.setError("End year should be >= start year")
            // Rebinds the row so the new error is shown.
            endYearItem.notifyChanged()
            return
        }

        // An exception from acceptInvite goes to snackBarErrorHandler, and the steps after it in
        // this block are skipped.
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            val newLogbook = subOwnerUseCase.acceptInvite(
                subOwnerId,
                start,
                end,
            )
            isLoadingFlow.emit(false)
            eventBusEmitter.refreshInteractions()
            appNavigator.showSnack("Invite accepted.", SnackBarType.GREEN)
            // Leaves this screen, then opens the author page by the slug of the logbook that
            // acceptInvite returned.
            appNavigator.back()
            appNavigator.navigateToAuthor(newLogbook.slug, PosterType.LOGBOOK)
        }
    }
}
