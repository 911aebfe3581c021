/*
 * Supplies the posts of one tag to the shared paging logic in BasePostsPresenter, which calls
 * getPosts to load each page. init must run before the first load, because reading the lateinit
 * mTagId earlier throws.
 */
package com.alvetec.presentation.presenters.tags

import com.arellomobile.mvp.InjectViewState
import com.alvetec.domain.domain.model.posts.PostsList
import com.alvetec.presentation.presenters.base.BasePostsPresenter
import com.alvetec.presentation.view.tags.TagPostsView

@InjectViewState
class TagPostsPresenter : BasePostsPresenter<TagPostsView>() {

    private lateinit var mTagId: String

    fun init(tagId: String) {
        mTagId = tagId
    }

    /**
     * Asks for the page after model.currentPage. For example, page 3 is requested when currentPage
     * is 2.
     */
    override suspend fun getPosts(): PostsList =
        useCase.getPostsByTag(mTagId, model.currentPage + 1)
}
