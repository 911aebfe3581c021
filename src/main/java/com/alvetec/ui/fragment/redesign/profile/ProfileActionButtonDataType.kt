/*
 * Visual style choices that ProfileActionButtonData maps onto a button.
 */
package com.alvetec.ui.fragment.redesign.profile

enum class ProfileActionButtonDataType {
    BLUE, BLUE_FAKE_DISABLED, WHITE
}
