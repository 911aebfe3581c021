/*
 * Lists the end-icon modes a string input item can use.
 */
package com.alvetec.ui.adapter.input

enum class InputStringItemEndDrawableType {
    NONE,
    CUSTOM,
    PASSWORD,
    CLEAR_TEXT
}
