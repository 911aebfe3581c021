/*
 * Sub-owner states. The string parser falls back to UNPARSED on names it cannot match.
 */
package com.alvetec.domain.domain.model.author

enum class LogbookSubOwnerStatus {
    ACTIVE, PENDING, UNPARSED
}
