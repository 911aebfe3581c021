/*
 * Holds one transaction's id, amount and type, plus optional task, info, boost code and timestamp.
 */
package com.alvetec.domain.domain.model.wallet

data class WTransaction(
    val id: Int,
    val amount: Int,
    val type: WTransactionType,
    val onboardingTaskId: Int?,
    val info: String?,
    val boostTypeCode: String?,
    val createdAt: String?
)
