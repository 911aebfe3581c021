/*
 * Contract for the publish-settings view model: set up with an author, then notified of preview
 * clicks.
 */
package com.alvetec.ui.fragment.redesign.post.publish

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.ui.fragment.base.groupie.action.IBaseGroupieWithActionVm

interface IRedesignPostPublishSettingsVm : IBaseGroupieWithActionVm {

    fun init(author: Author)

    fun onPreviewClick()

}
