/*
 * Carries a single integer total within the interactions response models.
 */
package com.alvetec.data.data.model.response.interactions

data class InteractionsStatisticCounts(
    val total: Int
)
