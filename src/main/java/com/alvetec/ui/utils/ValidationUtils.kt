package com.alvetec.ui.utils

const val MAX_DESCRIPTION_LENGTH = 255

const val PATTERNS_LATIN_NUMBER_SPACES = "^[a-zA-Z0-9 ]*$"

fun String.formatDoubleSpacesAndDots(): String {
    // This is a single pass: four spaces become two, and three dots become two.
    return this.replace("  ", " ").replace("..", ".")
}

fun String.isValidatedNotEmpty(): Boolean {
    return this.replace(" ", "").replace(".", "").isNotEmpty()
}
