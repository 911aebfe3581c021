/*
 * Builds the account settings screen as a Groupie list and keeps its rows in step with the current
 * author's profile. init(slug) fills the screen section with a fixed row list, in which the
 * verification and password Sections start empty and get their rows once the profile loads, then
 * fetches the profile and the blocked-author count. Event bus collectors started in the
 * constructor redo those loads when other screens unblock authors, request verification, refresh
 * the profile or change profile details. Click handlers go through AppNavigator, and some first
 * register a result listener under a string code so the value returned by the next screen can
 * update a row's subtitle. init must run before any profile load does anything, because
 * loadProfile skips its work while slug is null.
 */
package com.alvetec.ui.fragment.redesign.settings

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBus
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.author.AuthorVerificationStatus
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.domain.repository.poster.AuthorRepository
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.settings.RedesignSettingsDividerItem
import com.alvetec.ui.adapter.settings.RedesignSettingsItemItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Relies on BaseGroupieViewModel for screenSection, titleFlow, isLoadingFlow and the
 * snackBarErrorHandler and backErrorHandler coroutine handlers used below.
 */
class RedesignSettingsVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val settingsUseCase: SettingsUseCase,
    private val authorRepo: RedesignAuthorRepo,
    private val repository: AuthorRepository,
    private val eventBus: SingleEventBus
) : BaseGroupieViewModel(), IRedesignSettingsVm {

    /**
     * Its subtitle starts empty and is filled with the address from the profile details or from
     * the change-email screen's result.
     */
    val emailItem = RedesignSettingsItemItem(
        "Email change", "", R.drawable.ic_pack_setting_forward, ::onChangeEmailClick
    )

    val blockedAuthorsItem = RedesignSettingsItemItem(
        "Blocked authors and pages", "", R.drawable.ic_pack_setting_forward, ::onBlockedAuthorsClick
    )

    val verificationItem = RedesignSettingsItemItem(
        "Request verification",
        "Get verification badge next to your username",
        R.drawable.ic_pack_setting_forward,
        ::onVerificationClick
    )

    /**
     * Shown in place of verificationItem while the status is being_checked. Tapping it only shows
     * a snack and does not navigate.
     */
    val verificationCheckedItem = RedesignSettingsItemItem(
        "Request verification",
        "The request is under review",
        R.drawable.ic_pack_setting_forward, onClickListener = { appNavigator.showSnack("The verification request is being processed", SnackBarType.GRAY) })

    /**
     * An empty placeholder in settingsItems; initSettingsForProfile fills it with a verification
     * row plus divider for some statuses only.
     */
    val verificationSection = Section()

    /**
     * "0 services" is shown until initSettingsForProfileDetails replaces it with the plural count
     * of connected services.
     */
    val socialsItem = RedesignSettingsItemItem(
        "Authorization settings", "0 services", R.drawable.ic_pack_setting_forward, onClickListener = { appNavigator.toSettingsSocials() })

    val crossPostingItem = RedesignSettingsItemItem(
        "Crossposting",
        "Link social media accounts to import your posts to Alvetec",
        R.drawable.ic_pack_setting_forward, onClickListener = { onCrosspostingClicked() })

    /**
     * Holds at most one of the two password rows. Because it hides when empty, its footer divider
     * also stays hidden until profile details arrive.
     */
    val passwordSection = Section().apply {
        setFooter(RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4))
        setHideWhenEmpty(true)
    }

    private val passwordChangeItem = RedesignSettingsItemItem(
        "Password change", null, R.drawable.ic_pack_setting_forward, onClickListener = { appNavigator.toChangePassword() })

    private val passwordCreateItem = RedesignSettingsItemItem(
        "Password create", null, R.drawable.ic_pack_setting_forward, onClickListener = { appNavigator.toPasswordCreate("") })

    /**
     * The order here is the on-screen order. Rows kept in fields are the same instances placed in
     * this list, so changing their subtitle and calling notifyChanged updates the visible row.
     */
    private val settingsItems = listOf<Group>(
        RedesignSettingsSectionHeaderItem("Main information"),
        RedesignSettingsItemItem(
            "Profile details", "First and last name, username, bio, etc.", R.drawable.ic_pack_setting_forward, onClickListener = { appNavigator.toSettingsPersonal() }),
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Profile appearance", "Edit profile avatar", R.drawable.ic_pack_setting_forward, ::onChangeAvatarClicked
        ),
        EmptySpaceItem(R.dimen.redesign_default_margin),
        RedesignSettingsSectionHeaderItem("Profile management"),
        RedesignSettingsItemItem(
            "Push notifications", "How you receive notifications", R.drawable.ic_pack_setting_forward, onClickListener = { appNavigator.toNotificationsSettings() }),
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        blockedAuthorsItem,
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        verificationSection,
        emailItem,
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        passwordSection,
        socialsItem,
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        crossPostingItem,
        EmptySpaceItem(R.dimen.redesign_default_margin),
        RedesignSettingsItemItem(
            "Delete account", "Account will be deleted permanently", null, ::onDeleteProfileClick
        )
    )

    /**
     * Clearing first keeps a repeated init from duplicating rows. slug is assigned before
     * loadProfile because loadProfile reads it.
     */
    override fun init(slug: String) {
        screenSection.clear()
        screenSection.addAll(settingsItems)

        this.slug = slug

        loadProfile()
        loadBlockedAuthors()
    }

    private var slug: String? = null

    /**
     * Each collector lives as long as viewModelScope. The load functions start their own
     * coroutines and return at once, so collectLatest cancelling a block does not cancel a fetch
     * already started.
     */
    init {
        viewModelScope.launch {
            titleFlow.emit("Edit profile")
        }

        viewModelScope.launch {
            eventBus.onAuthorUnblockedEvent.collectLatest { loadBlockedAuthors() }
        }

        viewModelScope.launch {
            eventBus.onVerificationRequestedEvent.collectLatest {
                loadProfile()
            }
        }

        viewModelScope.launch {
            eventBus.onRefreshCurrentProfileEvent.collectLatest { loadProfile() }
        }

        viewModelScope.launch {
            // The event carries the details, so they are applied directly without a network
            // request.
            eventBus.onCurrentProfileDetailsChangedEvent.collectLatest { details ->
                initSettingsForProfileDetails(details)
            }
        }
    }

    /**
     * Besides the base behaviour, this clears the loading flag that onVerificationClick and
     * onDeleteAccountConfirm set to true before calls that can fail midway.
     */
    override fun loadingClearAfterErrorActions() {
        super.loadingClearAfterErrorActions()
        viewModelScope.launch { isLoadingFlow.emit(false) }
    }

    /**
     * Errors go to snackBarErrorHandler. The verification rows are always updated, but details are
     * applied only when they are UserDetails; otherwise the coroutine just ends.
     */
    private fun loadProfile() {
        slug?.let { slug ->
            viewModelScope.launch(snackBarErrorHandler) {
                authorRepo.getFullUserInfoBySlug(slug).also { author ->
                    initSettingsForProfile(author.author)
                    (author.details as? UserDetails)?.also {
                        initSettingsForProfileDetails(it)
                    } ?: return@launch
                }

            }
        }
    }

    /**
     * not_checked and rejected show the request row, and being_checked shows the under-review row.
     * confirmed and UNKNOWN leave the section as it was, so it stays empty unless an earlier call
     * filled it.
     */
    private fun initSettingsForProfile(author: Author) {
        Log.d("APP_TAG", "initSettingsForProfile: author ${author.verificationStatus}")
        when (author.verificationStatus) {
            AuthorVerificationStatus.not_checked,
            AuthorVerificationStatus.rejected -> {
                verificationSection.clear()
                verificationSection.add(verificationItem)
                verificationSection.add(RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4))
            }
            AuthorVerificationStatus.being_checked -> {
                verificationSection.clear()
                verificationSection.add(verificationCheckedItem)
                verificationSection.add(RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4))
            }
            AuthorVerificationStatus.confirmed,
            AuthorVerificationStatus.UNKNOWN -> {
            }
        }
    }

    /**
     * Clearing passwordSection first keeps it to one row across repeated calls. A null email
     * leaves the previous subtitle in place.
     */
    private fun initSettingsForProfileDetails(details: UserDetails) {
        passwordSection.clear()

        details.email?.also {
            emailItem.subtitle = it
            emailItem.notifyChanged()
        }
        // Only entries whose connected flag is set are counted, and a null map gives 0. For
        // example, three entries with two connected give socialsNum 2, which is passed both as the
        // plural quantity and as the format argument.
        val socialsNum = details.socialInfo?.values?.filter { it.connected }?.size ?: 0
        socialsItem.subtitle = appResources.getQuantityString(R.plurals.services_count, socialsNum, socialsNum)
        socialsItem.notifyChanged()

        if (details.is_password_filled)
            passwordSection.add(passwordChangeItem) else
            passwordSection.add(passwordCreateItem)
    }

    /**
     * Only page 1 is requested, and the subtitle counts the items on that page: a page with 5
     * items gives "5 blocked".
     */
    private fun loadBlockedAuthors() {
        viewModelScope.launch(backErrorHandler) {
            repository.getBlockedAuthors(1).also {
                blockedAuthorsItem.subtitle = "${it.items.size} blocked"
                blockedAuthorsItem.notifyChanged()
            }
        }
    }

    /**
     * The guard in AppNavigator decides whether onProfileDelete runs at all.
     */
    private fun onDeleteProfileClick() {
        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            onProfileDelete()
        }
    }

    /**
     * Deletion needs two confirmations: picking choice id 1 in the bottom sheet opens an alert,
     * and only its positive button calls onDeleteAccountConfirm.
     */
    private fun onProfileDelete() {
        appNavigator.showBottomSheetChoiceDialog(
            title = "Your profile will be permanently deleted without the possibility of recovery",
            choices = listOf(
                BottomSheetChoiceItem(
                    1,
                    null,
                    null,
                    "Delete profile",
                    R.color.colorTextNegative
                )
            ),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    if (choice.id == 1) appNavigator.showDeleteAlertDialog {
                        setTitle("Delete profile")
                            .setMessage("Are you sure you want to delete your profile?")
                            .setPositiveButton(R.string.delete_dialog_positive) { _, _ ->
                                onDeleteAccountConfirm()
                            }
                            .setNegativeButton(R.string.delete_dialog_negative, null)
                    }
                }
            })
    }


    /**
     * If deleteAccount throws, the steps after it are skipped and the error goes to
     * backErrorHandler. Navigation to the logged-out state happens only after a successful delete.
     */
    private fun onDeleteAccountConfirm() {
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)
            authorRepo.deleteAccount()
            isLoadingFlow.emit(false)
            appNavigator.onLogoutSuccess()
        }
    }

    /**
     * If there is no current author or the author has no slug, nothing happens.
     */
    private fun onChangeAvatarClicked() {
        viewModelScope.launch(backErrorHandler) {
            settingsUseCase.getCurrentAuthor()?.also {
                it.slug?.also { appNavigator.toSettingsAvatar(it) }
            }
        }
    }

    /**
     * Same lookup as onChangeAvatarClicked: a missing author or slug means no navigation.
     */
    private fun onCrosspostingClicked() {
        viewModelScope.launch(backErrorHandler) {
            settingsUseCase.getCurrentAuthor()?.also {
                it.slug?.also { appNavigator.toSettingsCrossposting(it) }
            }
        }
    }

    /**
     * The spinner is hidden before the hidden-user snack so it does not stay on screen. The slug
     * passed on comes from a fresh getMyProfile call, not from the stored slug.
     */
    private fun onVerificationClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            if (authorRepo.isHiddenUsable()) {
                isLoadingFlow.emit(false)
                appNavigator.showSnackHiddenUserErrorSnack()
                return@launch
            }
            authorRepo.getMyProfile().also { author ->
                isLoadingFlow.emit(false)
                appNavigator.toVerification(author.slug)
            }
        }
    }

    /**
     * A hidden user gets a snack, and missing cached details end the handler silently. Users who
     * have a password go straight to the email change; others are offered password creation first
     * through a one-choice bottom sheet.
     */
    private fun onChangeEmailClick() {
        viewModelScope.launch(snackBarErrorHandler) {
            if (authorRepo.isHiddenRedactAble()) {
                appNavigator.showSnackHiddenUserErrorSnack()
                return@launch
            }
            val userDetails = authorRepo.getMyCachedUserDetails() ?: return@launch
            if (userDetails.is_password_filled)
                startEmailChange() else
                appNavigator.showBottomSheetChoiceDialog(
                    title = "Change email",
                    subTitle = "To change your email adress, you need to create a Alvetec password first",
                    listOf(
                        BottomSheetChoiceItem(
                            1,
                            null,
                            null,
                            "Change email",
                            R.color.colorTextPrimary
                        )
                    ),
                    object : BottomSheetChoiceListener {
                        override fun onChoice(choice: BottomSheetChoiceItem) {
                            if (choice.id == 1) startChangePasswordFlow()
                        }
                    })
        }
    }

    /**
     * The listener is registered before navigating so the change-email screen's result is caught.
     * Only a String result replaces the email subtitle, and nothing happens while slug is null.
     */
    private fun startEmailChange() {
        slug?.also { slug ->
            val code = "CHANGE_EMAIL_RESULT_CODE"
            appNavigator.setResultListener(code) {
                (it as? String)?.also {
                    emailItem.subtitle = it
                    emailItem.notifyChanged()
                }
            }
            appNavigator.toChangeEmail(code, slug)
        }
    }

    /**
     * The listener takes no action on its result. passwordSection changes only when
     * initSettingsForProfileDetails runs again.
     */
    private fun startChangePasswordFlow() {
            val code = "SETTING_CREATE_PASSWORD"
            appNavigator.setResultListener(code) {
                (it as? Long)?.also { }
            }
            appNavigator.toPasswordCreate(code)
    }

    /**
     * Any result from the blocked-authors screen, whatever its value, triggers a reload of the
     * blocked count.
     */
    private fun onBlockedAuthorsClick() {
        val code = "BLOCK_AUTHORS_RESULT_CODE"
        appNavigator.setResultListener(code) {
            loadBlockedAuthors()
        }
        appNavigator.toBlockedAuthors(code)
    }
}
