/*
 * Shows a developer bottom sheet whose rows each run one test action: opening a screen or sheet
 * through AppNavigator, forcing an MTaskService refresh, or switching Home stories between mock
 * and API data. The rows live in itemsSection, which is built when the property initializes; the
 * init block then puts that section into the inherited adapter. Rows that open another sheet use
 * dismissThen, so the new sheet appears only after this one has closed. The other rows start their
 * action and dismiss at once. Collaborators are resolved from Koin.
 */
package com.alvetec.ui.dialog

import android.content.Context
import com.alvetec.R
import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.alvetec.domain.domain.model.onboarding.OnboardingStoryType
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.domain.repositories.onboarding.OnboardingStoriesAssetLoader
import com.alvetec.domain.repositories.onboarding.OnboardingStoriesDevOverrides
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.dialogs.BottomAlertDialogChoiceItem
import com.alvetec.ui.adapter.dialogs.BottomSheetDialogHeaderDragger
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Bottom sheet dev menu with panels for testing features
 */
class DevMenuDialog : BaseGroupieBottomSheetAlertDialog(), KoinComponent {

    /**
     * Resolved lazily from Koin on first access, which here means the first tap on a row that
     * navigates.
     */
    private val appNavigator: AppNavigator by inject()

    /**
     * Only touched by the forced-refresh row, so it is not resolved unless that row is tapped.
     */
    private val mTaskService: MTaskService by inject()

    /**
     * Used after the stories flag is flipped, so Home reloads with the new setting.
     */
    private val eventBusEmitter: SingleEventBusEmitter by inject()

