/*
 * Wraps one page of makes together with the current page, last page, total and count values that
 * BaseList requires.
 */
package com.alvetec.domain.domain.model.handbook

import com.alvetec.domain.domain.model.base.BaseList

class HandbookMakesList(
    override val items: List<HandbookMake>,
    override val currentPage: Int,
    override val lastPage: Int,
    override val total: Int,
    override val count: Int,
) : BaseList<HandbookMake>
