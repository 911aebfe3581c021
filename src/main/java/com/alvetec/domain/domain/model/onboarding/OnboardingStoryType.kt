/*
 * Classifies onboarding stories and maps each kind to the card colour, icon colour and icon
 * drawable it is shown with. API values are matched case-insensitively, and unknown or null values
 * fall back to OTHER, so every story still gets styling.
 */
package com.alvetec.domain.domain.model.onboarding

import com.alvetec.R

enum class OnboardingStoryType {
    VEHICLE_LOGBOOKS,
    PERSONAL_GARAGE,
    CHANNELS,
    OTHER;

    /**
     * Tint for the whole story card; each of these when blocks is exhaustive, so a new constant
     * must be given a resource in all three.
     */
    fun cardBackgroundColorRes(): Int {
        return when (this) {
            VEHICLE_LOGBOOKS -> R.color.colorLightOrange
            PERSONAL_GARAGE -> R.color.oth_light_blue
            CHANNELS -> R.color.colorLightGreen
            OTHER -> R.color.colorBackgroundSecondary
        }
    }

    fun iconBackgroundColorRes(): Int {
        return when (this) {
            VEHICLE_LOGBOOKS -> R.color.colorOrange
            PERSONAL_GARAGE -> R.color.colorBlue
            CHANNELS -> R.color.colorGreen
            OTHER -> R.color.oth_purple
        }
    }

    fun iconRes(): Int {
        return when (this) {
            VEHICLE_LOGBOOKS -> R.drawable.ic_story_logbook
            PERSONAL_GARAGE -> R.drawable.ic_story_garage
            CHANNELS -> R.drawable.ic_story_channel
            OTHER -> R.drawable.ic_story_other
        }
    }

    companion object {
        /**
         * Lowercases first, so "CHANNELS" and "channels" both give CHANNELS; null matches no
         * branch and lands on OTHER.
         */
        fun fromApi(value: String?): OnboardingStoryType {
            return when (value?.lowercase()) {
                "vehicle_logbooks" -> VEHICLE_LOGBOOKS
                "personal_garage" -> PERSONAL_GARAGE
                "channels" -> CHANNELS
                else -> OTHER
            }
        }
    }
}
