/*
 * Shows the app settings screen as a fixed Groupie list, keeps the theme row's label matched to
 * the stored night mode, and sends taps either to navigator routes or to confirmation bottom
 * sheets. On construction it emits the title and back icon, installs the list, then reads the
 * saved mode into the theme row. Picking a theme stores the mode, refreshes the row and applies
 * the theme through the navigator. Confirming log out runs the logout use case, publishes a null
 * author and then reports success to the navigator, in that order.
 */
package com.alvetec.ui.fragment.redesign.settings

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.usecase.settings.SettingsUseCase
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.redesign.TextFootLine11Item
import com.alvetec.ui.adapter.settings.RedesignSettingsDividerItem
import com.alvetec.ui.adapter.settings.RedesignSettingsItemItem
import com.alvetec.ui.adapter.settings.RedesignSettingsItemWithValueItem
import com.alvetec.ui.adapter.settings.RedesignSettingsSectionHeaderItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Group
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The shared author flow is only written here, with null after a successful logout, so its
 * collectors learn that no author is signed in.
 */
class RedesignAppSettingsVm(
    private val appNavigator: AppNavigator,
    private val settingsUseCase: SettingsUseCase,
    private val currentAuthorChannel: MutableSharedFlow<Author?>
) : BaseGroupieViewModel(), IRedesignAppSettingsVm {

    /**
     * Held as a field so that loadData can change value and valueName on this same instance, which
     * is also inside settingsItems, and redraw it without rebuilding the list.
     */
    private val themeItem: RedesignSettingsItemWithValueItem = RedesignSettingsItemWithValueItem(
        "Theme settings",
        null,
        null,
        null,
        endIcon = R.drawable.ic_pack_setting_forward,
        onClickListener = { changeThemeItem() }
    )

    /**
     * List order is the on-screen order. The EmptySpaceItem and divider entries only add spacing
     * and separators. The list is built once, and only the theme row changes later.
     */
    private val settingsItems: List<Group> = listOf(
        RedesignSettingsSectionHeaderItem("GENERAL SETTINGS"),
        EmptySpaceItem(R.dimen.redesign_default_margin_1_4),

        themeItem,
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Push notifications",
            "How you receive notifications",
            endIcon = R.drawable.ic_pack_setting_forward,
            onClickListener = { appNavigator.toNotificationsAppSettings() },
        ),

        EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
        EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsSectionHeaderItem("USEFUL INFORMATION"),
        EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Contact us",
            null,
            endIcon = R.drawable.ic_pack_setting_forward,
            onClickListener = { appNavigator.toContactUs() },
        ),
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Terms of service",
            null,
            endIcon = R.drawable.ic_pack_setting_forward,
            onClickListener = { appNavigator.toTermsOfService() },
        ),
        RedesignSettingsDividerItem(R.dimen.redesign_default_margin_1_4),
        EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Cookie policy",
            null,
            endIcon = R.drawable.ic_pack_setting_forward,
            onClickListener = { appNavigator.toCookiePolicy() },
        ),
        EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
        EmptySpaceItem(R.dimen.redesign_default_margin),
        EmptySpaceItem(R.dimen.redesign_default_margin_1_4),
        RedesignSettingsItemItem(
            "Log out",
            null,
            null,
            onClickListener = this::onDeleteProfileClick,
            textColorResId = R.color.colorTextNegative,
        ),
        EmptySpaceItem(R.dimen.redesign_default_margin),
        TextFootLine11Item("4.3.2.11-stage (83)")
    )

    init {
        // Emitting to these flows can suspend, so it runs in a coroutine, while the list setup
        // below runs at once.
        viewModelScope.launch {
            titleFlow.emit("App settings")
            navIconResFlow.emit(R.drawable.ic_navigation_back)
        }
        // The list is installed before loadData so the theme row is already in the section when
        // notifyChanged asks it to redraw.
        screenSection.replaceAll(settingsItems)
        loadData()
    }

    private fun loadData() {
        // There is no else branch: a stored mode other than these three leaves the row's value and
        // name as they were, which at first is null.
        when (settingsUseCase.nightMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> {
                themeItem.value = AppCompatDelegate.MODE_NIGHT_NO
                themeItem.valueName = "Light theme"
            }
            AppCompatDelegate.MODE_NIGHT_YES -> {
                themeItem.value = AppCompatDelegate.MODE_NIGHT_YES
                themeItem.valueName = "Dark theme"
            }
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                themeItem.value = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                themeItem.valueName = "System theme"
            }
        }
        // Makes Groupie rebind the row so the new valueName is shown.
        themeItem.notifyChanged()
    }

    private fun changeThemeItem() {
        // Read each time the sheet opens, so at most one of the three choices is marked selected,
        // and none is marked when the stored mode is some other value.
        val currentTheme = settingsUseCase.nightMode
        val light = BottomSheetChoiceItem(
            1,
            R.drawable.ic_pack_theme_light,
            null,
            name = "Light theme",
            nameColor = R.color.colorTextPrimary,
            isSelected = currentTheme == AppCompatDelegate.MODE_NIGHT_NO
        )
        val dark = BottomSheetChoiceItem(
            2,
            R.drawable.ic_pack_theme_dark,
            null,
            name = "Dark theme",
            nameColor = R.color.colorTextPrimary,
            isSelected = currentTheme == AppCompatDelegate.MODE_NIGHT_YES
        )
        val system = BottomSheetChoiceItem(
            3,
            R.drawable.ic_pack_theme_system,
            null,
            name = "System theme",
            nameColor = R.color.colorTextPrimary,
            isSelected = currentTheme == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        )
        // Ids 1, 2 and 3 only need to be distinct, since each is compared with its own item's id.
        // For example, picking id 2 calls setTheme with MODE_NIGHT_YES. Any other id is ignored.
        val listener = object : BottomSheetChoiceListener {
            override fun onChoice(choice: BottomSheetChoiceItem) {
                when (choice.id) {
                    light.id -> setTheme(AppCompatDelegate.MODE_NIGHT_NO)
                    dark.id -> setTheme(AppCompatDelegate.MODE_NIGHT_YES)
                    system.id -> setTheme(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        }
        appNavigator.showBottomSheetChoiceDialog(
            title = null,
            choices = listOf(light, dark, system),
            listener = listener
        )
    }

    /**
     * The mode is stored first so that loadData reads the new value. For example, choosing Dark
     * stores MODE_NIGHT_YES, the row then shows "Dark theme", and only after that is the theme
     * applied.
     */
    private fun setTheme(theme: Int) {
        settingsUseCase.nightMode = theme
        loadData()
        appNavigator.applyTheme(theme)
    }

    /**
     * The Log out row calls this, and it only opens the confirmation sheet.
     */
    private fun onDeleteProfileClick() {
        onLogOut()
    }

    private fun onLogOut() {
        val logoutItem = BottomSheetChoiceItem(
            1,
            null,
            null,
            name = "Log out",
            nameColor = R.color.colorTextNegative
        )
        // The sheet has a single choice, and logout runs only when that choice is picked.
        appNavigator.showBottomSheetChoiceDialog(
            title = "Log out",
            subTitle = "Are you sure you want to log out of your account?",
            choices = listOf(logoutItem),
            listener = object : BottomSheetChoiceListener {
                override fun onChoice(choice: BottomSheetChoiceItem) {
                    when (choice.id) {
                        logoutItem.id -> onLogoutConfirm()
                    }
                }
            }
        )
    }

    private fun onLogoutConfirm() {
        // Errors go to backErrorHandler. If logout throws, the null author is not emitted and the
        // navigator is not told of success.
        viewModelScope.launch(backErrorHandler) {
            settingsUseCase.logout()
            // Sent only after logout returns, so collectors never see the author cleared while
            // logout is still in progress.
            currentAuthorChannel.emit(null)
            appNavigator.onLogoutSuccess()
        }
    }
}
