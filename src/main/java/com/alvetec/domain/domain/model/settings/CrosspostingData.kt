/*
 * Holds cross-posting settings. The Instagram part is nullable, so callers must check it before
 * use.
 */
package com.alvetec.domain.domain.model.settings

data class CrosspostingData(
    val instagram: CrosspostingDataInstagram?
)
