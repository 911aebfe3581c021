/*
 * Models the document list as either empty or a Groupie section to display.
 */
package com.alvetec.ui.fragment.redesign.settings.verification

import com.xwray.groupie.Group

sealed class RedesignVerificationDocumentsState {

    object NoDocuments : RedesignVerificationDocumentsState()
    data class HaveDocuments(val documentsSection: Group) : RedesignVerificationDocumentsState()
}
