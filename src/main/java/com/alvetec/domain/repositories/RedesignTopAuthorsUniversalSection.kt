/*
 * Generic variant of the author tile section, where callers supply the functions that turn one
 * author into a single tile and a list of up to two into a paired tile. The first batch leads with
 * a single tile and later batches are added in pairs.
 */
package com.alvetec.domain.repositories

import com.alvetec.ui.adapter.common.LoadingItem
import com.alvetec.ui.adapter.image.puzzle.ImagePuzzle1Item
import com.alvetec.ui.adapter.image.puzzle.ImagePuzzle2Item
import com.xwray.groupie.Section

class RedesignTopAuthorsUniversalSection<A>(
    private val oneToOne: (A) -> ImagePuzzle1Item,
    private val twoToTwo: (List<A>) -> ImagePuzzle2Item
    ) : Section() {

    private val authors: MutableList<A> = mutableListOf()

    fun clearAll() {
        this.authors.clear()
        clear()
    }

    fun setLoading() {
        clearAll()
        add(LoadingItem())
    }

    fun addAuthors(newAuthors: List<A>) {
        if (newAuthors.isEmpty()) return

        // Unlike the slug-based section, nothing is filtered here, so an author passed twice is
        // shown twice.
        val newUniqueAuthors = newAuthors
        if (authors.isEmpty()) {
            clearAll()

            // First page: first author as a single tile, the rest in pairs
            val x = newUniqueAuthors.first()
            val rest = newUniqueAuthors.drop(1)

            add( oneToOne(x) )
            if (newUniqueAuthors.size <= 2) {
                newUniqueAuthors.getOrNull(1)?.let { y ->
                    add( oneToOne(y) )
                }
            } else {
                rest.chunked(2).forEach { chunk ->
                    val chunkX = chunk[0]
                    val chunkY = chunk.getOrNull(1)
                    // twoToTwo receives the whole chunk, which holds only one element when the
                    // remaining count is odd.
                    add( twoToTwo(chunk) )
                }
            }
        } else {
            newUniqueAuthors.chunked(2).forEach { chunk ->
                val x = chunk[0]
                val y = chunk.getOrNull(1)
                add( twoToTwo(chunk) )
            }
        }

        authors.addAll(newUniqueAuthors)
    }
}
