package com.alvetec.data.data.model.requests.channels

/**
 * Slugs of the users to add to a channel's staff.
 */
data class AssignStaffRequest(
    val users: List<String>
)
