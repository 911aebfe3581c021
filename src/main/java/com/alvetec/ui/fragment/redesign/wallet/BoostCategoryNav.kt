/*
 * Fixed string keys that name the boost categories, including ALL.
 */
package com.alvetec.ui.fragment.redesign.wallet

/**
 * Категории бустов.
 */
object BoostCategoryNav {
    const val ALL = "all"
    const val LOGBOOK = "logbook"
    const val CHANNEL = "channel"
    const val USER = "user"
}
