/*
 * Carries one page of media items with current and last page numbers plus total and count, as
 * BaseListStringId requires.
 */
package com.alvetec.domain.domain.model.media

import com.alvetec.domain.domain.model.base.BaseListStringId

data class MediaStringIdList(
    override val items: List<TusMedia>,
    override val currentPage: Int,
    override val lastPage: Int,
    override val total: Int,
    override val count: Int
) : BaseListStringId<TusMedia>
