package com.alvetec.ui.fragment.base.groupie.action

/**
 * FAKE_DISABLED looks disabled but still takes clicks (onFakeActionClick); DISABLED takes none.
 */
enum class ActionButtonState {
    ACTIVE,
    FAKE_DISABLED,
    DISABLED
}
