/*
 * Models one interaction with its author, optional target and context items, and recovers a
 * numeric boost activation id from whichever of those fields carries one. The resolver tries its
 * sources in a fixed order and returns the first positive number, logging that number's source at
 * debug level. When every source fails, it logs a warning and returns null. Shared
 * case-insensitive regexes in the companion do the text and link parsing.
 */
package com.alvetec.domain.domain.model.interactions

import android.util.Log
import com.alvetec.data.data.model.response.interactions.InteractionContextItem
import com.alvetec.domain.domain.model.author.Author
import com.alvetec.domain.domain.model.base.BaseItemStringId

data class Interaction(
    override val id: String,
    val type: String,
    val message: String,
    val subMessage: String?,
    val note: String?,
    val author: Author,
    val target: InteractionTarget?,
    val createdAt: String,
    val secondMessageContext: InteractionContextItem?,
    val boostActivationIdRaw: Int? = null,
    val ctaBoostActivationIdRaw: Int? = null,
    val eventContextItems: List<InteractionContextItem> = emptyList(),
    val messageContextItems: List<InteractionContextItem> = emptyList()
) : BaseItemStringId {
    /**
     * Resolves the boost activation id by trying, in order: the payload fields, the event context items,
     * the note, the target link, event urls and slugs, the target id and finally the interaction id.
     */
    fun boostActivationId(): Int? {
        // Zero or negative raw values are treated as absent and fall through to the next source.
        boostActivationIdRaw?.takeIf { it > 0 }?.let { return it.also { resolved -> logResolved(resolved, "payload.boost_activation_id") } }
        ctaBoostActivationIdRaw?.takeIf { it > 0 }?.let { return it.also { resolved -> logResolved(resolved, "payload.cta.boost_activation_id") } }

        // Only the first item whose type mentions boost or activation is used; a null type never
        // matches, and if that item's id is not positive, later typed items are not tried.
        eventContextItems
            .firstOrNull { item ->
                val itemType = item.type.orEmpty()
                itemType.contains("boost", ignoreCase = true) || itemType.contains("activation", ignoreCase = true)
            }
            ?.id
            ?.toPositiveIntOrNull()
            ?.let { return it.also { resolved -> logResolved(resolved, "event.typed") } }

        // singleOrNull gives null for an empty list or for two or more items, so this source
        // applies only to exactly one context item.
        eventContextItems
            .singleOrNull()
            ?.id
            ?.toPositiveIntOrNull()
            ?.let { return it.also { resolved -> logResolved(resolved, "event.single") } }

        // "Activation ID: 42" yields 42 through the regex, while a bare note " 57 " yields 57
        // through the trimmed-number fallback.
        note?.extractActivationId()?.let { return it.also { resolved -> logResolved(resolved, "note") } }
        // For "/activations/123?activation_id=9" the path wins, giving 123.
        target?.link?.extractActivationIdFromLink()?.takeIf { it > 0 }?.let { return it.also { resolved -> logResolved(resolved, "link") } }
        eventContextItems
            .firstNotNullOfOrNull { item -> item.url?.extractActivationIdFromLink() }
            ?.takeIf { it > 0 }
            ?.let { return it.also { resolved -> logResolved(resolved, "event.url") } }
        // A slug such as "activation-id-77" matches ACTIVATION_ID_IN_TEXT and gives 77.
        eventContextItems
            .firstNotNullOfOrNull { item -> item.slug?.extractActivationIdFromText() }
            ?.takeIf { it > 0 }
            ?.let { return it.also { resolved -> logResolved(resolved, "event.slug") } }
        target?.id?.toPositiveIntOrNull()?.let { return it.also { resolved -> logResolved(resolved, "target.id") } }
        // A non-numeric or zero interaction id is skipped, leaving null.
        id.toIntOrNull()?.takeIf { it > 0 }?.let { return it.also { resolved -> logResolved(resolved, "interaction.id") } }

        Log.w(
            TAG,
            "boostActivationId unresolved: id=$id note=$note event=$eventContextItems message=$messageContextItems targetId=${target?.id} link=${target?.link}"
        )
        return null
    }

    private fun logResolved(value: Int, source: String): Int {
        Log.d(TAG, "boostActivationId=$value from $source")
        return value
    }

    /**
     * Values above Int.MAX_VALUE, such as 3000000000, give null rather than wrapping to a negative
     * Int.
     */
    private fun Long.toPositiveIntOrNull(): Int? =
        takeIf { it > 0 && it <= Int.MAX_VALUE }?.toInt()

    private fun String.extractActivationId(): Int? =
        ACTIVATION_ID_IN_TEXT.find(this)?.groupValues?.getOrNull(1)?.toIntOrNull()
            ?.takeIf { it > 0 }
            ?: trim().toIntOrNull()?.takeIf { it > 0 }

    /**
     * Unlike extractActivationId, this has no trimmed-number fallback and no positivity check, so
     * the caller filters for values above zero.
     */
    private fun String.extractActivationIdFromText(): Int? =
        ACTIVATION_ID_IN_TEXT.find(this)
            ?.groupValues
            ?.getOrNull(1)
            ?.toIntOrNull()

    // Falls back to the query parameter only when the path yields no number.
    private fun String.extractActivationIdFromLink(): Int? =
        ACTIVATION_ID_IN_LINK.find(this)
            ?.groupValues
            ?.getOrNull(1)
            ?.toIntOrNull()
            ?: ACTIVATION_ID_IN_QUERY.find(this)
                ?.groupValues
                ?.getOrNull(1)
                ?.toIntOrNull()

    private companion object {
        const val TAG = "BoostResults"
        val ACTIVATION_ID_IN_LINK = Regex("""activations?/(\d+)""", RegexOption.IGNORE_CASE)
        val ACTIVATION_ID_IN_QUERY = Regex("""[?&]activation_id=(\d+)""", RegexOption.IGNORE_CASE)
        // The separator between activation and id is optional, and any non-digits may precede the
        // captured number.
        val ACTIVATION_ID_IN_TEXT = Regex("""activation[_\-\s]?id\D*(\d+)""", RegexOption.IGNORE_CASE)
    }
}
