/*
 * One page of logbook colors, together with paging counters for the current page, last page, total
 * and count.
 */
package com.alvetec.domain.repositories

import com.alvetec.ui.fragment.redesign.logbook.edit.additional.RedesignLogbookColor

data class ColorsList(
    val items: List<RedesignLogbookColor>,
    val currentPage: Int,
    val lastPage: Int,
    val total: Int,
    val count: Int,
)
