package com.alvetec.domain.domain.usecase.interactions

import android.util.Log
import com.alvetec.TheApp
import com.alvetec.domain.domain.model.interactions.InteractionsList
import com.alvetec.domain.domain.repository.auth.AuthRepository
import com.alvetec.domain.domain.repository.interactions.InteractionsRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Source of truth for the BADGE (polling в `init` + on-demand [check]) и
 * прокси к спискам интеракций через [InteractionsRepository]:
 *
 *  - [getInteractions] / [getFollowingInteractions] — списки по страницам.
 *  - [getRedesignInteractionsToday] / [getRedesignInteractionsWeek] /
 *    [getRedesignInteractionsEarly] — табы `today` / `week` / `early`.
 *
 * Фоновое обновление: раз в [POLL_INTERVAL_MS], пока приложение на переднем
 * плане, запрашивает statistic.total → [hasNewInteractionsFlow].
 */
class InteractionsUseCase(
    private val interactionRepo: InteractionsRepository,
    private val authRepository: AuthRepository,
) {
    private val handler = CoroutineExceptionHandler { _, throwable ->
        throwable.printStackTrace()
        Log.d(TAG, "handler throwable ${throwable.message} $throwable")
    }
    private val superJob = SupervisorJob()
    /**
     * SupervisorJob keeps a failed check() child from cancelling the polling loop. The handler
     * only logs what escapes a child.
     */
    private val interactionsScope = CoroutineScope(Dispatchers.IO + superJob + handler)

    // Сериализует refreshBadge — фоновый поллер и on-demand check() могут
    // конкурировать. Ждём свою очередь, а не отбрасываем запрос.
    private val refreshMutex = Mutex()

    val hasNewInteractionsFlow = MutableStateFlow(false)

    init {
        Log.d(TAG, "init: start foreground poll every ${POLL_INTERVAL_MS}ms")
        interactionsScope.launch {
            while (isActive) {
                // In background no request is made, and the flow keeps its last value.
                if (TheApp.isAppInForeground) {

                    Log.d(TAG, "poll tick: foreground → refreshBadge")
                    refreshBadge("poll")
                } else {
                    Log.d(TAG, "poll tick: background → skip")
                }
                // The delay starts after the refresh finishes, so ticks are 30 s plus the request
                // time apart. The first tick runs right away, during construction.
                delay(POLL_INTERVAL_MS)
            }
        }
    }

    /**
     * Принудительное обновление красной точки, не дожидаясь следующего пулла.
     */
    fun check(source: String = "check") {
        Log.d(TAG, "check() requested source=$source")
        // Returns at once. Each call queues one more refresh behind the mutex.
        interactionsScope.launch { refreshBadge(source) }
    }

    /**
     * Обновляет бейдж: при наличии accessToken запрашивает statistic.total и
     * эмитит hasNew = total > 0; без токена или при ошибке запроса — false.
     */
    private suspend fun refreshBadge(source: String) {
        // isLocked is read only for this log line. It is not atomic with withLock, so the message
        // can be missing or appear without any real wait.
        if (refreshMutex.isLocked) Log.d(TAG, "refreshBadge($source): waiting on mutex")
        refreshMutex.withLock {
            // A blank token counts as no token.
            val hasToken = !authRepository.getAuthData()?.accessToken.isNullOrBlank()
            Log.d(TAG, "refreshBadge($source): start hasToken=$hasToken")

            // Any failure here, including a repository exception, turns into false, so an error
            // clears the badge instead of keeping the previous value.
            val hasNew = try {
                if (hasToken) {
                    val total = interactionRepo.getInteractionsStatisticTotal()
                    // Only a positive total lights the badge: 0 gives false, 3 gives true.
                    val r = total > 0
                    Log.d(TAG, "refreshBadge($source): statistic total=$total → hasNew=$r")
                    r
                } else {
                    Log.d(TAG, "refreshBadge($source): no accessToken → hasNew=false")
                    false
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                Log.e(TAG, "refreshBadge($source): ERROR ${t.javaClass.simpleName}: ${t.message}")
                false
            }

            val prev = hasNewInteractionsFlow.value
            // StateFlow skips equal values, so repeating the same result does not notify
            // collectors again.
            hasNewInteractionsFlow.emit(hasNew)
            Log.d(TAG, "refreshBadge($source): emit hasNew=$hasNew (was $prev)")
        }
    }

    suspend fun getInteractions(page: Int): InteractionsList =
        interactionRepo.getSelfInteractions(page)

    suspend fun getFollowingInteractions(page: Int): InteractionsList =
        interactionRepo.getFollowingInteractions(page)

    /**
     * Списки для редизайн-табов `today` / `week` / `early`.
     */
    suspend fun getRedesignInteractionsToday(page: Int, perPage: Int = 30, check: Boolean = true): InteractionsList =
        interactionRepo.getInteractionsV2My("today", page, perPage, check = check)

    suspend fun getRedesignInteractionsWeek(page: Int, perPage: Int = 30, check: Boolean = true): InteractionsList =
        interactionRepo.getInteractionsV2My("week", page, perPage, check = check)

    suspend fun getRedesignInteractionsEarly(page: Int, perPage: Int = 30, check: Boolean = true): InteractionsList =
        interactionRepo.getInteractionsV2My("early", page, perPage, check = check)

    companion object {
        const val TAG = "APP_TAG_IX_BADGE"

        // Период фонового опроса бейджа.
        const val POLL_INTERVAL_MS = 30_000L
    }
}
