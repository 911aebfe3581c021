/*
 * Declares a view model that is initialised with a post id and then sent each new input text.
 */
package com.alvetec.ui.fragment.redesign.logbook.owners

import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel

interface ILogbookPostCoOwnerPublishRejectVm : IBaseMvvmViewModel {
    fun init(postId: Int)
    fun afterInputChanged(newInputText: String)
}
