/*
 * Builds a Groupie section of author tiles page by page, keeping the authors already shown in a
 * list. That list drives both duplicate filtering and the choice of layout. The first batch opens
 * with a single tile and later batches are appended as pairs. Calling setLoading resets both the
 * list and the items, so the next batch is laid out as a first page again.
 */
package com.alvetec.domain.repositories

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.image.puzzle.toImagePuzzle1Item
import com.alvetec.ui.adapter.image.puzzle.toImagePuzzle2Item
import com.xwray.groupie.Section

class RedesignTopAuthorsSection(
    private val onAuthorClick: (Author) -> Unit
) : Section() {

    private val authors: MutableList<Author> = mutableListOf()

    fun clearAll() {
        this.authors.clear()
        clear()
    }

    fun setLoading() {
        clearAll()
        add(LoadingItem())
    }

    fun addAuthors(newAuthors: List<Author>) {
        if (newAuthors.isEmpty()) return

        // Skip authors already shown (matched by slug)
        val newUniqueAuthors = newAuthors.filter { newAuthor ->
            authors.none { author -> author.slug == newAuthor.slug }
        }
        // An empty list means this is the first page, for example right after setLoading; clearAll
        // removes the loading item.
        if (authors.isEmpty()) {
            clearAll()

            // First page: first author as a single tile, the rest in pairs
            val x = newUniqueAuthors.first()
            val rest = newUniqueAuthors.drop(1)

            add(x.toImagePuzzle1Item { onAuthorClick.invoke(x) })
            // Example: [A, B] gives two single tiles; [A, B, C, D] gives A as a single tile, then
            // the pairs (B, C) and (D), where the second click of (D) does nothing.
            if (newUniqueAuthors.size <= 2) {
                newUniqueAuthors.getOrNull(1)?.let { y ->
                    add(y.toImagePuzzle1Item { onAuthorClick.invoke(y) })
                }
            } else {
                rest.chunked(2).forEach { chunk ->
                    val chunkX = chunk[0]
                    val chunkY = chunk.getOrNull(1)
                    add(
                        chunk.toImagePuzzle2Item(
                            { onAuthorClick.invoke(chunkX) },
                            { chunkY?.let(onAuthorClick::invoke) }
                        )
                    )
                }
            }
        } else {
            newUniqueAuthors.chunked(2).forEach { chunk ->
                val x = chunk[0]
                val y = chunk.getOrNull(1)
                add(
                    chunk.toImagePuzzle2Item(
                        { onAuthorClick.invoke(x) },
                        { y?.let(onAuthorClick::invoke) }
                    )
                )
            }
        }

        // These authors are recorded only after their items are added, so later batches take the
        // pair branch and are filtered against these slugs.
        authors.addAll(newUniqueAuthors)
    }

}
