/*
 * Shows one verification document as a list row with its file name and a delete button, for a
 * Groupie adapter; a tap on delete hands the whole item to the callback so the owner can remove
 * that row.
 */
package com.alvetec.ui.adapter.redesign.verification

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IVerificationDocumentBinding
import com.alvetec.ui.fragment.redesign.settings.verification.VerificationDocumentData
import com.xwray.groupie.viewbinding.BindableItem

data class VerificationDocumentItem(
    val document: VerificationDocumentData,
    val onDeleteClick: (VerificationDocumentItem) -> Unit,
) : BindableItem<IVerificationDocumentBinding>() {

    override fun bind(viewBinding: IVerificationDocumentBinding, position: Int) = with(viewBinding) {
        tvFileName.text = document.name
        btnDeleteImage.setOnClickListener {
            // The item itself is passed, not just the document; as a data class it equals any item
            // with the same document and callback.
            onDeleteClick(this@VerificationDocumentItem)
        }
    }

    override fun getLayout(): Int = R.layout.i_verification_document

    override fun initializeViewBinding(view: View): IVerificationDocumentBinding = IVerificationDocumentBinding.bind(view)
}
