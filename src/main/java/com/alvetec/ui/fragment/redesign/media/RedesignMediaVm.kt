/*
 * Fetches media for a slug and turns each entry into a grid item, or shows a single no-content
 * card when the result is empty. init stores the slug for the share link, emits the title and
 * subtitle, and starts loading. A tap on an item opens the gallery with the whole fetched list and
 * that item's index.
 */
package com.alvetec.ui.fragment.redesign.media

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.ui.adapter.authors.AuthorMediaGroupieItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import kotlinx.coroutines.launch

class RedesignMediaVm(
        private val appNavigator: AppNavigator,
        private val appResources: AppResources,
        private val authorsUseCase: AuthorsUseCase
) : BaseGroupieViewModel(),
        IRedesignMediaVm {

    /**
     * Set by init and read by onShareClick to build the share link and its title.
     */
    private var currentSlug: String? = null

    override fun init(slug: String, name: String, link: String) {
        currentSlug = slug
        viewModelScope.launch {
            titleFlow.emit("Media")
            subTitleFlow.emit(name)
        }
        loadMedia(slug)
    }

    private fun loadMedia(slug: String) {
        viewModelScope.launch(backErrorHandler) {
            // If this call throws, backErrorHandler gets the error and the clear below is never
            // reached, so the items already shown stay.
            val mediaList = authorsUseCase.getAuthorMedia(slug, 1, 100)
            // Clearing only after a successful fetch means a reload replaces the old items instead
            // of appending to them.
            screenSection.clear()
            if (mediaList.items.isEmpty()) {
                screenSection.add(ErrorCardItem(
                        R.drawable.ic_error_no_content,
                        "There is no content here yet"))
            } else {
                screenSection.addAll(mediaList.items.mapIndexed { i, it ->
                    AuthorMediaGroupieItem(it) { appNavigator.onGalleryItemClicked(mediaList.items, i) }
                })
            }
        }
    }

    override fun onShareClick() {
        appNavigator.share("https://stage-backend.app.example/$currentSlug/gallery", "$currentSlug gallery")
    }

}
