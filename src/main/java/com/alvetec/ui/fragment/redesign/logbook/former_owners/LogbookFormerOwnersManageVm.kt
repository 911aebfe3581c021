/*
 * Shows the former owners of one logbook and lets the user add or remove them. `init` stores the
 * logbook slug and starts `load`, which fetches the logbook and fills one divider section with
 * accepted owners, pending owners or an empty-state card. Adding opens a search screen that
 * receives every slug already listed. Deleting shows a dialog, then a text-input screen. Its
 * result is sent as feedback and the list is reloaded. Until `init` runs, `load` and both click
 * paths do nothing because the slug is null.
 */
package com.alvetec.ui.fragment.redesign.logbook.former_owners

import android.text.InputType
import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.author.LogbookDetails
import com.alvetec.domain.domain.usecase.feedback.FeedbackUseCase
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.DividerItem
import com.alvetec.ui.adapter.SectionWithDividers
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.errors.ErrorCardWithActionFullScreenItem
import com.alvetec.ui.adapter.list.ListAuthorSendRequestItem
import com.alvetec.ui.adapter.list.ListAuthorWithAction
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.navigation.SnackBarType
import com.xwray.groupie.Group
import kotlinx.coroutines.launch

class LogbookFormerOwnersManageVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val feedbackUseCase: FeedbackUseCase,
) : BaseGroupieViewModel(), ILogbookFormerOwnersManageVm {

    /**
     * Set only by `init`. Each action reads it and returns early while it is still null.
     */
    private var logbookSlug: String? = null
    /**
     * Holds the slugs of both accepted and pending owners, so the search screen can exclude them.
     * It stays empty until the first successful load.
     */
    private var alreadyOwnersSlugs: List<String> = emptyList()

    /**
     * The only container this screen fills. Each `setGroups` call replaces its whole content.
     */
    private val screenSectionWithDividers = SectionWithDividers(DividerItem(R.dimen.zero))

    init {
        // Replaces whatever the base screen section holds, so all rows pass through the divider
        // section.
        screenSection.clear()
        screenSection.add(screenSectionWithDividers)
        viewModelScope.launch { titleFlow.emit("Previous logbook owners") }
    }

    /**
     * Calling this again points the screen at another logbook and reloads it.
     */
    override fun init(logbookSlug: String) {
        this.logbookSlug = logbookSlug
        load()
    }

    private fun load() {
        val slug = logbookSlug ?: return
        // Any failure here, including missing details, goes to `backErrorHandler`.
        viewModelScope.launch(backErrorHandler) {
            // The loading placeholder stays until one of the later `setGroups` calls replaces it.
            screenSectionWithDividers.setGroups(listOf(LoadingItem()))

            val full = authorRepo.getFullLogbookInfoBySlug(slug)
            // Fails the load when the fetched details are not `LogbookDetails`.
            val details = full.details as? LogbookDetails
                ?: throw IllegalStateException("No logbook details for $slug")

            val subOwners = details.subOwners
            val pendingOwners = details.pendingSubOwners
            // Assigned before the empty check, so the empty-state "Add someone" action passes an
            // up-to-date (empty) list.
            alreadyOwnersSlugs = (subOwners.map { it.author.slug } +
                pendingOwners.map { it.author.slug })

            // The empty state appears only when both lists are empty. One pending entry is enough
            // to show the list.
            if (subOwners.isEmpty() && pendingOwners.isEmpty()) {
                screenSectionWithDividers.setGroups(
                    listOf(
                        ErrorCardWithActionFullScreenItem(
                            R.drawable.ic_error_no_content,
                            null,
                            "You haven't added a single former owner.",
                            "Add someone"
                        ) { onAddSomeoneClick() }
                    )
                )
                return@launch
            }

            val groups = mutableListOf<Group>()

            // Each accepted owner row opens that author's profile. Its "Delete" button starts the
            // delete-request flow for that author's slug.
            subOwners.forEach { entry ->
                val author = entry.author
                groups += ListAuthorWithAction(
                    imageUrl = author.getMainAvatarCircle()?.fullUrl ?: "",
                    name = author.getAuthorName().name,
                    description = buildYears(entry.startedAt, entry.finishedAt),
                    authorUniqueId = entry.id.toString(),
                    onItemClick = { appNavigator.navigateToAuthor(author) },
                    actionData = ProfileActionButtonData(
                        buttonType = ProfileActionButtonDataType.WHITE,
                        actionName = "Delete",
                        isEnabled = true,
                        onAction = { onDeleteFormerOwnerClick(author.slug) }
                    )
                )
            }

            if (pendingOwners.isNotEmpty()) {
                pendingOwners.forEach { entry ->
                    val author = entry.author
                    // Pending owners are drawn as already sent, and their send action does
                    // nothing.
                    groups += ListAuthorSendRequestItem(
                        imageUrl = author.getMainAvatarCircle()?.fullUrl ?: "",
                        name = author.getAuthorName().name,
                        authorUniqueId = entry.id.toString(),
                        isSent = true,
                        isLoading = false,
                        onSendClick = {}
                    )
                }
            }

            // Accepted owners come first, then pending ones.
            screenSectionWithDividers.setGroups(groups)
        }
    }

    override fun onAddSomeoneClick() {
        logbookSlug?.let { appNavigator.toLogbookFormerOwnersSearch(it, alreadyOwnersSlugs) }
    }

    private fun onDeleteFormerOwnerClick(authorSlug: String) {
        // The slug is read here, before the dialog opens, so the confirm button uses the value
        // current at that moment.
        val slug = logbookSlug ?: return
        appNavigator.showAlertDialog {
            setTitle("Delete former owner")
                .setMessage("You can remove a user from the list of logbook co-owners by using the support service of Carvio.")
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("Send request") { dialog, _ ->
                    dialog.dismiss()
                    openDeleteRequestScreen(slug, authorSlug)
                }
        }
    }

    private fun openDeleteRequestScreen(logbookSlug: String, authorSlug: String) {
        // The key is unique per logbook and author pair. For example, logbook "abc" and author
        // "xyz" give "FORMER_OWNER_DELETE_REQUEST_abc_xyz".
        val resCode = "FORMER_OWNER_DELETE_REQUEST_${logbookSlug}_$authorSlug"
        // The entered text comes back through the result listener and is sent as feedback
        appNavigator.setResultListener(resCode) {
            // Results that are not a String are ignored.
            val feedback = it as? String ?: return@setResultListener
            viewModelScope.launch(snackBarErrorHandler) {
                isLoadingFlow.emit(true)
                feedbackUseCase.sendFeedback(feedback)
                isLoadingFlow.emit(false)
                appNavigator.showSnack(
                    "The request has been accepted. The support team will review your request soon.",
                    SnackBarType.GREEN
                )
                // Reloads the list after the request is accepted.
                load()
            }
        }

        appNavigator.toInputTextScreen(
            "Delete former owner",
            "Describe the problem or request as much as possible",
            "",
            "",
            resCode,
            InputType.TYPE_CLASS_TEXT,
            256
        )
    }

    // Leading four characters of a date string, taken as its year
    private fun yearOf(date: String?): String? =
        date?.trim()?.takeIf { it.length >= 4 }?.substring(0, 4)

    /**
     * Joins the years with " - " when both are present, or returns the one that is present. For
     * example, "2015-03-01" and "2019-11" give "2015 - 2019". A null finish gives "2015". Values
     * shorter than four characters count as missing, so "99" and null give "".
     */
    private fun buildYears(startedAt: String?, finishedAt: String?): String {
        val a = yearOf(startedAt)
        val b = yearOf(finishedAt)
        return when {
            a != null && b != null -> "$a - $b"
            a != null -> a
            b != null -> b
            else -> ""
        }
    }
}
