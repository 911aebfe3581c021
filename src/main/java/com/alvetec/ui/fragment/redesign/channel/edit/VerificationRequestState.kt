package com.alvetec.ui.fragment.redesign.channel.edit

/**
 * Whether a verification request of the channel is waiting for review.
 */
enum class VerificationRequestState {
    NONE,
    REQUESTED
}
