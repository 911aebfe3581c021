/*
 * Pairs each message reaction with its drawable and the string key exchanged for it.
 */
package com.alvetec.ui.chats.ui.models

import com.alvetec.R

enum class MessageReactionType(val resId: Int, val key: String) {
    SMILE_WITH_TEARS(R.drawable.ic_emoji_smile_cry, "\ud83d\ude02"),
    SMILE(R.drawable.ic_emoji_smile, "\ud83d\ude03"),
    ANXIOUS(R.drawable.ic_emoji_ancsious, "\ud83d\ude2d"),
    OK(R.drawable.ic_emoji_ok, "\ud83d\udc4d"),
    CRY(R.drawable.ic_emoji_cry, "\ud83d\ude30"),
    HEART(R.drawable.ic_emoji_heart, "\u2764\ufe0f"),
    HM(R.drawable.ic_emoji_hm, "\ud83e\udd14"),
    ANGRY(R.drawable.ic_emoji_angry, "\ud83d\ude21"),
    /**
     * Fallback for unknown keys: toReactionType returns it for any string not matched by another
     * entry.
     */
    ERROR(R.drawable.ic_emoji_error, "error")
}
