/*
 * Converts the onboarding tasks context to and from the string used as a navigation argument.
 */
package com.alvetec.ui.fragment.redesign.mtasks

enum class OnboardingTasksContext {
    USER,
    LOGBOOK,
    CHANNEL;

    fun toNavArg(): String =
        when (this) {
            USER -> "user"
            LOGBOOK -> "logbook"
            CHANNEL -> "channel"
        }

    companion object {
        /**
         * Matching ignores case. Any unknown value falls back to USER.
         */
        fun fromNavArg(value: String): OnboardingTasksContext =
            when (value.lowercase()) {
                "logbook" -> LOGBOOK
                "channel" -> CHANNEL
                else -> USER
            }
    }
}
