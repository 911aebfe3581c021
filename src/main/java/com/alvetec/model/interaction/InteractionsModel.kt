/*
 * Paged interactions state. The last stored InteractionsList drives currentPage and canLoadMore,
 * while loaded interactions accumulate separately until reset clears both.
 */
package com.alvetec.model.interaction

import com.alvetec.domain.domain.model.interactions.Interaction
import com.alvetec.domain.domain.model.interactions.InteractionsList

class InteractionsModel {
    var interactionsList: InteractionsList? = null

    /**
     * For example, lastPage 5 with currentPage 5 gives false.
     */
    val canLoadMore: Boolean
        get() = interactionsList?.let { it.lastPage > it.currentPage } ?: false

    val currentPage: Int
        get() = interactionsList?.currentPage ?: 0

    fun reset() {
        loadedInteractions.clear()
        interactionsList = null
    }

    var loadedInteractions: MutableList<Interaction> = mutableListOf()
}
