/*
 * Runs a two-step logbook review flow: an intro step offering to add a review or be reminded
 * later, then a rating step with one rating row per LogbookReviewParam. The UI observes the title,
 * subtitle, button, height and loading flows plus the Groupie Section, which showIntro and
 * goToReview fill with replaceAll. Ratings reported by the rows collect in a map that decides how
 * the send button looks and whether sending proceeds. initArgs must be called first, since it
 * stores the logbook id and vehicle name and renders the intro. Sending or postponing calls the
 * repository in viewModelScope and asks the screen to close through dismissEvent.
 */
package com.alvetec.ui.fragment.redesign.logbook.review

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.repositories.LogbookReviewRepository
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.post.text.TitleH3TextGroupieItem
import com.alvetec.ui.adapter.redesign.TextParagraphItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class LogbookReviewVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val reviewRepository: LogbookReviewRepository
) : ViewModel() {

    /**
     * Stays 0 until initArgs runs and is passed unchanged to both repository calls.
     */
    private var logbookId: Int = 0
    private var vehicleName: String = ""

    val contentSection = Section()
    val titleFlow = MutableStateFlow("")
    val subtitleFlow = MutableStateFlow<String?>(null)
    val primaryButtonFlow = MutableStateFlow<ButtonState?>(null)
    val secondaryButtonFlow = MutableStateFlow<ButtonState?>(null)
    val isFullHeightFlow = MutableStateFlow(false)
    val isLoadingFlow = MutableStateFlow(false)

    /**
     * The one-slot buffer lets tryEmit succeed from non-suspending code while a collector is still
     * busy. There is no replay, so an event emitted with no collector is lost.
     */
    private val _dismissEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dismissEvent: SharedFlow<Unit> = _dismissEvent.asSharedFlow()

    /**
     * A missing key counts as 0, meaning unrated. Rows report values through onRatingChanged.
     */
    private val ratings = mutableMapOf<LogbookReviewParam, Int>()
    private var state = State.INTRO

    /**
     * Built once, on first access, with one row per enum value in declaration order. The same row
     * instances are therefore reused each time the review step is shown.
     */
    private val ratingItems by lazy {
        LogbookReviewParam.values().map { param ->
            LogbookReviewRatingItem(
                param = param,
                title = ratingTitle(param),
                description = ratingDescription(param),
                rating = 0,
                onRatingChanged = ::onRatingChanged
            )
        }
    }

    fun initArgs(logbookId: Int, vehicleName: String) {
        this.logbookId = logbookId
        this.vehicleName = vehicleName
        showIntro()
    }

    /**
     * Mirrors isLoadingFlow, so it is true while a repository call is running. It guards against
     * starting a second call.
     */
    private val isSubmitting: Boolean
        get() = isLoadingFlow.value

    private fun showIntro() {
        // The intro step uses the compact height and shows no subtitle.
        state = State.INTRO
        viewModelScope.launch {
            titleFlow.emit(appResources.getString(R.string.logbook_review_title_intro))
            subtitleFlow.emit(null)
            isFullHeightFlow.emit(false)
        }

        contentSection.replaceAll(
            listOf(
                EmptySpaceItem(R.dimen.redesign_default_margin),
                TextParagraphItem(
                    appResources.getString(R.string.logbook_review_intro_body, vehicleName),
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                ),
                EmptySpaceItem(R.dimen.redesign_default_margin_1_4)
            )
        )

        // Adding a review only switches to the REVIEW step; no repository call happens here.
        primaryButtonFlow.value = ButtonState(
            text = appResources.getString(R.string.logbook_review_btn_add_review),
            type = ProfileActionButtonDataType.BLUE,
            onClick = { goToReview() }
        )

        secondaryButtonFlow.value = ButtonState(
            text = appResources.getString(R.string.logbook_review_btn_remind_later),
            type = ProfileActionButtonDataType.WHITE,
            onClick = { onRemindLaterClick() }
        )
    }

    private fun goToReview() {
        // Must be set before refreshSendButtonState, which does nothing outside REVIEW.
        state = State.REVIEW
        viewModelScope.launch {
            titleFlow.emit(appResources.getString(R.string.logbook_review_title_review))
            subtitleFlow.emit(null)
            isFullHeightFlow.emit(true)
        }

        // Layout is a header, a secondary-coloured paragraph, every rating row, then trailing
        // spacing.
        contentSection.replaceAll(
            listOf(
                EmptySpaceItem(R.dimen.redesign_default_margin),
                TitleH3TextGroupieItem("Share your experience!"),
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4),
                TextParagraphItem(
                    appResources.getString(R.string.logbook_review_section_subtitle),
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START,
                    textColorResId = R.color.colorTextSecondary
                ),
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
            ) + ratingItems + listOf(
                EmptySpaceItem(R.dimen.redesign_default_margin_2_4)
            )
        )

        secondaryButtonFlow.value = ButtonState(
            text = appResources.getString(R.string.logbook_review_btn_remind_later),
            type = ProfileActionButtonDataType.WHITE,
            onClick = { onRemindLaterClick() }
        )

        // Replaces the intro's "add review" primary button with the send button.
        refreshSendButtonState()
    }

    /**
     * Each rating row calls this whenever its value changes.
     */
    private fun onRatingChanged(param: LogbookReviewParam, value: Int) {
        ratings[param] = value
        refreshSendButtonState()
    }

    private fun refreshSendButtonState() {
        if (state != State.REVIEW) return
        // Example: with four params and ratings {COMFORT=3, RELIABILITY=5}, the two missing params
        // read as 0, so allRated is false and the button gets BLUE_FAKE_DISABLED. It stays
        // clickable, so onSendReviewClick repeats the check.
        val allRated = ratingItems.all { (ratings[it.param] ?: 0) > 0 }
        primaryButtonFlow.value = ButtonState(
            text = appResources.getString(R.string.logbook_review_btn_send_review),
            type = if (allRated) ProfileActionButtonDataType.BLUE else ProfileActionButtonDataType.BLUE_FAKE_DISABLED,
            onClick = { onSendReviewClick() }
        )
    }

    private fun onSendReviewClick() {
        if (isSubmitting) return
        // Nothing is sent while any parameter is still unrated
        if (ratingItems.any { (ratings[it.param] ?: 0) == 0 }) return

        // Copied so that ratings changed while the request runs do not alter what is sent.
        val ratingsSnapshot = ratings.toMap()
        // Runs if addReview or the success snack throws. It shows the exception message or a
        // fallback text and does not dismiss, so the user can retry.
        val handler = CoroutineExceptionHandler { _, throwable ->
            isLoadingFlow.value = false
            appNavigator.showSnack(
                throwable.message
                    ?: appResources.getString(R.string.logbook_review_error_send),
                SnackBarType.RED
            )
        }
        viewModelScope.launch(handler) {
            // Set inside the coroutine, so isSubmitting only turns true once the coroutine starts
            // running.
            isLoadingFlow.value = true
            try {
                reviewRepository.addReview(logbookId, ratingsSnapshot)
                appNavigator.showSnack(
                    appResources.getString(R.string.logbook_review_success_send),
                    SnackBarType.GREEN
                )
                // Dismissal happens only after addReview returns and the success snack is shown.
                _dismissEvent.tryEmit(Unit)
            } finally {
                isLoadingFlow.value = false
            }
        }
    }

    private fun onRemindLaterClick() {
        if (isSubmitting) return
        // Unlike the send handler, this one also dismisses, so a failed postpone still closes the
        // screen after the red snack.
        val handler = CoroutineExceptionHandler { _, throwable ->
            isLoadingFlow.value = false
            appNavigator.showSnack(
                throwable.message
                    ?: appResources.getString(R.string.logbook_review_error_send),
                SnackBarType.RED
            )
            _dismissEvent.tryEmit(Unit)
        }
        viewModelScope.launch(handler) {
            isLoadingFlow.value = true
            try {
                reviewRepository.remindLater(logbookId)
                _dismissEvent.tryEmit(Unit)
            } finally {
                isLoadingFlow.value = false
            }
        }
    }

    /**
     * Closes without any repository call, and any entered ratings are not sent.
     */
    fun onCloseClick() {
        _dismissEvent.tryEmit(Unit)
    }

    /**
     * The when is exhaustive over the enum, so adding a param forces a matching title here and a
     * description below.
     */
    private fun ratingTitle(param: LogbookReviewParam): String = when (param) {
        LogbookReviewParam.COMFORT -> appResources.getString(
            R.string.logbook_review_param_comfort_title
        )
        LogbookReviewParam.RELIABILITY -> appResources.getString(
            R.string.logbook_review_param_reliability_title
        )
        LogbookReviewParam.PROFITABILITY -> appResources.getString(
            R.string.logbook_review_param_profitability_title
        )
        LogbookReviewParam.VEHICLE_HANDLING -> appResources.getString(
            R.string.logbook_review_param_vehicle_handling_title
        )
    }

    private fun ratingDescription(param: LogbookReviewParam): String = when (param) {
        LogbookReviewParam.COMFORT -> appResources.getString(
            R.string.logbook_review_param_comfort_description
        )
        LogbookReviewParam.RELIABILITY -> appResources.getString(
            R.string.logbook_review_param_reliability_description
        )
        LogbookReviewParam.PROFITABILITY -> appResources.getString(
            R.string.logbook_review_param_profitability_description
        )
        LogbookReviewParam.VEHICLE_HANDLING -> appResources.getString(
            R.string.logbook_review_param_vehicle_handling_description
        )
    }

    /**
     * One snapshot of a button's text, style and click action, emitted as a whole through the
     * button flows.
     */
    data class ButtonState(
        val text: String,
        val type: ProfileActionButtonDataType,
        val onClick: () -> Unit
    )

    /**
     * Tracks which step is shown, so the send button is only rebuilt during REVIEW.
     */
    private enum class State { INTRO, REVIEW }
}
