package com.alvetec.ui.utils

import android.text.InputFilter

const val MAX_DESCRIPTION_LENGTH = 255

const val PATTERNS_LATIN_NUMBER_SPACES = "^[a-zA-Z0-9 ]*$"

fun String.formatDoubleSpacesAndDots(): String {
    // This is a single pass: four spaces become two, and three dots become two.
    return this.replace("  ", " ").replace("..", ".")
}

fun String.isValidatedNotEmpty(): Boolean {
    return this.replace(" ", "").replace(".", "").isNotEmpty()
}

/**
 * Each pattern describes one allowed character, as AlvetecInputFilter matches every typed
 * character alone.
 */
val LATIN_REGEX_USER_NAME = Regex("[a-zA-Z .'-]")
val LATIN_REGEX_CHANNEL_NAME = Regex("[a-zA-Z0-9 ]")
val LATIN_REGEX_WITH_SPACE = Regex("[a-zA-Z0-9 ._-]")
val LATIN_REGEX_WITH_SPACE_NO_DASH = Regex("[a-zA-Z0-9 ._]")
val LATIN_AND_NUMBERS_ONLY_REGEX = Regex("[a-zA-Z0-9]")

/**
 * Put on every free-text field: characters outside the Basic Multilingual Plane (emoji and other
 * surrogate pairs) are dropped as they are typed or pasted.
 */
val DEFAULT_FILTERS: List<InputFilter> = listOf(AlvetecInputFilter(Regex("[^\\p{Cs}]")))
