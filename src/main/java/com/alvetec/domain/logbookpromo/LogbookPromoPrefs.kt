package com.alvetec.domain.logbookpromo

import com.orhanobut.hawk.Hawk

/**
 * Хранилище состояния флоу промо логбука (popup).
 *
 * Семантика ключей — два независимых флага:
 *  - [KEY_DISMISSED]  — пользователь отказался от предложения ИЛИ создал логбук.
 *                       Выставляется навсегда. Сбрасывается только через [clearAll].
 *  - [KEY_PENDING_NEXT_ENTRY] — следующий вход должен показать popup.
 *                               Поднимается после welcome-экрана.
 *
 * Хранение: Hawk (персистит между запусками). [clearAll] сбрасывает всё.
 */
object LogbookPromoPrefs {
    /**
     * These key strings are what Hawk persists across launches, so renaming them loses stored
     * state.
     */
    private const val KEY_DISMISSED = "logbook_promo_dismissed"
    private const val KEY_PENDING_NEXT_ENTRY = "logbook_promo_pending_next_entry"

    /** Пользователь или уже создал свой логбук, или отказался от предложения. */
    val isDismissed: Boolean
        get() = Hawk.get(KEY_DISMISSED, false)

    /** При следующем входе — показать popup. */
    val isPendingOnNextEntry: Boolean
        get() = Hawk.get(KEY_PENDING_NEXT_ENTRY, false)

    private fun setDismissed(value: Boolean) {
        Hawk.put(KEY_DISMISSED, value)
    }

    private fun setPendingOnNextEntry(value: Boolean) {
        Hawk.put(KEY_PENDING_NEXT_ENTRY, value)
    }

    /**
     * Отметить, что при следующем входе popup нужно показать ещё раз.
     * Перепроверяет [isDismissed], чтобы не взвести флаг, если промо уже отработано.
     */
    fun markPendingOnNextEntry() {
        if (!isDismissed) setPendingOnNextEntry(true)
    }

    /** Явное пере-взведение pending после welcome-экрана. */
    fun armAfterWelcome() {
        // The same dismissed guard applies, so after dismiss this does nothing.
        markPendingOnNextEntry()
    }

    /** Сбросить pending. */
    fun clearPending() {
        // Only pending is reset; dismissed is kept, and markPendingOnNextEntry can arm the popup
        // again.
        setPendingOnNextEntry(false)
    }

    /** Отказ — навсегда, до [clearAll]. */
    fun dismiss() {
        setDismissed(true)
        // Pending is dropped too, so it reads false after dismissal.
        setPendingOnNextEntry(false)
    }

    /** Пользователь создал свой логбук — промо больше не показываем. */
    fun clearAfterLogbookCreated() = dismiss()

    /** Полная очистка. */
    fun clearAll() {
        // Once both are deleted, reads fall back to false: the popup is neither dismissed nor
        // pending until armed again.
        Hawk.delete(KEY_DISMISSED)
        Hawk.delete(KEY_PENDING_NEXT_ENTRY)
    }

    /** Можно ли показать popup прямо сейчас (без проверки "уже показан в этой сессии"). */
    fun shouldShow(hasLogbook: Boolean): Boolean =
        !hasLogbook && !isDismissed && isPendingOnNextEntry
}
