/*
 * Drives a Groupie-based screen of onboarding tasks: rebuild() reads progress and tasks from
 * MTaskService and refills three fixed sections, with an optional chip row that narrows the list
 * by category. rebuild() runs on every tasksUpdatedFlow emission, after init(), after a
 * pull-to-refresh and after each chip tap. The mutable context and selectedChip fields are shared
 * by rebuild() and the click callbacks, so each rebuild reflects their current values.
 */
package com.alvetec.ui.fragment.redesign.mtasks

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.onboarding.OnboardingTask
import com.alvetec.domain.domain.model.onboarding.OnboardingTaskCategory
import com.alvetec.domain.mtasks.MTaskService
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.adapter.mtasks.OnboardingTaskItem
import com.alvetec.ui.adapter.mtasks.OnboardingTasksHeaderItem
import com.alvetec.ui.adapter.redesign.SelectableChipsItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import com.xwray.groupie.Group
import com.xwray.groupie.Section
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

/**
 * View model backing the onboarding tasks list screen. Builds the screen from
 * the current onboarding task progress, optionally filtered by category chip.
 */
class OnboardingTasksListVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val mTaskService: MTaskService,
    private val ctaNavigator: OnboardingTaskCtaNavigator
) : BaseGroupieViewModel() {
    /**
     * These three sections are attached to screenSection once and later only have their contents
     * replaced, so header, chips, spacer and tasks keep a fixed order.
     */
    private val headerSection = Section()
    private val chipsSection = Section()
    private val tasksSection = Section()
    /**
     * The selection is held as the displayed label, and categoryForChip maps labels back to
     * categories.
     */
    private var selectedChip: String = appResources.getString(R.string.mtasks_chip_all)
    private var context: OnboardingTasksContext = OnboardingTasksContext.USER

    /**
     * Lets ensureStructure clear and lay out screenSection only on the first rebuild; later
     * rebuilds leave the layout alone.
     */
    private var structureReady = false

    init {
        viewModelScope.launch {
            // This can fire before init() is called, in which case the list is built with the USER
            // context and the "all" chip.
            mTaskService.tasksUpdatedFlow.collectLatest {
                rebuild()
            }
        }
    }

    /**
     * Resets the chip to the context default, so any earlier chip selection is discarded.
     */
    fun init(contextArg: OnboardingTasksContext) {
        context = contextArg
        selectedChip = defaultChipForContext()
        rebuild()
    }

    override fun onRefresh() {
        viewModelScope.launch {
            isLoadingFlow().emit(true)
            // Failures are swallowed so the loading flag is always cleared and the list is rebuilt
            // from whatever data the service already holds.
            runCatching { mTaskService.updateData() }
            isLoadingFlow().emit(false)
            rebuild()
        }
    }

    private fun defaultChipForContext(): String = when (context) {
        OnboardingTasksContext.USER -> appResources.getString(R.string.mtasks_chip_all)
        OnboardingTasksContext.LOGBOOK -> appResources.getString(R.string.mtasks_chip_logbook)
        OnboardingTasksContext.CHANNEL -> appResources.getString(R.string.mtasks_chip_channel)
    }

    /**
     * The "all" label matches no branch and yields null, which is passed unchanged to
     * progressForCategory and taskListByCategory.
     */
    private fun categoryForChip(chip: String): OnboardingTaskCategory? = when (chip) {
        appResources.getString(R.string.mtasks_chip_profile) -> OnboardingTaskCategory.USER
        appResources.getString(R.string.mtasks_chip_logbook) -> OnboardingTaskCategory.LOGBOOK
        appResources.getString(R.string.mtasks_chip_channel) -> OnboardingTaskCategory.CHANNEL
        else -> null
    }

    private fun ensureStructure() {
        if (structureReady) return
        // Drops the footer and any items the base class placed in screenSection before adding this
        // screen's layout.
        screenSection.removeFooter()
        screenSection.clear()
        screenSection.add(headerSection)
        screenSection.add(chipsSection)
        screenSection.add(EmptySpaceItem(R.dimen.redesign_default_margin))
        screenSection.add(tasksSection)
        structureReady = true
    }

    private fun rebuild() {
        ensureStructure()
        val progress = mTaskService.progress
        val category = categoryForChip(selectedChip)
        val categoryProgress = progress?.progressForCategory(category)
        val tasks = mTaskService.taskListByCategory(category)
            .filter { task ->
                when (context) {
                    OnboardingTasksContext.USER -> true
                    OnboardingTasksContext.LOGBOOK -> task.category == OnboardingTaskCategory.LOGBOOK
                    OnboardingTasksContext.CHANNEL -> task.category == OnboardingTaskCategory.CHANNEL
                }
            }
        // Chips appear only in the USER context; the other contexts stay on their default chip.
        val chips = when (context) {
            OnboardingTasksContext.USER -> listOf(
                appResources.getString(R.string.mtasks_chip_all),
                appResources.getString(R.string.mtasks_chip_profile),
                appResources.getString(R.string.mtasks_chip_logbook),
                appResources.getString(R.string.mtasks_chip_channel)
            )
            OnboardingTasksContext.LOGBOOK,
            OnboardingTasksContext.CHANNEL -> emptyList()
        }

        headerSection.replaceAll(
            listOf(
                OnboardingTasksHeaderItem(
                    completed = categoryProgress?.completed ?: 0,
                    total = categoryProgress?.total ?: 0,
                    progressDescription = appResources.getString(R.string.mtasks_list_progress_description)
                )
            )
        )

        if (chips.isNotEmpty()) {
            chipsSection.replaceAll(
                listOf(
                    SelectableChipsItem(
                        chips = chips,
                        selectedChip = selectedChip,
                        onChipSelected = { chip ->
                            selectedChip = chip
                            rebuild()
                        }
                    )
                )
            )
        } else {
            chipsSection.clear()
        }

        // An empty result shows a no-content card instead of leaving the section blank.
        if (tasks.isEmpty()) {
            tasksSection.replaceAll(
                listOf(
                    ErrorCardItem(
                        icon = R.drawable.ic_error_no_content,
                        message = appResources.getString(R.string.mtasks_empty)
                    )
                )
            )
        } else {
            tasksSection.replaceAll(tasks.map { task -> toItem(task) })
        }
    }

    private fun toItem(onboardingTask: OnboardingTask): Group = OnboardingTaskItem(
        task = onboardingTask,
        appResources = appResources,
        onCtaClick = { task ->
            viewModelScope.launch {
                // Reads the context field when the click happens, so it uses the context set by
                // the latest init().
                ctaNavigator.navigate(task, context)
            }
        }
    )
}
