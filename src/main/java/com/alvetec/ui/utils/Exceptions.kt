/*
 * Throws IllegalStateException for a missing authorization; its Nothing type lets it end elvis
 * expressions.
 */
package com.alvetec.ui.utils

fun authError(): Nothing = error("Need to authorize")
