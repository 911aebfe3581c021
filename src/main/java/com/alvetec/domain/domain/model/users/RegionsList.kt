/*
 * One page of Region items plus the paging figures BaseList requires; a plain class, so two
 * instances compare by reference, not content.
 */
package com.alvetec.domain.domain.model.users

import com.alvetec.domain.domain.model.base.BaseList
import com.alvetec.domain.domain.model.common.Region

class RegionsList(

    override val items: List<Region>,
    override val currentPage: Int,
    override val lastPage: Int,
    override val total: Int,
    override val count: Int

) : BaseList<Region>
