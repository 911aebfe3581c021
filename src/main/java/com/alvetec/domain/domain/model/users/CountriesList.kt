/*
 * One page of countries plus paging figures from BaseList; a plain class rather than a data class,
 * so equality is by reference.
 */
package com.alvetec.domain.domain.model.users

import com.alvetec.domain.domain.model.base.BaseList

class CountriesList(

    override val items: List<Country>,
    override val currentPage: Int,
    override val lastPage: Int,
    override val total: Int,
    override val count: Int

) : BaseList<Country>
