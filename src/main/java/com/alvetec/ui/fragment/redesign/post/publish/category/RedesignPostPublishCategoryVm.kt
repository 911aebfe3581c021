/*
 * Drives the screen where the user picks a post category. On construction it sets the title and
 * empties the list. `init` stores the result code and loads the logbook post categories from
 * `createPostRepo`. Each category becomes a clickable row, with dividers between rows, and the
 * loading flag is on while the load runs. Tapping a row saves the category in the repo, then
 * returns it under the stored code, or simply navigates back when there is none.
 */
package com.alvetec.ui.fragment.redesign.post.publish.category

import androidx.lifecycle.viewModelScope
import com.alvetec.domain.domain.model.handbook.HandbookCategory
import com.alvetec.domain.repositories.CreatePostRepo
import com.alvetec.domain.repositories.RedesignAuthorRepo
import com.alvetec.ui.adapter.redesign.TextBodyWithDividerItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.utils.addAllWithDividers
import kotlinx.coroutines.launch

class RedesignPostPublishCategoryVm(
    private val appNavigator: AppNavigator,
    private val authorRepo: RedesignAuthorRepo,
    private val createPostRepo: CreatePostRepo
) : BaseGroupieViewModel(), IRedesignPostPublishCategoryVm {

    /**
     * Stays null until `init` runs; it decides whether a selection is returned as a result or just
     * closes the screen.
     */
    private var resultCode: String? = null

    init {
        viewModelScope.launch {
            titleFlow.emit("Choose category")
        }
        screenSection.clear()
    }

    override fun init(resultCode: String) {
        this.resultCode = resultCode
        // Failures go to `backErrorHandler`; the `false` loading emit below is reached only when
        // the load finishes without throwing.
        viewModelScope.launch(backErrorHandler) {
            isLoadingFlow.emit(true)
            createPostRepo.getLogbookPostCategories().map {
                return@map TextBodyWithDividerItem(
                    text = it.name,
                    payload = it,
                    onClick = {
                        onCategorySelected(it)
                    }
                )
            }.also {
                // Clearing before adding keeps a second `init` call from doubling the rows.
                screenSection.clear()
                screenSection.addAllWithDividers(it)
            }
            isLoadingFlow.emit(false)
        }
    }

    private fun onCategorySelected(category: HandbookCategory) {
        createPostRepo.setCategory(category)
        // Reads the value stored by `init`, so a row tapped before `init` would fall through to
        // `back()`.
        if (resultCode != null) {
            appNavigator.sendResult(resultCode!!, category)
        } else {
            appNavigator.back()
        }
    }
}
