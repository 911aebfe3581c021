/*
 * Generic helpers that turn a nullable or raw string into an enum constant, matched against the
 * upper-cased name.
 */
package com.alvetec.data.data.extensions

import java.util.Locale

/**
 * Returns defaultValue for null or unmatched input. For example, "reposts" gives defaultValue,
 * while "repost" matches REPOST.
 */
inline fun <reified T: Enum<T>> parseEnum(enumName: String?, defaultValue: T): T {
    return if (enumName == null) {
        defaultValue
    } else {
        try {
            enumValueOf<T>(enumName.uppercase(Locale.US))
        } catch (e: IllegalArgumentException) {
            defaultValue
        }
    }
}

/**
 * Returns null instead of throwing when no constant has the upper-cased name.
 */
inline fun <reified T : Enum<T>> parseEnum(enumName: String): T? {
    return try {
        enumValueOf<T>(enumName.uppercase(Locale.US))
    } catch (e: IllegalArgumentException) {
        null
    }
}
