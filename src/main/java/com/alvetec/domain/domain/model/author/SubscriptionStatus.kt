/*
 * The four subscription states an author can be in.
 */
package com.alvetec.domain.domain.model.author

enum class SubscriptionStatus {
    AVAILABLE,
    SUBSCRIBED,
    NOT_AVAILABLE,
    PRIVATE
}
