/*
 * Declares the view model contract that a view observes through three flows (a nullable author, a
 * nullable poster type and a document-list state) and drives with init and click callbacks.
 */
package com.alvetec.ui.fragment.redesign.settings.verification

import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.ui.fragment.base.groupie.mvvm.IBaseMvvmViewModel
import kotlinx.coroutines.flow.Flow

interface IRedesignSettingsVerificationVm : IBaseMvvmViewModel {

    val nameFlow: Flow<Author?>
    val userTypeFlow: Flow<PosterType?>
    val documentsStateFlow: Flow<RedesignVerificationDocumentsState>

    fun init(slug: String)

    fun onAddDocumentClick()

    fun onFakeSendClick()
    fun onSendClick()
}
