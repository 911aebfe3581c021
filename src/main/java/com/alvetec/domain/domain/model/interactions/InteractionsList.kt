/*
 * Holds one page of Interaction items and its paging counters, exposed through the
 * BaseListStringId contract.
 */
package com.alvetec.domain.domain.model.interactions

import com.alvetec.domain.domain.model.base.BaseListStringId

/**
 * A plain class rather than a data class, so two instances compare by reference.
 */
class InteractionsList(
    override val items: List<Interaction>,
    override val currentPage: Int,
    override val lastPage: Int,
    override val total: Int,
    override val count: Int,
) : BaseListStringId<Interaction>
