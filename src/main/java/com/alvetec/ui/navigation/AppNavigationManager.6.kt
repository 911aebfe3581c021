package com.alvetec.ui.navigation

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.alvetec.R
import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.alvetec.domain.repositories.LogbookReviewPrompt
import com.alvetec.ui.fragment.redesign.home.promo.CreateLogbookPromoSheetDialog
import com.alvetec.ui.fragment.redesign.home.stories.OnboardingStoryViewerFragmentArgs
import com.alvetec.ui.fragment.redesign.logbook.review.LogbookReviewDialogArgs
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingFollowListFragmentArgs
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTaskRichSheetDialog
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTaskRichSheetDialogArgs
import com.alvetec.ui.fragment.redesign.mtasks.OnboardingTasksListFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.CrosspostingInstagramConnectData
import com.alvetec.ui.fragment.redesign.settings.crossposting.SettingsCrosspostingFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.connect.SettingsCrosspostingConnectInstagramFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.connected.CrosspostingConnectedDetailsFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.connected.choose.SettingsCrosspostingSelectAuthorFragmentArgs
import com.alvetec.ui.fragment.redesign.settings.crossposting.dialog.CrosspostingConnectDialogArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostActivationDialogArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostListFragmentArgs
import com.alvetec.ui.fragment.redesign.wallet.BoostSelectAuthorFragmentArgs
import com.alvetec.ui.fragment.redesign.wallet.WalletMenuDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Process-wide holder for one NavController and one FragmentManager. The host sets them; the
 * NavController can be cleared, while the FragmentManager is only ever replaced by the next
 * setFragmentManager call.
 */
object AppNavigationManager : AppNavigator, AppNavControllerHolder, KoinComponent {

    private var navController: NavController? = null
    private var fragmentManager: FragmentManager? = null

    override fun setFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    override fun setNavController(controller: NavController) {
        navController = controller
    }

    override fun clearNavController() {
        navController = null
    }

    private inline fun sendNavControllerCommand(
        commandNavController: NavController.() -> Unit,
        source: Fragment? = null
    ) {
        Log.d("APP_TAG","AppNavigationManager sendNavControllerCommand: source $source command ${this::class.isFun} ${this::class.qualifiedName}")
        // With no NavController set, the command is dropped silently. The log line above is still
        // written.
        commandNavController.invoke(navController ?: return)
    }

