/*
 * A Groupie Section that shows a titled block of logbook tiles, each of which opens its logbook by
 * slug through the navigator. It starts in a loading state from its constructor. setLogbooks then
 * replaces every child with a header that carries the count, plus tiles laid out by list size. The
 * footer holds an optional create button that is set or removed on each call.
 */
package com.alvetec.ui.fragment.redesign.logbook.all

import com.alvetec.R
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.authors.VehiclesHeaderItem
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.image.puzzle.ImagePuzzle1Item
import com.alvetec.ui.adapter.image.puzzle.ImagePuzzle2Item
import com.alvetec.ui.adapter.redesign.ButtonItem
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonData
import com.alvetec.ui.fragment.redesign.profile.ProfileActionButtonDataType
import com.alvetec.ui.navigation.AppNavigator
import com.xwray.groupie.Section

/**
 * title feeds every header this section adds, and appNavigator backs every tile click and the
 * create button.
 */
class LogbooksSection(
    private val title: String,
    private val appNavigator: AppNavigator,
) : Section() {

    /**
     * A new section shows the header and a spinner before any data arrives.
     */
    init {
        setLoading()
    }

    /**
     * Can be called again to return to the placeholder. The header's count is 0 and it has no
     * see-all action.
     */
    fun setLoading() {
        clear()
        add(VehiclesHeaderItem(title, R.style.Alvetec_TextAppereance_H2, 0, onSeeAllClick = null))
        add(LoadingItem())
    }

    /**
     * Layout by size: 1 or 2 logbooks give one single tile each, an even count of four or more
     * gives paired tiles, and an odd count of three or more gives one single tile followed by
     * pairs. The footer is decided independently of the list.
     */
    fun setLogbooks(logbooks: List<Author>, needToAddCreateButton: Boolean) {
        clear()
        // An empty list leaves the section with no header or tiles; the footer step below still
        // runs.
        if (logbooks.isNotEmpty()) {
            add(VehiclesHeaderItem(title, R.style.Alvetec_TextAppereance_H2, logbooks.size, onSeeAllClick = null))
        }
        // Checked before parity, so two logbooks become two single tiles rather than one paired
        // tile.
        if (logbooks.size in 1..2) {
            val author1 = logbooks[0]
            // A primary author with a null cover makes requireNotNull throw
            // IllegalArgumentException after clear and any earlier adds have already run.
            add(
                ImagePuzzle1Item(
                    title = author1.getAuthorName(),
                    followersCount = author1.rating.toString(),
                    isFormer = author1.isLogbookFormerRide(),
                    media = requireNotNull(author1.cover) { "No media for logbook $author1" },
                    canShowFormer = true,
                    onClickListener = {
                        appNavigator.navigateToLogbook(author1.slug)
                    },
                )
            )
            // Present only when the list has exactly two entries.
            logbooks.getOrNull(1)?.let { author2 ->
                add(
                    ImagePuzzle1Item(
                        title = author2.getAuthorName(),
                        followersCount = author2.rating.toString(),
                        isFormer = author2.isLogbookFormerRide(),
                        media = requireNotNull(author2.cover) { "No media for logbook $author2" },
                        canShowFormer = true,
                        onClickListener = {
                            appNavigator.navigateToLogbook(author2.slug)
                        },
                    )
                )
            }
        } else if (logbooks.size % 2 == 0) {
            // Even counts of four or more always split into full pairs, e.g. 6 logbooks give 3
            // paired tiles, and zero gives none. The null fallbacks for the second author only
            // guard the types.
            logbooks.chunked(2).forEach { list ->
                val author1 = list[0]
                val author2 = list.getOrNull(1)
                add(
                    ImagePuzzle2Item(
                        canShowFormer = true,
                        title = author1.getAuthorName(),
                        followersCount = author1.rating.toString(),
                        isFormer = author1.isLogbookFormerRide(),
                        media = requireNotNull(author1.cover) { "No media for logbook $author1" },
                        onClickListener = {
                            appNavigator.navigateToLogbook(author1.slug)
                        },
                        title2 = author2?.getAuthorName(),
                        followersCount2 = author2?.rating?.toString() ?: "",
                        isFormer2 = author2?.isLogbookFormerRide() ?: false,
                        media2 = author2?.cover,
                        on2ClickListener = {
                            appNavigator.navigateToLogbook(author2?.slug ?: "")
                        },
                    )
                )
            }
        } else {
            // Odd count: the first logbook is shown alone, the rest in pairs
            val author1 = logbooks[0]
            // Reached for odd sizes of three or more, since a size of 1 is taken by the first
            // branch.
            add(
                ImagePuzzle1Item(
                    title = author1.getAuthorName(),
                    followersCount = author1.rating.toString(),
                    isFormer = author1.isLogbookFormerRide(),
                    media = requireNotNull(author1.cover) { "No media for logbook $author1" },
                    canShowFormer = true,
                    onClickListener = {
                        appNavigator.navigateToLogbook(author1.slug)
                    },
                )
            )

            // Example: with 5 logbooks, drop(1) leaves 4, which chunked(2) splits into the 2nd and
            // 3rd, then the 4th and 5th, giving one single tile plus two pairs.
            logbooks.drop(1).chunked(2).forEach { list ->
                val author2 = list.getOrNull(1)
                if (author2 == null) {
                    list[0].let { author1 ->
                        add(
                            ImagePuzzle1Item(
                                title = author1.getAuthorName(),
                                followersCount = author1.rating.toString(),
                                isFormer = author1.isLogbookFormerRide(),
                                media = requireNotNull(author1.cover) { "No media for logbook $author1" },
                                canShowFormer = true,
                                onClickListener = {
                                    appNavigator.navigateToLogbook(author1.slug)
                                },
                            )
                        )
                    }
                } else {
                    // Only the first author's cover goes through requireNotNull here, while the
                    // second author's nullable cover is passed to media2 as is.
                    list[0].let { author1 ->
                        add(
                            ImagePuzzle2Item(
                                canShowFormer = true,
                                title = author1.getAuthorName(),
                                followersCount = author1.rating.toString(),
                                isFormer = author1.isLogbookFormerRide(),
                                media = requireNotNull(author1.cover) { "No media for logbook $author1" },
                                onClickListener = {
                                    appNavigator.navigateToLogbook(author1.slug)
                                },
                                title2 = author2.getAuthorName(),
                                followersCount2 = author2.rating.toString(),
                                isFormer2 = author2.isLogbookFormerRide(),
                                media2 = author2.cover,
                                on2ClickListener = {
                                    appNavigator.navigateToLogbook(author2.slug)
                                },
                            )
                        )
                    }
                }
            }
        }

        // The footer is decided on every call, so a button from an earlier call disappears once
        // needToAddCreateButton turns false.
        if (needToAddCreateButton) {
            ButtonItem(
                actionData = ProfileActionButtonData(
                    buttonType = ProfileActionButtonDataType.WHITE,
                    actionName = "Add vehicle",
                    isEnabled = true,
                    onAction = { appNavigator.toLogbookCreation() }
                )
            ).also {
                // setFooter keeps the button after the tiles, separate from the children that
                // clear() empties.
                setFooter(it)
            }
        } else {
            removeFooter()
        }
    }
}
