/*
 * Shows a Logbooks header above a carousel of author cards on the home tab, and the section hides
 * itself while it holds nothing. setLoading clears it. Each setAuthors call rebuilds the content
 * from scratch, and isLogbooksEmpty records whether the last call left it empty. A card click
 * passes that card's author to onAuthorClick.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.CarouselGroup
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.fragment.profile.ProfileBottomSheetAuthorPreview
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

class HomeLogbooksSection(
    val onAuthorClick: (Author) -> Unit,
) : Section() {

    var isLogbooksEmpty = true
    /**
     * One header instance is reused on every refill, and its count stays zero.
     */
    private val headerItem = VehiclesHeaderItem(
        name = "Logbooks",
        nameTextAppearance = R.style.Alvetec_TextAppereance_H3,
        count = 0,
        onSeeAllClick = null,
    )

    init {
        setHideWhenEmpty(true)
    }

    fun setLoading() {
        clear()
        isLogbooksEmpty = true
    }

    fun setAuthors(authors: List<Author>) {
        if (authors.isEmpty()) {
            isLogbooksEmpty = true
            clear()
            return
        }
        isLogbooksEmpty = false
        // Clearing first makes each call replace the content instead of adding a second header and
        // carousel.
        clear()
        add(headerItem)
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        // The cards go into their own GroupieAdapter, which is handed to CarouselGroup, instead of
        // being added to this section directly.
        val carouselSection = Section()
        carouselSection.addAll(
            authors.map {
                ProfileBottomSheetAuthorPreview(
                    author = it,
                    false,
                    onClick = { onAuthorClick.invoke(it) },
                )
            },
        )

        val carouselAdapter = GroupieAdapter().apply {
            replaceAll(listOf(carouselSection))
        }
        add(
            CarouselGroup(
                initAdapter = carouselAdapter,
                margins = R.dimen.redesign_default_margin_3_4,
            ),
        )
    }
}
