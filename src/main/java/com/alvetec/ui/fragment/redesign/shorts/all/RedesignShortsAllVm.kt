/*
 * Loads up to 100 shorts for one author and turns them into grid items, or into a single
 * no-content card when the list is empty. init stores the slug, emits the title and subtitle, then
 * starts the load. Each item's click handler and the share action read the stored slug when they
 * run, so init must be called before they are used.
 */
package com.alvetec.ui.fragment.redesign.shorts.all

import androidx.lifecycle.viewModelScope
import com.alvetec.R
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.domain.domain.usecase.poster.AuthorsUseCase
import com.alvetec.ui.adapter.authors.AuthorShortsAllGroupieItem
import com.alvetec.ui.adapter.errors.ErrorCardItem
import com.alvetec.ui.fragment.base.groupie.BaseGroupieViewModel
import com.alvetec.ui.navigation.AppNavigator
import com.alvetec.ui.resources.AppResources
import kotlinx.coroutines.launch

class RedesignShortsAllVm(
    private val appNavigator: AppNavigator,
    private val appResources: AppResources,
    private val authorsUseCase: AuthorsUseCase,
    val postsUseCase: PostsUseCase
) : BaseGroupieViewModel(), IRedesignShortsAllVm {

    /**
     * Null until init; read at click time by item handlers and by onShareClick.
     */
    private var currentSlug: String? = null

    override fun init(slug: String, name: String, link: String) {
        currentSlug = slug

        viewModelScope.launch {
            titleFlow.emit("Videos")
            subTitleFlow.emit(name)
        }

        loadMedia(slug)
    }

    private fun loadMedia(slug: String) {
        // A failed fetch goes to backErrorHandler before clear runs, so the items already shown
        // stay on screen.
        viewModelScope.launch(backErrorHandler) {

            // Page 1 with size 100, so an author with 150 shorts shows only the first 100; the
            // same paging is passed on click.
            val data = postsUseCase.getAuthorsShorts(slug, 1, 100)

            // Cleared before adding so that a reload replaces the items rather than appending
            // duplicates.
            screenSection.clear()

            if (data.items.isEmpty()) {
                screenSection.add(
                    ErrorCardItem(
                        R.drawable.ic_error_no_content,
                        "There is no content here yet"
                    )
                )
            } else {
                screenSection.addAll(
                    data.items.map { item ->
                        AuthorShortsAllGroupieItem(item) {
                            // Uses the slug stored at click time, not the one passed to loadMedia;
                            // if it is null the click does nothing.
                            currentSlug?.let { authorSlug ->
                                appNavigator.toShortAuthor(
                                    authorSlug,
                                    item.slug,
                                    1,
                                    100,
                                    false
                                )
                            }
                        }
                    })
            }
        }
    }

    override fun onShareClick() {
        // Both the link and its title are built from the stored slug alone; the name and link
        // given to init are not used here.
        appNavigator.share("https://stage-backend.app.example/$currentSlug/gallery", "$currentSlug gallery")
    }

}
