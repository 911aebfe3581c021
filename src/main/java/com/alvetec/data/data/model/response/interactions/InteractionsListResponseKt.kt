/*
 * Maps the paged interactions response to the domain InteractionsList, dropping items whose
 * toInteraction yields null and copying the four counters unchanged.
 */
@file:JvmName("InteractionsListResponseKt")

package com.alvetec.data.data.model.response.interactions

import com.alvetec.domain.domain.model.interactions.InteractionsList

fun InteractionsListResponse.toInteractionsList() = InteractionsList(
    items = items.mapNotNull {
        it.toInteraction()
    },
    currentPage = currentPage,
    lastPage = lastPage,
    total = total,
    count = count
)
