/*
 * Reads and writes UserSettingsResponse as a JSON object with five snake_case keys, passing each
 * value to an adapter that the given Moshi instance supplies at construction. fromJson walks the
 * object once and collects values into locals. It also records in a bit mask which defaulted
 * parameters appeared, then builds the result either by a direct constructor call or through the
 * Kotlin default-arguments constructor, found by reflection and cached in constructorRef. toJson
 * writes all five keys in a fixed order. push_states and ui_states are required: a null or absent
 * value ends parsing with an exception.
 */
package com.alvetec.data.data.model.response.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSettingsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSettingsResponse>() {
    /**
     * Key order here fixes the indexes selectName returns in fromJson, from 0 for preset_tags to 4
     * for count_assigned_authors, so reordering means remapping the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "preset_tags",
            "push_states",
            "ui_states",
            "count_created_authors",
            "count_assigned_authors",
        )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "preset_tags",
        )

    private val pushStatesResponseAdapter: JsonAdapter<PushStatesResponse> =
        moshi.adapter(
            PushStatesResponse::class.java,
            emptySet(),
            "push_states",
        )

    private val userSettingsResponseUiStatesAdapter: JsonAdapter<UserSettingsResponseUiStates> =
        moshi.adapter(
            UserSettingsResponseUiStates::class.java,
            emptySet(),
            "ui_states",
        )

    /**
     * Serves both count fields even though it was requested under the first one's name.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "count_created_authors",
        )

    /**
     * Default-arguments constructor, looked up on the first parse that lacks a defaulted key and
     * reused afterwards; volatile so other threads see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<UserSettingsResponse>? = null

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("UserSettingsResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): UserSettingsResponse {
        var preset_tags: List<String>? = null
        var push_states: PushStatesResponse? = null
        var ui_states: UserSettingsResponseUiStates? = null
        var count_created_authors: Int? = null
        var count_assigned_authors: Int? = null
        // A cleared bit marks a parameter with a default that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    preset_tags = this.nullableListOfStringAdapter.fromJson(reader)
                    // Bit 0 is cleared for preset_tags even when the JSON value is null, because
                    // presence, not value, decides whether the constructor default is used.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    push_states = this.pushStatesResponseAdapter.fromJson(reader)
                    // Unlike the defaulted fields, this key and ui_states clear no mask bit, and
                    // an explicit JSON null is rejected here rather than passed to the
                    // constructor.
                    if (push_states == null) {
                        throw Util.unexpectedNull("push_states", "push_states", reader)
                    }
                }
                2 -> {
                    ui_states = this.userSettingsResponseUiStatesAdapter.fromJson(reader)
                    if (ui_states == null) {
                        throw Util.unexpectedNull("ui_states", "ui_states", reader)
                    }
                }
                3 -> {
                    count_created_authors = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    count_assigned_authors = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -26 is -1 with bits 0, 3 and 4 cleared (1 + 8 + 16 = 25), so this path runs only when
        // preset_tags and both counts were all present and no default is needed.
        if (mask0 == -26) {
            if (push_states == null) {
                throw Util.missingProperty("push_states", "push_states", reader)
            }
            if (ui_states == null) {
                throw Util.missingProperty("ui_states", "ui_states", reader)
            }
            return UserSettingsResponse(
                preset_tags = preset_tags,
                push_states = push_states,
                ui_states = ui_states,
                count_created_authors = count_created_authors,
                count_assigned_authors = count_assigned_authors,
            )
        }
        // Example: JSON holding only push_states and ui_states leaves mask0 at -1, so each set bit
        // tells the synthetic constructor to apply its default for preset_tags and both counts;
        // the trailing int and marker parameters match that constructor's shape.
        val localConstructor = this.constructorRef ?:
            UserSettingsResponse::class.java.getDeclaredConstructor(
                List::class.java,
                PushStatesResponse::class.java,
                UserSettingsResponseUiStates::class.java,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        if (push_states == null) {
            throw Util.missingProperty("push_states", "push_states", reader)
        }
        if (ui_states == null) {
            throw Util.missingProperty("ui_states", "ui_states", reader)
        }
        // mask0 fills the int slot that selects defaults, and the final null fills the marker
        // parameter.
        return localConstructor.newInstance(
            preset_tags,
            push_states,
            ui_states,
            count_created_authors,
            count_assigned_authors,
            mask0,
            null,
        )
    }

    /**
     * Throws instead of writing null, so callers with nullable values must use nullSafe();
     * nullable fields are still handed to their adapters after their key is written.
     */
    override fun toJson(writer: JsonWriter, value_: UserSettingsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("preset_tags")
        this.nullableListOfStringAdapter.toJson(writer, value_.preset_tags)
        writer.name("push_states")
        this.pushStatesResponseAdapter.toJson(writer, value_.push_states)
        writer.name("ui_states")
        this.userSettingsResponseUiStatesAdapter.toJson(writer, value_.ui_states)
        writer.name("count_created_authors")
        this.nullableIntAdapter.toJson(writer, value_.count_created_authors)
        writer.name("count_assigned_authors")
        this.nullableIntAdapter.toJson(writer, value_.count_assigned_authors)
        writer.endObject()
    }
}
