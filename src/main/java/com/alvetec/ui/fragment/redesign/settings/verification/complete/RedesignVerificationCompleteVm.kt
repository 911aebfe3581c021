/*
 * Fills the screen section with a single fixed notice about the submitted request, labels the
 * action button Done and makes it active; pressing it navigates back.
 */
package com.alvetec.ui.fragment.redesign.settings.verification.complete

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.FullScreenNotificationItem
import com.alvetec.R
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.launch

class RedesignVerificationCompleteVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo
) : BaseGroupieWithActionVm(), IRedesignVerificationCompleteVm {

    override fun init() {
        // Clearing first keeps repeated init calls from stacking duplicate notices.
        screenSection.clear()
        screenSection.add(
            FullScreenNotificationItem(
                R.drawable.ic_pack_form_submit,
                "Verification Request\nSubmitted",
                "We’ll send a message to email address you used for Carvenza registration once we’ve reviewed your request for a verified badge."
            )
        )

        // emit is a suspend call, so it runs in a coroutine tied to this view model.
        viewModelScope.launch {
            actionNameFlow.emit("Done")
            // Pairing with the current time makes each emitted value distinct even when ACTIVE
            // repeats.
            actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.ACTIVE)
        }
    }

    override fun onActionClick() {
        super.onActionClick()

        appNavigator.back()
    }
}
