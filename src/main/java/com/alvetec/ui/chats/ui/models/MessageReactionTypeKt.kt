/*
 * Turns a reaction key string back into its MessageReactionType by exact comparison with the enum
 * keys.
 */
package com.alvetec.ui.chats.ui.models

fun String.toReactionType(): MessageReactionType {
    // Any other string, including an empty one or the literal "error", yields ERROR.
    return when (this) {
        "\ud83d\ude02" -> MessageReactionType.SMILE_WITH_TEARS
        "\ud83d\ude03" -> MessageReactionType.SMILE
        "\ud83d\ude2d" -> MessageReactionType.ANXIOUS
        "\ud83d\udc4d" -> MessageReactionType.OK
        "\ud83d\ude30" -> MessageReactionType.CRY
        "\u2764\ufe0f" -> MessageReactionType.HEART
        "\ud83e\udd14" -> MessageReactionType.HM
        "\ud83d\ude21" -> MessageReactionType.ANGRY
        else -> MessageReactionType.ERROR
    }
}
