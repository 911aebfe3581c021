/*
 * Holds one onboarding story, with a helper that flattens its bullet-point description into a
 * single preview string.
 */
package com.alvetec.domain.domain.model.onboarding

data class OnboardingStory(
    val id: Int,
    val type: OnboardingStoryType,
    val title: String,
    val description: String,
    val mediaUrls: List<String>
) {
    /**
     * Removes newline-bullet pairs first so lines join, then any stray bullets, then trims;
     * "Intro\n• a" becomes "Intro a".
     */
    fun cardPreviewText(): String {
        return description
            .replace("\n•", "")
            .replace("•", "")
            .trim()
    }
}