    override fun toSettingsSocials() {
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsSocialsFragment)
            }
        )
    }

    override fun toSettingsCrossposting(authorSlug: String) {
        val args = SettingsCrosspostingFragmentArgs.Builder(authorSlug).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsCrosspostingFragment, args)
            }
        )
    }

    override fun toSettingsConnectInstagram(
        urlToLoad: String,
        resultCode: String,
        connectData: CrosspostingInstagramConnectData
    ) {
        val args = SettingsCrosspostingConnectInstagramFragmentArgs.Builder(
            urlToLoad,
            resultCode,
            connectData
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsCrosspostingConnectInstagramFragment, args)
            }
        )
    }

    override fun toSettingsCrosspostingConnectedDetails(authorSlug: String) {
        val args = CrosspostingConnectedDetailsFragmentArgs.Builder(authorSlug).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsCrosspostingConnectedDetailsFragment, args)
            }
        )
    }

    override fun toSettingsCrosspostingSelectAuthor(selectedAuthorSlug: String, resultCode: String) {
        val args = SettingsCrosspostingSelectAuthorFragmentArgs.Builder(
            selectedAuthorSlug,
            resultCode
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.settingsCrosspostingSelectAuthorFragment, args)
            }
        )
    }

    override fun showCrosspostingConnectDialog(resultCode: String, authorSlug: String) {
        val args = CrosspostingConnectDialogArgs.Builder(
            resultCode,
            authorSlug
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.crosspostingConnectDialog, args)
            }
        )
    }

    override fun showLogbookReviewDialog(logbookId: Int, vehicleName: String) {
        val args = LogbookReviewDialogArgs.Builder(
            logbookId,
            vehicleName
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.logbookReviewDialog, args)
            }
        )
    }

    /**
     * The prompt is only peeked here, so if another modal blocks it, it stays pending for a later
     * call.
     */
    override fun tryShowPendingLogbookReview() {
        val prompt = get<LogbookReviewPrompt>()
        val pending = prompt.peekPending() ?: return
        // Не поверх других модалок.
        val hasOtherModal = fragmentManager?.fragments?.any {
            // Only visible dialogs block. Attached but hidden ones are ignored.
            it is DialogFragment && it.isVisible
        } == true
        if (hasOtherModal) return
        // Cleared before showing, so a repeated call cannot show the same pending review twice.
        prompt.clearPending()
        showLogbookReviewDialog(pending.id, pending.canonicalName)
    }

    override fun toOnboardingTasksList(context: String) {
        navigateIfNotHiddenUsable {
            val args = OnboardingTasksListFragmentArgs.Builder().setContext(context).build().toBundle()
            sendNavControllerCommand(
                commandNavController = {
                    navigate(R.id.onboardingTasksListFragment, args)
                }
            )
        }
    }

    override fun toOnboardingFollowList(type: String, mPoints: Int) {
        navigateIfNotHiddenUsable {
            val args = OnboardingFollowListFragmentArgs.Builder().setType(type).setMPoints(mPoints).build().toBundle()
            sendNavControllerCommand(
                commandNavController = {
                    navigate(R.id.onboardingFollowListFragment, args)
                }
            )
        }
    }

    override fun showOnboardingTaskRichSheet(taskId: Int, title: String, body: String, mPoints: Int) {
        val args = OnboardingTaskRichSheetDialogArgs.Builder(
            taskId,
            title,
            body
        ).setMPoints(mPoints).build().toBundle()
        // 20 retries at 250 ms each means it waits up to about 5 s for other modals to close
        // before giving up.
        showOnboardingTaskRichSheetOrQueue(args, retriesLeft = 20)
    }

    /**
     * Each attempt rechecks the current FragmentManager, so a manager swapped in while waiting is
     * used on the next try.
     */
    private fun showOnboardingTaskRichSheetOrQueue(args: Bundle, retriesLeft: Int) {
        val hasOtherModal = fragmentManager?.fragments?.any {
            // An already open rich sheet does not block, so a newer task's sheet is navigated to
            // at once instead of queued behind it.
            it is DialogFragment && it.isVisible && it !is OnboardingTaskRichSheetDialog
        } == true
        if (!hasOtherModal) {
            sendNavControllerCommand(
                commandNavController = {
                    navigate(R.id.onboardingTaskRichSheetDialog, args)
                }
            )
            return
        }
        // Once retries run out, the sheet is dropped without notice.
        if (retriesLeft <= 0) return
        // Runs on Main because fragment and navigation calls must happen on the UI thread. Each
        // step schedules at most one further attempt.
        GlobalScope.launch(Dispatchers.Main) {
            delay(250L)
            showOnboardingTaskRichSheetOrQueue(args, retriesLeft - 1)
        }
    }

    /**
     * Returns false only when no FragmentManager is set. True means the sheet is shown or was
     * already visible.
     */
    override fun showCreateLogbookPromoSheet(): Boolean {
        val fm = fragmentManager ?: return false
        // Guards against a second copy stacking on top of a visible one.
        if (fm.fragments.any { it is CreateLogbookPromoSheetDialog && it.isVisible }) {
            return true
        }
        // Shown through the FragmentManager directly, not the NavController, so it never enters
        // the navigation back stack.
        CreateLogbookPromoSheetDialog().show(fm, CreateLogbookPromoSheetDialog::class.java.simpleName)
        return true
    }

    override fun showOnboardingStoryViewer(story: OnboardingStory) {
        val args = OnboardingStoryViewerFragmentArgs.Builder(
            story.id,
            story.title,
            story.description,
            story.mediaUrls.toTypedArray(),
        ).build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.onboardingStoryViewerFragment, args)
            }
        )
    }

    override fun openWalletMenuSheet() {
        doIfAuthorized {
            showDialogFragment(dialogFragment = WalletMenuDialog())
        }
    }

    override fun toBoostList(mode: String, category: String, activatedToast: Boolean) {
        doIfAuthorized {
            navigateIfNotHiddenUsable {
                val args = BoostListFragmentArgs.Builder()
                    .setMode(mode)
                    .setCategory(category)
                    .setActivatedToast(activatedToast)
                    .build().toBundle()
                // Список «мои» (active): очищаем back stack до boostListFragment и запускаем в single top.
                val navOptions = if (mode == "active") {
                    NavOptions.Builder()
                        .setPopUpTo(R.id.boostListFragment, true)
                        .setLaunchSingleTop(true)
                        .build()
                } else {
                    // Other modes push a new boostListFragment onto the stack each time.
                    null
                }
                sendNavControllerCommand(
                    commandNavController = {
                        navigate(R.id.boostListFragment, args, navOptions)
                    }
                )
            }
        }
    }

    override fun showBoostActivation(boostCode: String) {
        doIfAuthorized {
            val args = BoostActivationDialogArgs.Builder(boostCode).build().toBundle()
            sendNavControllerCommand(
                commandNavController = {
                    navigate(R.id.boostActivationDialog, args)
                }
            )
        }
    }

    override fun toBoostSelectAuthor(boostCode: String, category: String) {
        val args = BoostSelectAuthorFragmentArgs.Builder(boostCode)
            .setCategory(category)
            .build().toBundle()
        sendNavControllerCommand(
            commandNavController = {
                navigate(R.id.boostSelectAuthorFragment, args)
            }
        )
    }
}
