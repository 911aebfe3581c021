/*
 * Shows an author's short videos as a header plus a horizontal carousel inside a Groupie section.
 * loadShorts puts up a loading item and fetches the author's shorts in the given scope. It then
 * adds a header with the total count and the carousel, or leaves the section empty when the result
 * has none. The carousel's own adapter holds shortsSection, so deleteShortBySlug can drop a tile
 * in place.
 */
package com.alvetec.ui.fragment.redesign.shorts

import com.alvetec.domain.domain.model.posts.Post
import com.alvetec.domain.domain.usecase.PostsUseCase
import com.alvetec.ui.adapter.CarouselGroup
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AuthorsShortsSection(
    val viewModelScope: CoroutineScope,
    val snackBarErrorHandler: CoroutineExceptionHandler,
    val postsUseCase: PostsUseCase,
    val onSeeAllClick: () -> Unit,
    val onShortClick: (Post, List<Post>) -> Unit,
) : Section() {
    private val shortsSection = Section()
    private val shortsAdapter = GroupieAdapter()

    fun loadShorts(authorSlug: String) {
        // Clearing before adding keeps repeated calls from stacking a second loading item or an
        // old carousel.
        clear()
        add(LoadingItem())

        // If the fetch throws, the handler gets the error and the loading item stays, since the
        // clear below is never reached.
        viewModelScope.launch(snackBarErrorHandler) {
            val shorts = postsUseCase.getAuthorsShorts(authorSlug, 1, 10)
            clear()
            if (shorts.count > 0) {
                add(
                    VehiclesHeaderItem(
                        name = "Videos",
                        nameTextAppearance = com.alvetec.R.style.Alvetec_TextAppereance_H2,
                        count = shorts.total,
                        onSeeAllClick = onSeeAllClick
                    )
                )
                shortsAdapter.replaceAll(listOf(shortsSection))
                shortsSection.replaceAll(
                    shorts.items.map { post ->
                        ShortPreviewItem(post = post) {
                            onShortClick(it, shorts.items)
                        }
                    }
                )
                add(
                    CarouselGroup(
                        initAdapter = shortsAdapter,
                        margins = com.alvetec.R.dimen.redesign_default_margin_2_4
                    )
                )
            }
        }
    }

    fun deleteShortBySlug(slugToDelete: String) {
        (0 until shortsAdapter.groupCount).map { index ->
            shortsAdapter.getItem(index)
        }
        // findLast removes only the last tile whose slug matches; with no match nothing changes.
        shortsSection.groups.findLast {
            (it as? ShortPreviewItem)?.post?.slug == slugToDelete
        }?.let {
            shortsSection.remove(it)
        }
    }
}
