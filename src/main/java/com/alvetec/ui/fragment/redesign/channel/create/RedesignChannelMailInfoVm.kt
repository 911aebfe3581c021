/*
 * View model for one screen that either creates a channel or edits an existing one, chosen by
 * whether init receives a usable slug. The screen shows a fixed list of three input items under a
 * header, placed into screenSection at construction. Each edit reruns the base action-availability
 * check, and validateFields maps the current values to an active or fake-disabled action button.
 * In edit mode, init loads the channel and fills the items. The action click reads the items'
 * current values and either creates the channel and opens it, or saves the changes and goes back.
 */
package com.alvetec.ui.fragment.redesign.channel.create

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.author.ChannelDetails
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.domain.usecase.channels.ChannelsUseCase
import com.alvetec.domain.mtasks.MTaskCompletion
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.input.InputSelectorItem
import com.alvetec.ui.adapter.input.InputStringItem
import com.alvetec.ui.adapter.input.InputStringItemInputType
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.fragment.base.groupie.action.ActionButtonState
import com.alvetec.ui.fragment.base.groupie.action.BaseGroupieWithActionVm
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.utils.LATIN_REGEX_CHANNEL_NAME
import com.alvetec.ui.utils.LATIN_REGEX_WITH_SPACE
import com.alvetec.ui.utils.AlvetecInputFilter
import com.alvetec.ui.utils.formatDoubleSpacesAndDots
import com.xwray.groupie.Group
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

class RedesignChannelMailInfoVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val channelsUseCase: ChannelsUseCase,
    private val mTaskService: MTaskService
) : BaseGroupieWithActionVm(), IRedesignChannelMailInfoVm {

    /**
     * Starts with the create label and is switched to "Save changes" once an existing channel
     * starts loading in init.
     */
    override val actionNameFlow = MutableStateFlow("Create channel")

    /**
     * Null means create mode and non-null means edit mode; onActionClick branches on it and
     * updateChannel submits it as the key.
     */
    private var channelSlug: String? = null

    /**
     * Name input limited to 3..255 Latin letters, digits and spaces; for example "ab" fails the
     * length check, and the transformation trims anything past 255 characters.
     */
    private val channelNameItem = InputStringItem(
        hint = "Channel name",
        initValue = "",
        currentValue = "",
        inputType = InputStringItemInputType.TEXT_PERSONAL_NAME,
        inputFilters = listOf(AlvetecInputFilter(LATIN_REGEX_CHANNEL_NAME)),
        isEmptyValueAvaliable = false,
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = { value, errors ->
            if (!Pattern.compile("^[a-zA-Z0-9 ]*$").matcher(value).matches())
                errors.add("Please use only Latin letters, numbers and spaces")
            if (value.length < 3 || value.length > 255)
                errors.add("Please, enter the channel name")
        },
        transformations = { it.formatDoubleSpacesAndDots().take(255) }
    )

    /**
     * Lowercases the text, turns spaces into underscores and collapses pairs of them. "My  Chan"
     * becomes "my__chan" and then "my_chan". The "__" replacement runs once, so "a   b" ends as
     * "a__b".
     */
    private val channelShorNameItem = InputStringItem(
        hint = "Channel short name",
        initValue = "",
        currentValue = "",
        inputType = InputStringItemInputType.TEXT,
        inputFilters = listOf(AlvetecInputFilter(LATIN_REGEX_WITH_SPACE)),
        isEmptyValueAvaliable = false,
        afterTextChanged = { validateIsActionAvailable(items) },
        additionalValidations = { value, errors ->
            if (value.length < 3 || value.length > 255)
                errors.add("Length must be in 3-255")
        },
        // Short name is lowercased and spaces become underscores
        transformations = { it.lowercase(Locale.getDefault())
            .replace(" ", "_")
            .replace("__", "_")
            .formatDoubleSpacesAndDots()
            .take(255) }
    )

    /**
     * Not typed into directly: clicking opens a separate text screen through onDescriptionClick.
     * Its validation rejects a blank value or one over 150 characters.
     */
    private val descriptionItem = InputSelectorItem(
        "",
        "",
        -1L,
        null,
        "Description",
        null,
        ::onDescriptionClick,
        false,
        { value, errors ->
            if (value.isBlank() || value.length > 150)
                errors.add("Please, enter the channel description")
        }
    )

    override fun init(channelSlug: String?) {
        // A blank slug is treated like null, so it opens the screen in create mode.
        val tempSlug = if (channelSlug.isNullOrBlank()) null else channelSlug
        viewModelScope.launch {
            if (tempSlug == null)
                titleFlow.emit("Create new channel")
            else
                titleFlow.emit("Information about channel")
        }
        // Compares against the slug from the previous call so that re-initialising with the same
        // slug does not reload the data and overwrite the user's edits.
        val isSameChannel = this.channelSlug == tempSlug
        this.channelSlug = tempSlug
        tempSlug?.takeIf { !isSameChannel }?.let { slug ->
            viewModelScope.launch(backErrorHandler) {
                actionNameFlow.emit("Save changes")
                isLoadingFlow.emit(true)

                val channel = authorRepo.getFullChannelInfoBySlug(slug)
                // A missing or differently typed details object throws here; the exception goes to
                // backErrorHandler, and the fields are not filled.
                val channelDetails = channel.details as? ChannelDetails
                    ?: throw IllegalStateException("No channel details data for $slug")

                // Sets both initValue and currentValue so that the loaded data counts as the
                // starting value; notifyChanged redraws each row.
                channelNameItem.initValue = channelDetails.name
                channelNameItem.currentValue = channelDetails.name
                channelNameItem.notifyChanged()

                channelShorNameItem.initValue = channelDetails.slug
                channelShorNameItem.currentValue = channelDetails.slug
                channelShorNameItem.notifyChanged()

                descriptionItem.initValue = channel.generalInfo.description ?: ""
                descriptionItem.currentValue = channel.generalInfo.description ?: ""
                descriptionItem.notifyChanged()

                isLoadingFlow.emit(false)
                // Rechecks availability after the fields are filled, because loading does not
                // trigger afterTextChanged.
                validateIsActionAvailable(items)
            }
        }
    }

    /**
     * Uses the same limits as the item validations: name and short name 3..255 characters,
     * description non-blank and at most 150.
     */
    private fun validateFields() {
        val isNameValid = channelNameItem.currentValue.length in 3..255
        val isShortNameValid = channelShorNameItem.currentValue.length in 3..255
        val isDescriptionValid = descriptionItem.currentValue.isNotBlank() && descriptionItem.currentValue.length <= 150
        val isFieldsValid = isNameValid && isShortNameValid && isDescriptionValid

        viewModelScope.launch {
            if (isFieldsValid)
                // Pairs the state with the current time so that each emission differs from the
                // previous one, even when the button state is unchanged.
                actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.ACTIVE)
            else
                actionStateFlow.emit(System.currentTimeMillis() to ActionButtonState.FAKE_DISABLED)
        }
    }

    override fun onFakeActionClick() {
        super.onFakeActionClick()
        // Reruns validation over all items after the base handling.
        validateFields(items)
    }

    override fun onActionClick() {
        super.onActionClick()
        if (channelSlug == null)
            createChannel()
        else
            updateChannel()
    }

    private fun createChannel() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)

            // Every new channel is created with this single fixed category, whose id is -1.
            val defaultCategory = HandbookCategory(-1, "general", "General", "A channel", "channel", false)
            val createdChannel = channelsUseCase.createChannel(
                channelNameItem.currentValue, channelShorNameItem.currentValue, descriptionItem.currentValue, null, listOf(defaultCategory), emptyList()
            )
            // Reports the completion with the new channel's slug before leaving the screen.
            MTaskCompletion.afterChannelCreated(mTaskService, createdChannel.author.slug)

            isLoadingFlow.emit(false)
            // Pops this screen first, then opens the new channel, so going back from the channel
            // does not return to the form.
            appNavigator.back()
            appNavigator.navigateToChannel(createdChannel.author.slug)
        }
    }

    private fun updateChannel() {
        // In edit mode the slug should be set; if it is null, the method just navigates back
        // without sending anything.
        val slug = channelSlug ?: return onBackClick()
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            // Sends the stored slug as the key together with the edited short name, which may
            // differ from the stored slug.
            authorRepo.updateChannelInfo(
                slug,
                channelNameItem.currentValue,
                channelShorNameItem.currentValue,
                descriptionItem.currentValue
            )
            isLoadingFlow.emit(false)
            appNavigator.showSnack("Changes have been saved", SnackBarType.GREEN)
            onBackClick()
        }
    }

    internal fun onDescriptionClick() {
        val bioResultCode = "DESCRIPTION_RESULT_CODE"
        // The listener is registered before navigating so that it is in place when the text screen
        // returns its result. A result that is not a String is ignored.
        appNavigator.setResultListener(bioResultCode) {
            val newDescription = (it as? String) ?: return@setResultListener
            descriptionItem.currentValue = newDescription
            // Clears errors left over from an earlier failed check before the new value is shown.
            descriptionItem.clearErrors()
            descriptionItem.notifyChanged()
            validateIsActionAvailable(items)
        }
        appNavigator.toInputTextScreen(
            title = "Description",
            description = "Describe your channel in as much detail as possible",
            hint = "",
            initValue = descriptionItem.currentValue,
            resultCode = bioResultCode,
            minLength = 1,
            maxLength = 150
        )
    }

    /**
     * The list order sets the display order.
     */
    val items: List<Group> = listOf(
        RedesignSettingsSectionHeaderItem("INFORMATION ABOUT CHANNEL"),
        channelNameItem,
        channelShorNameItem,
        descriptionItem
    )

    /**
     * This block must stay below the items declaration, because initializers run in source order
     * and items would still be null above it.
     */
    init {
        screenSection.clear()
        screenSection.addAll(items)
    }
}
