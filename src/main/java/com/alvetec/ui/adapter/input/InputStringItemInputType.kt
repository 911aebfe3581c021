/*
 * Names the kinds of content a string input item can accept, from text to numbers.
 */
package com.alvetec.ui.adapter.input

enum class InputStringItemInputType {
    TEXT,
    TEXT_PASSWORD,
    TEXT_PERSONAL_NAME,
    TEXT_EMAIL,
    TEXT_LINK,
    INT,
    DOUBLE
}
