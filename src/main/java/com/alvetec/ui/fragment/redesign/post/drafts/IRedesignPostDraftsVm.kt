/*
 * Declares the drafts view model's setup call, taking a result code and shorts flag.
 */
package com.alvetec.ui.fragment.redesign.post.drafts

import com.alvetec.ui.fragment.base.groupie.IBaseGroupieViewModel

interface IRedesignPostDraftsVm : IBaseGroupieViewModel {
    fun init(resultCode: String, isShorts: Boolean)
}
