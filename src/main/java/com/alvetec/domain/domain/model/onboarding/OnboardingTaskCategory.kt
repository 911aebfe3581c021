/*
 * Groups onboarding tasks by what they concern, parsed from API strings.
 */
package com.alvetec.domain.domain.model.onboarding

enum class OnboardingTaskCategory {
    USER,
    LOGBOOK,
    CHANNEL;

    companion object {
        /**
         * Case-insensitive; unlike story types, unknown or null input returns null rather than a
         * fallback value.
         */
        fun fromApi(value: String?): OnboardingTaskCategory? {
            return when (value?.lowercase()) {
                "user" -> USER
                "logbook" -> LOGBOOK
                "channel" -> CHANNEL
                else -> null
            }
        }
    }
}
