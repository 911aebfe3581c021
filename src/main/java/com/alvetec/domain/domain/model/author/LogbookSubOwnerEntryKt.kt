/*
 * Turns a status name into the enum, falling back to UNPARSED when valueOf throws (e.g. "active"),
 * and reduces an entry to its author and times.
 */
package com.alvetec.domain.domain.model.author

fun String.toLogbookSubOwnerStatus(): LogbookSubOwnerStatus {
    return try {
        LogbookSubOwnerStatus.valueOf(this)
    } catch (err: Throwable) {
        LogbookSubOwnerStatus.UNPARSED
    }
}

fun LogbookSubOwnerEntry.toLogbookOwnerEntry(): LogbookOwnerEntry =
    LogbookOwnerEntry(
        author = author,
        startedAt = startedAt,
        finishedAt = finishedAt,
    )
