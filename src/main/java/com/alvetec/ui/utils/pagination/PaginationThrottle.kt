/*
 * Gates page requests: none while loading or when no more pages remain, and none within
 * minIntervalMs of the last markRequested call.
 */
package com.alvetec.ui.utils.pagination

class PaginationThrottle(
    private val minIntervalMs: Long = 400L
) {
    private var lastRequestAtMs: Long = 0L

    fun canLoad(isLoading: Boolean, hasMore: Boolean, nowMs: Long = System.currentTimeMillis()): Boolean {
        if (isLoading || !hasMore) return false
        // The timestamp starts at 0, so the first check passes.
        return nowMs - lastRequestAtMs >= minIntervalMs
    }

    fun markRequested(nowMs: Long = System.currentTimeMillis()) {
        lastRequestAtMs = nowMs
    }
}
