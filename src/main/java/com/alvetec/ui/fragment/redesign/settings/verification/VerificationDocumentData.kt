/*
 * Pairs a document's Uri with the name shown for it.
 */
package com.alvetec.ui.fragment.redesign.settings.verification

import android.net.Uri

data class VerificationDocumentData(
    val uri: Uri,
    val name: String
)
