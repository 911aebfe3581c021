/*
 * Groupie row that only shows a document's file name; as a data class, rows with the same fileName
 * are equal.
 */
package com.alvetec.ui.adapter.settings

import android.view.View
import com.alvetec.R
import com.alvetec.databinding.IVerificationDocumentBinding
import com.xwray.groupie.viewbinding.BindableItem

data class VerificationRequestDocument(
    val fileName: String
) : BindableItem<IVerificationDocumentBinding>() {
    override fun bind(viewBinding: IVerificationDocumentBinding, position: Int) {
        viewBinding.apply {
            tvFileName.text = fileName
        }
    }

    override fun getLayout(): Int = R.layout.i_verification_document

    override fun initializeViewBinding(view: View) = IVerificationDocumentBinding.bind(view)
}
