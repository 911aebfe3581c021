/*
 * Wraps one page of comments with paging counts; isMoreAvailable comes from BaseList and compares
 * currentPage with lastPage.
 */
package com.alvetec.domain.domain.model.comments

import com.alvetec.domain.domain.model.base.BaseList

class CommentsList(override val items: List<Comment>,
                   override val currentPage: Int,
                   override val lastPage: Int,
                   override val total: Int,
                   override val count: Int) : BaseList<Comment>
