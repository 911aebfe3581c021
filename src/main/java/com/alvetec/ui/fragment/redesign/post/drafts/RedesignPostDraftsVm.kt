/*
 * Shows the user's saved post drafts in a list and lets them pick or delete one. The constructor
 * only sets the title and an empty-list placeholder, so drafts load only after init supplies the
 * result code and the shorts flag. loadDrafts reads every draft from CreatePostRepo, keeps either
 * only shorts or only non-shorts, and fills screenSection with DraftItem rows whose callbacks
 * point back into this class. Deleting asks for confirmation in a bottom sheet, then removes the
 * draft by slug and reloads the list. Selecting stores the draft, sends it as a result, and
 * navigates back to the post editor.
 */
package com.alvetec.ui.fragment.redesign.post.drafts

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.model.posts.PostType
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.FullScreenNotificationItem
import com.alvetec.ui.adapter.post.DraftItem
import com.alvetec.ui.dialog.BottomSheetChoiceItem
import com.alvetec.ui.dialog.BottomSheetChoiceListener
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import kotlinx.coroutines.launch

class RedesignPostDraftsVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val createPostRepo: CreatePostRepo,
) : BaseGroupieViewModel(), IRedesignPostDraftsVm {

    /**
     * Stays null until init runs; loadDrafts treats null the same as false, so non-short drafts
     * are shown.
     */
    private var isShorts: Boolean? = null
    /**
     * Key under which a selected draft is sent back as a result; no result is sent while it is
     * null.
     */
    private var resultCode: String? = null

    init {
        viewModelScope.launch {
            titleFlow.emit("Drafts")
        }

        screenSection.setPlaceholder(
            FullScreenNotificationItem(
                icon = R.drawable.ic_error_no_content,
                message = "No saved drafts"
            )
        )
    }

    override fun init(resultCode: String, isShorts: Boolean) {
        this.resultCode = resultCode
        this.isShorts = isShorts
        loadDrafts()
    }

    override fun onRefresh() {
        super.onRefresh()

        loadDrafts()
    }

    private fun loadDrafts() {
        viewModelScope.launch(backErrorHandler) {
            // Clearing first makes a refresh replace the rows instead of appending to them; when
            // no drafts match, the placeholder set in the constructor is what the screen shows.
            screenSection.clear()
            isLoadingFlow.emit(true)
            val drafts = createPostRepo.getAllDrafts().let { drafts ->
                if (isShorts == true) {
                    drafts.filter { it.type == PostType.SHORT }
                } else {
                    drafts.filter { it.type != PostType.SHORT }
                }
            }
            screenSection.addAll(drafts.map {
                DraftItem(
                    draft = it,
                    draftSelected = this@RedesignPostDraftsVm::onDraftSelect,
                    removeCallback = this@RedesignPostDraftsVm::onDraftDeleteClick
                )
            })
            isLoadingFlow.emit(false)
        }
    }

    private fun onDraftDeleteClick(draft: Post) {
        val choiceDelete = BottomSheetChoiceItem(
            1,
            null,
            null,
            "Delete draft",
            R.color.redesign_error
        )

        appNavigator.navigateIfNotHiddenRadactableOrUsable {
            appNavigator.showBottomSheetChoiceDialog(
                title = "This draft will be permanently deleted without the possibility of recovery.",
                choices = listOf(
                    choiceDelete
                ),
                listener = object : BottomSheetChoiceListener {
                    override fun onChoice(choice: BottomSheetChoiceItem) {
                        // Acts only when the reported choice has the delete item's id of 1.
                        if (choice.id == choiceDelete.id) {
                            onDraftDelete(draft)
                        }
                    }
                }
            )
        }
    }

    private fun onDraftDelete(draft: Post) {
        viewModelScope.launch(snackBarErrorHandler) {
            isLoadingFlow.emit(true)
            createPostRepo.deleteDraft(draft.slug)
            // Reloading after the delete removes the deleted draft from the list and resets the
            // loading flag when the load finishes.
            loadDrafts()
        }
    }

    private fun onDraftSelect(draft: Post) {
        viewModelScope.launch(snackBarErrorHandler) {
            createPostRepo.setDraft(draft)
            // Without an earlier init call no result is sent, but the draft is still stored and
            // navigation still happens.
            resultCode?.let { appNavigator.sendResult(it, draft) }
            appNavigator.backToPostCreationEditor()
        }
    }
}