    /** Scope not tied to the dialog lifecycle, so launched work survives dismiss(). */
    private val devScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Rows appear in the order of the add calls, between a dragger header and top and bottom
     * spacers; the id values do not follow that order (15 follows 4, and 14 and 13 follow 9).
     */
    val itemsSection = Section().apply {

        setHeader(BottomSheetDialogHeaderDragger(needToShowDragger = true))
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))

        // Typical row: navigate, then dismiss. The safe call on dialog does nothing when no dialog
        // window exists yet.
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 1,
                    name = "Тест сообщений рейсклера",
                    nameColor = R.color.colorTextPrimary
                ),
                onChoice = {
                    appNavigator.toTestMessagesRecycler()
                    dialog?.dismiss()
                }
            )
        )
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 2,
                    name = "Тест MotoMessageTextWithInfoView",
                    nameColor = R.color.colorTextPrimary
                ),
                onChoice = {
                    appNavigator.toTestMessageTextWithInfo()
                    dialog?.dismiss()
                }
            )
        )
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 3,
                    name = "FCM token",
                    nameColor = R.color.colorTextPrimary
                ),
                onChoice = {
                    appNavigator.toDevFcmToken()
                    dialog?.dismiss()
                }
            )
        )
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 4,
                    name = "Design system: Groupie items",
                    nameColor = R.color.colorTextPrimary,
                    subTitle = "Groups → items + search",
                    subTitleColor = R.color.colorTextSecondary
                ),
                onChoice = {
                    appNavigator.toDesignSystemRecyclerItems()
                    dialog?.dismiss()
                }
            )
        )
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 15,
                    name = "Icons catalog (все ic_*)",
                    nameColor = R.color.colorTextPrimary,
                    subTitle = "5 columns + filter by name",
                    subTitleColor = R.color.colorTextSecondary
                ),
                onChoice = {
                    appNavigator.toDevIconsCatalog()
                    dialog?.dismiss()
                }
            )
        )
        // Opens the review dialog with a logbook id of 0 and a fixed title rather than a real
        // logbook.
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 5,
                    name = "Logbook review dialog (debug)",
                    nameColor = R.color.colorTextPrimary,
                    subTitle = "Open with dummy logbookId=0",
                    subTitleColor = R.color.colorTextSecondary
                ),
                onChoice = {
                    appNavigator.showLogbookReviewDialog(0, "Test Logbook")
                    dialog?.dismiss()
                }
            )
        )
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 6,
                    name = "MTasks: open task list",
                    nameColor = R.color.colorTextPrimary
                ),
                onChoice = {
                    appNavigator.toOnboardingTasksList("user")
                    dialog?.dismiss()
                }
            )
        )
        // launch returns at once, so dismiss on the next line does not wait for updateData. With
        // Main.immediate from the click thread, the coroutine runs inline until its first
        // suspension. The SupervisorJob keeps a failure from cancelling the scope for later taps.
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 7,
                    name = "MTasks: force updateData()",
                    nameColor = R.color.colorTextPrimary
                ),
                onChoice = {
                    devScope.launch { mTaskService.updateData() }
                    dialog?.dismiss()
                }
            )
        )
        // Shows the sheet and dismisses in the same tap, unlike the welcome row below, which waits
        // for the dismiss to finish.
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 8,
                    name = "MTasks: mock rich sheet",
                    nameColor = R.color.colorTextPrimary
                ),
                onChoice = {
                    appNavigator.showOnboardingTaskRichSheet(
                        0,
                        title = "Profile updated!",
                        body = "You've earned 30 MPoints",
                        mPoints = 30
                    )
                    dialog?.dismiss()
                }
            )
        )
        // Waits for this sheet to finish dismissing before showing the next sheet, so the two
        // bottom sheets are never open together.
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 9,
                    name = "MTasks: Welcome rich sheet (+50)",
                    nameColor = R.color.colorTextPrimary,
                    subTitle = "Sign up completion — Figma 352-39888",
                    subTitleColor = R.color.colorTextSecondary
                ),
                onChoice = {
                    dismissThen {
                        // The first argument is 1 here and 0 in the mock row above; the body text
                        // is split only for line length.
                        appNavigator.showOnboardingTaskRichSheet(
                            1,
                            title = "Welcome to Alvetec",
                            body = "You've successfully signed up and received 50 MPoints. " +
                                "Use them to promote your profile, logbooks, or posts and get noticed faster.",
                            mPoints = 50
                        )
                    }
                }
            )
        )
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 14,
                    name = "Onboarding: welcome flow",
                    nameColor = R.color.colorTextPrimary,
                    subTitle = "RedesignOnboardingFragment (6 pages)",
                    subTitleColor = R.color.colorTextSecondary
                ),
                onChoice = {
                    dismissThen { appNavigator.toOnboarding() }
                }
            )
        )
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 13,
                    name = "Home: промо-шторка логбука",
                    nameColor = R.color.colorTextPrimary,
                    subTitle = "Create your first vehicle logbook — без нового аккаунта",
                    subTitleColor = R.color.colorTextSecondary
                ),
                onChoice = {
                    dismissThen { appNavigator.showCreateLogbookPromoSheet() }
                }
            )
        )
        // The flag lives outside this dialog, so it stays set after the sheet closes until the
        // next row turns it off. It is set before refreshFeed so the reload reads the new value.
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 10,
                    name = "Home stories: mock on Home (samples JSON)",
                    nameColor = R.color.colorTextPrimary,
                    subTitle = "3 stories from dev/stories_response_200.json, POST view skipped",
                    subTitleColor = R.color.colorTextSecondary
                ),
                onChoice = {
                    OnboardingStoriesDevOverrides.useMockStories = true
                    eventBusEmitter.refreshFeed()
                    dialog?.dismiss()
                }
            )
        )
        // Mirror of the row above: it clears the flag first, then asks the feed to reload.
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 11,
                    name = "Home stories: use API (off mock)",
                    nameColor = R.color.colorTextPrimary
                ),
                onChoice = {
                    OnboardingStoriesDevOverrides.useMockStories = false
                    eventBusEmitter.refreshFeed()
                    dialog?.dismiss()
                }
            )
        )
        // Loads stories from app assets using the Context held by Koin. If the list is empty, it
        // builds a single VEHICLE_LOGBOOKS story in place with id 0 and no media, so the viewer
        // always gets one story.
        add(
            BottomAlertDialogChoiceItem(
                choice = BottomSheetChoiceItem(
                    id = 12,
                    name = "Home stories: open viewer (mock)",
                    nameColor = R.color.colorTextPrimary,
                    subTitle = "First story from samples JSON",
                    subTitleColor = R.color.colorTextSecondary
                ),
                onChoice = {
                    val stories = OnboardingStoriesAssetLoader.load(get<Context>())
                    val story = stories.firstOrNull()
                        ?: OnboardingStory(
                            id = 0,
                            type = OnboardingStoryType.VEHICLE_LOGBOOKS,
                            title = "Start your vehicle logbook",
                            description = "A logbook is the core of your Alvetec experience.",
                            mediaUrls = emptyList()
                        )
                    appNavigator.showOnboardingStoryViewer(story)
                    dialog?.dismiss()
                }
            )
        )
        setFooter(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
    }

    /**
     * Runs after itemsSection is initialized, because that property is declared above. Clearing
     * first leaves the adapter holding only this section.
     */
    init {
        adapter.clear()
        adapter.add(itemsSection)
    }

    /**
     * Runs action once the dialog window has closed. With no dialog, nothing needs to close, so
     * action runs immediately.
     */
    private fun dismissThen(action: () -> Unit) {
        // A local copy lets the null check smart-cast and keeps the listener and dismiss on the
        // same dialog instance.
        val d = dialog
        if (d == null) {
            action()
            return
        }
        // Replaces the dialog's dismiss listener; the listener removes itself before running
        // action, so a later dismiss will not run action again.
        d.setOnDismissListener {
            d.setOnDismissListener(null)
            action()
        }
        d.dismiss()
    }
}
