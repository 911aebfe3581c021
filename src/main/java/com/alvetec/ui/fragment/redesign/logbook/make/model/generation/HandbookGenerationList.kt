/*
 * Carries one page of handbook generations, with numbers for current page, last page, total and
 * count.
 */
package com.alvetec.ui.fragment.redesign.logbook.make.model.generation

import com.alvetec.domain.domain.model.handbook.HandbookGeneration

data class HandbookGenerationList(
        val items: List<HandbookGeneration>,
        val currentPage: Int,
        val lastPage: Int,
        val total: Int,
        val count: Int
)
