package com.alvetec.domain.domain.model.wallet

import com.alvetec.domain.domain.model.onboarding.OnboardingStory
import com.alvetec.domain.domain.model.onboarding.OnboardingStoryType

/**
 * Body for the story detail sheet: body, bullets and footer; falls back to subtitle, then description, when those are blank.
 */
fun BoostStory.sheetBodyText(): String {
    val sb = StringBuilder()
    body?.takeIf { it.isNotBlank() }?.let { sb.append(it) }
    if (bullets.isNotEmpty()) {
        if (sb.isNotEmpty()) sb.append("\n")
        sb.append(bullets.joinToString("\n") { "• $it" })
    }
    footer?.takeIf { it.isNotBlank() }?.let {
        // Footer gets a blank line before it; bullets get a single break.
        if (sb.isNotEmpty()) sb.append("\n\n")
        sb.append(it)
    }
    val joined = sb.toString()
    // Fallback runs only when body and footer are blank and bullets is empty.
    if (joined.isBlank()) {
        return subtitle?.takeIf { it.isNotBlank() } ?: description.orEmpty()
    }
    return joined
}

/**
 * Copy for home story cards: [BoostStory.description] when present, otherwise subtitle, body,
 * bullets and footer joined by line breaks and trimmed.
 */
fun BoostStory.cardDescriptionText(): String {
    // A non-blank description wins outright, and all other fields are ignored.
    description?.takeIf { it.isNotBlank() }?.let { return it }
    val sb = StringBuilder()
    subtitle?.takeIf { it.isNotBlank() }?.let { sb.append(it) }
    body?.takeIf { it.isNotBlank() }?.let {
        if (sb.isNotEmpty()) sb.append('\n')
        sb.append(it)
    }
    for (bullet in bullets) {
        // Each bullet line gets a newline prefix; the final trim drops it when nothing precedes.
        sb.append("\n• ").append(bullet)
    }
    footer?.takeIf { it.isNotBlank() }?.let {
        if (sb.isNotEmpty()) sb.append('\n')
        sb.append(it)
    }
    return sb.toString().trim()
}

fun BoostStory.toOnboardingStoryCard(): OnboardingStory =
    OnboardingStory(
        id,
        OnboardingStoryType.fromApi(code),
        title,
        cardDescriptionText(),
        mediaUrls,
    )
