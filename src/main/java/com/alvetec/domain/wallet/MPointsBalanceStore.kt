package com.alvetec.domain.wallet

import com.alvetec.domain.domain.eventbus.SingleEventBusEmitter
import com.alvetec.domain.domain.model.author.UserDetails
import com.alvetec.domain.repositories.RedesignAuthorRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds the current user's M-Points balance.
 *
 * Treat local writes as temporary UI hints only; call [refresh] to converge with the backend.
 */
class MPointsBalanceStore(
    private val authorRepo: RedesignAuthorRepo,
    private val eventBusEmitter: SingleEventBusEmitter,
) {
    private val mutex = Mutex()
    private val _balanceFlow = MutableStateFlow(0)
    val balanceFlow: StateFlow<Int> = _balanceFlow.asStateFlow()

    /**
     * Server refresh is the authoritative source for balance.
     * Once set to true, local optimistic setters are ignored for the lifetime of this instance.
     */
    @Volatile
    private var hasServerRefresh: Boolean = false

    fun peek(): Int = _balanceFlow.value

    /** Best-effort local optimistic updates only. Server refresh remains authoritative. */
    fun setLocal(points: Int) {
        if (hasServerRefresh) return
        _balanceFlow.value = points.coerceAtLeast(0)
    }

    /**
     * The mutex serializes refreshes, so each compares against the value the previous one wrote.
     */
    suspend fun refresh(): Int =
        mutex.withLock {
            val remote =
                runCatching {
                    (authorRepo.getMyFullProfile()?.details as? UserDetails)?.points
                }.getOrNull()

            val cached = authorRepo.getMyCachedUserDetails()?.points
            // Fallback order is server, then cached details, then the current value, so a failed
            // or empty server read never resets the balance.
            val next = remote ?: cached ?: _balanceFlow.value
            // The first refresh always notifies, even when the value is unchanged.
            val changed = next != _balanceFlow.value || !hasServerRefresh
            _balanceFlow.value = next

            // This is set even when the value came from the cache, so setLocal is ignored from now
            // on.
            hasServerRefresh = true

            if (changed) {
                eventBusEmitter.needToRefreshCurrentUser()
            }

            next
        }
}
