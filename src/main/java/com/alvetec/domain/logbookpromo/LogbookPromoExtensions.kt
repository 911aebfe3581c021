package com.alvetec.domain.logbookpromo

import com.alvetec.domain.domain.repository.poster.PosterType
import com.alvetec.domain.domain.repository.users.UsersRepository
import kotlin.coroutines.cancellation.CancellationException

/** Есть ли в кешированном списке разрешённых авторов логбук. */
fun UsersRepository.hasOwnLogbook(): Boolean =
    getCachedPermittedAuthors()?.items?.any { it.type == PosterType.LOGBOOK } == true


/**
 * То же что [hasOwnLogbook], но если в кеше логбука нет — запрашивает список разрешённых логбуков.
 *
 * Возвращает true если у пользователя есть хоть один логбук.
 */
suspend fun UsersRepository.hasOwnLogbookOrFetch(): Boolean {
    // A cache hit skips the request. A missing cache or one without a logbook falls through to the
    // fetch.
    if (hasOwnLogbook()) return true
    // Любая ошибка запроса — считаем что логбука нет.
    return try {
        // Emptiness of the fetched list is enough; its items are not checked by type.
        getPermittedLogbooks().items.isNotEmpty()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        false
    }
}
