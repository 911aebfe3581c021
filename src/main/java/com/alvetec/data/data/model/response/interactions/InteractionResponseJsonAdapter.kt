/*
 * Converts InteractionResponse objects to and from JSON with Moshi, mapping snake_case keys to
 * constructor arguments. fromJson reads each key into a local through a delegate adapter for its
 * type. It also tracks in a bitmask which of context, boost_activation_id and cta were present. It
 * then calls either the primary constructor or a defaults constructor found by reflection and
 * cached in constructorRef. toJson writes every property back under the same keys. The required
 * strings type, message and created_at fail on both null and absence, while the other fields may
 * be null.
 */
package com.alvetec.data.data.model.response.interactions

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InteractionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InteractionResponse>() {
    @Volatile
    private var constructorRef: Constructor<InteractionResponse>? = null

    /**
     * selectName returns a key's index in this list, so the order is a contract with the when
     * branches in fromJson: index 0 is id, 7 is event_target and 12 is cta.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "type",
            "message",
            "sub_message",
            "note",
            "author",
            "authors",
            "event_target",
            "created_at",
            "context",
            "grouped_ids",
            "boost_activation_id",
            "cta",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One non-null string adapter serves type, message and created_at, and nullableStringAdapter
     * likewise serves id, sub_message and note. Nulls are rejected at each call site in fromJson,
     * not by the adapter.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")
    private val nullableAuthorResponseAdapter: JsonAdapter<AuthorResponse?> =
        moshi.adapter(AuthorResponse::class.java, emptySet(), "author")
    private val nullableListOfAuthorResponseAdapter: JsonAdapter<List<AuthorResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, AuthorResponse::class.java),
            emptySet(),
            "authors",
        )
    private val nullableInteractionTargetResponseAdapter: JsonAdapter<InteractionTargetResponse?> =
        moshi.adapter(InteractionTargetResponse::class.java, emptySet(), "target")
    private val nullableInteractionContextAdapter: JsonAdapter<InteractionContext?> =
        moshi.adapter(InteractionContext::class.java, emptySet(), "context")
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Long::class.javaObjectType),
            emptySet(),
            "groupedIds",
        )
    /**
     * Uses the boxed Integer type so that an absent key or a JSON null can stay null rather than
     * becoming 0.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "boostActivationId")
    private val nullableInteractionCtaResponseAdapter: JsonAdapter<InteractionCtaResponse?> =
        moshi.adapter(InteractionCtaResponse::class.java, emptySet(), "cta")

    /**
     * Capacity 41 is the exact output length: a 21-character prefix, the 19-character class name
     * and the closing parenthesis.
     */
    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(").append("InteractionResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): InteractionResponse {
        var id: String? = null
        var type: String? = null
        var message: String? = null
        var subMessage: String? = null
        var note: String? = null
        var author: AuthorResponse? = null
        var authors: List<AuthorResponse>? = null
        var target: InteractionTargetResponse? = null
        var createdAt: String? = null
        var context: InteractionContext? = null
        var groupedIds: List<Long>? = null
        var boostActivationId: Int? = null
        var cta: InteractionCtaResponse? = null
        // All 32 bits start set. Reading context, boost_activation_id or cta clears bit 9, 11 or
        // 12, which matches that parameter's position in the constructor, so a bit that stays set
        // marks a parameter whose default should apply.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                // An explicit null for type throws unexpectedNull here, while an absent key leaves
                // type null and is caught later by missingProperty; message and created_at follow
                // the same pattern.
                1 ->
                    type =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("type", "type", reader)
                2 ->
                    message =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("message", "message", reader)
                3 -> subMessage = nullableStringAdapter.fromJson(reader)
                4 -> note = nullableStringAdapter.fromJson(reader)
                5 -> author = nullableAuthorResponseAdapter.fromJson(reader)
                6 -> authors = nullableListOfAuthorResponseAdapter.fromJson(reader)
                7 -> target = nullableInteractionTargetResponseAdapter.fromJson(reader)
                8 ->
                    createdAt =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("createdAt", "created_at", reader)
                9 -> {
                    context = nullableInteractionContextAdapter.fromJson(reader)
                    // The bit is cleared even when the value was JSON null, so an explicit null is
                    // passed through instead of the default.
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> groupedIds = nullableListOfLongAdapter.fromJson(reader)
                11 -> {
                    boostActivationId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    cta = nullableInteractionCtaResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                -1 -> {
                    // Unknown keys make selectName return -1; both the name and the value must be
                    // skipped to keep the reader positioned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFE5FF is -1 with bits 9, 11 and 12 (together 0x1A00) cleared. It means all three
        // optional keys were seen, so the plain constructor can take every value as read.
        if (mask0 == 0xFFFFE5FF.toInt()) {
            return InteractionResponse(
                id,
                type ?: throw Util.missingProperty("type", "type", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                subMessage,
                note,
                author,
                authors,
                target,
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                context,
                groupedIds,
                boostActivationId,
                cta,
            )
        } else {
            // Example: JSON with context but no boost_activation_id or cta leaves mask0 at
            // 0xFFFFFDFF. This branch then runs, and bits 11 and 12 make the constructor use its
            // defaults for those two properties.
            val localConstructor =
                constructorRef
                    ?: run {
                        // getDeclaredConstructor needs these parameter types to match exactly: the
                        // 13 properties in order, a boxed Integer for boostActivationId, then the
                        // int mask and the marker class.
                        val cs = arrayOf<Class<*>?>(
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            AuthorResponse::class.java,
                            List::class.java,
                            InteractionTargetResponse::class.java,
                            String::class.java,
                            InteractionContext::class.java,
                            List::class.java,
                            Int::class.javaObjectType,
                            InteractionCtaResponse::class.java,
                            Int::class.java, // bitmask of parameters left at their default
                            Util.DEFAULT_CONSTRUCTOR_MARKER, // marker of the synthetic defaults constructor
                        )
                        InteractionResponse::class.java.getDeclaredConstructor(*cs)
                            .also { this.constructorRef = it }
                    }
            // The final null fills the marker parameter and mask0 is passed unchanged. Missing
            // required strings still throw before the reflective call is made.
            return localConstructor.newInstance(
                id,
                type ?: throw Util.missingProperty("type", "type", reader),
                message ?: throw Util.missingProperty("message", "message", reader),
                subMessage,
                note,
                author,
                authors,
                target,
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                context,
                groupedIds,
                boostActivationId,
                cta,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: InteractionResponse?) {
        // Null values are rejected here; callers that need null output must wrap this adapter with
        // nullSafe.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Keys are written under the same names that options reads, so the output parses back the
        // same way. Whether null properties appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("sub_message")
        nullableStringAdapter.toJson(writer, value.subMessage)
        writer.name("note")
        nullableStringAdapter.toJson(writer, value.note)
        writer.name("author")
        nullableAuthorResponseAdapter.toJson(writer, value.author)
        writer.name("authors")
        nullableListOfAuthorResponseAdapter.toJson(writer, value.authors)
        writer.name("event_target")
        nullableInteractionTargetResponseAdapter.toJson(writer, value.target)
        writer.name("created_at")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("context")
        nullableInteractionContextAdapter.toJson(writer, value.context)
        writer.name("grouped_ids")
        nullableListOfLongAdapter.toJson(writer, value.groupedIds)
        writer.name("boost_activation_id")
        nullableIntAdapter.toJson(writer, value.boostActivationId)
        writer.name("cta")
        nullableInteractionCtaResponseAdapter.toJson(writer, value.cta)
        writer.endObject()
    }
}
