/*
 * One page of tags plus the paging figures BaseList requires; as a data class, two pages compare
 * equal by content.
 */
package com.alvetec.domain.domain.model.tags

import com.alvetec.domain.domain.model.base.BaseList

data class TagsList(

    override val items: List<Tag>,
    override val currentPage: Int,
    override val lastPage: Int,
    override val total: Int,
    override val count: Int

) : BaseList<Tag>
