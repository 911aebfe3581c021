/*
 * Renders a recommended-authors block: a header with a divider, title and subtitle, followed by a
 * carousel of large author cards wired to the click and follow callbacks. The header is built once
 * in init and reused. setLoading clears the section, and setAuthors appends a header, a spacer and
 * a carousel. The section stays hidden while it holds nothing.
 */
package com.alvetec.ui.fragment.redesign.tabs.home

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.CarouselGroup
import com.alvetec.ui.adapter.EmptySpaceItem
import com.alvetec.ui.adapter.authors.AuthorRecommendationBigItem
import com.alvetec.ui.adapter.redesign.RedesignDividerWithRoundedTopAndBot
import com.alvetec.ui.adapter.redesign.TextH3Item
import com.alvetec.ui.adapter.redesign.TextParagraphItem
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

class RecommendationsAuthorsBigSection(
    val title: String,
    val subTitle: String,
    val onAuthorClick: (Author) -> Unit,
    val onAuthorFollowClick: (Author) -> Unit,
) : Section() {

    /**
     * This header is built once in init and added again on each setAuthors call, so the same group
     * instance is reused.
     */
    private val headerSection: Section

    init {
        setHideWhenEmpty(true)
        headerSection = Section().apply {
            add(RedesignDividerWithRoundedTopAndBot())
            add(TextH3Item(text = title))
            add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
            add(
                TextParagraphItem(
                    text = subTitle,
                    R.dimen.redesign_default_margin,
                ),
            )
        }
    }

    fun setLoading() {
        clear()
    }

    /**
     * An empty list returns early and leaves the current content in place. The method only
     * appends, so the section is reset through setLoading.
     */
    fun setAuthors(logbooks: List<Author>) {
        if (logbooks.isEmpty()) {
            return
        }
        add(headerSection)
        add(EmptySpaceItem(R.dimen.redesign_default_margin_2_4))
        val logbooksSection = Section()
        logbooksSection.addAll(
            logbooks.map {
                AuthorRecommendationBigItem(
                    author = it,
                    onFollowClick = { author -> onAuthorFollowClick(author) },
                    onAuthorClick = { author -> onAuthorClick(author) },
                )
            },
        )
        // The cards get their own GroupieAdapter, which CarouselGroup hosts as a single group
        // inside this section.
        val logbookHorizontalAdapter = GroupieAdapter().apply {
            replaceAll(listOf(logbooksSection))
        }
        val logbookHorizontalGroup =
            CarouselGroup(initAdapter = logbookHorizontalAdapter, margins = R.dimen.redesign_default_margin_3_4)
        add(logbookHorizontalGroup)
    }
}
