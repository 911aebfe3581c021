/*
 * Contract for the category list view model, set up with a result code.
 */
package com.alvetec.ui.fragment.redesign.post.publish.category

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignPostPublishCategoryVm : IBaseGroupieViewModel {

    fun init(resultCode: String)

}
