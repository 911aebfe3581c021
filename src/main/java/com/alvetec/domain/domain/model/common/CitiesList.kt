/*
 * One page of cities together with its paging counters, exposed through the BaseList contract.
 */
package com.alvetec.domain.domain.model.common

import com.alvetec.domain.domain.model.base.BaseList

data class CitiesList(
    override val items: List<City>,
    override val currentPage: Int,
    override val lastPage: Int,
    override val total: Int,
    override val count: Int
) : BaseList<City>
