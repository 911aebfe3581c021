/*
 * Holds one page of authors with its page numbers and counts, meeting the BaseList contract and
 * Java serialization.
 */
package com.alvetec.domain.domain.model.author

import com.alvetec.domain.domain.model.base.BaseList

import java.io.Serializable

data class AuthorsList(
    override val items: List<Author>,
    override val currentPage: Int,
    override val lastPage: Int,
    override val total: Int,
    override val count: Int,
) : BaseList<Author>, Serializable
