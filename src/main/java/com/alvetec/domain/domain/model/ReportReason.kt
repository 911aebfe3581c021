package com.alvetec.domain.domain.model

/**
 * id is the server's reason code sent with a report; title is the text the report dialog lists.
 */
data class ReportReason(
    val id: String,
    val title: String,
)
