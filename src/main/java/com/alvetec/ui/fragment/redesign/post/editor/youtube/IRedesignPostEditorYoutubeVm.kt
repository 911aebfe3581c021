/*
 * Extends the list-with-action view model with init, which takes a result code and an optional
 * link.
 */
package com.alvetec.ui.fragment.redesign.post.editor.youtube

import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignPostEditorYoutubeVm : IBaseGroupieWithActionVm {
    fun init(resultCode: String, initLink: String?)
}
