/*
 * Declares suspending calls to fetch, remove or transfer a logbook, and to send a custom vehicle
 * approval message.
 */
package com.alvetec.domain.domain.repository.logbook

import com.alvetec.domain.domain.model.author.LogbookDetails

interface LogbookRepository {
    suspend fun getLogbook(slug: String): LogbookDetails

    suspend fun removeLogbook(slug: String)

    suspend fun transferLogbook(logbookId: Int, recipientSlug: String)

    suspend fun sendCustomVehicleApproveRequest(msg: String)
}
