/*
 * Single suspend hook for ending a session that cannot be recovered.
 */
package com.alvetec.domain.session

interface SessionInvalidator {
    suspend fun invalidateUnrecoverableSession()
}
