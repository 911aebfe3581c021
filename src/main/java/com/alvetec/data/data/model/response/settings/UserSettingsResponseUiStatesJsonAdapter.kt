/*
 * Converts UserSettingsResponseUiStates to and from a JSON object with two keys. fromJson requires
 * ui_show_onboarding as a non-null boolean and treats ui_show_chat_security as optional. It tracks
 * that key's presence in a bit mask, which decides between a direct constructor call and the
 * cached default-arguments constructor. toJson writes both keys in declaration order.
 */
package com.alvetec.data.data.model.response.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSettingsResponseUiStatesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserSettingsResponseUiStates>() {
    /**
     * selectName returns 0 and 1 for these names in this order, matching the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "ui_show_onboarding",
            "ui_show_chat_security",
        )

    /**
     * Its result is still null-checked in fromJson, so a null for ui_show_onboarding ends parsing
     * with an error naming the key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "ui_show_onboarding",
        )

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "ui_show_chat_security",
        )

    /**
     * Filled on the first parse that lacks ui_show_chat_security, then reused for later parses.
     */
    @Volatile
    private var constructorRef: Constructor<UserSettingsResponseUiStates>? = null

    override fun toString(): String =
        buildString(50) {
            append("GeneratedJsonAdapter(").append("UserSettingsResponseUiStates").append(')')
        }

    override fun fromJson(reader: JsonReader): UserSettingsResponseUiStates {
        var ui_show_onboarding: Boolean? = null
        var ui_show_chat_security: Boolean? = null
        // A cleared bit marks a parameter with a default that was present in the JSON
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    ui_show_onboarding = this.booleanAdapter.fromJson(reader)
                    if (ui_show_onboarding == null) {
                        throw Util.unexpectedNull(
                            "ui_show_onboarding",
                            "ui_show_onboarding",
                            reader,
                        )
                    }
                }
                1 -> {
                    ui_show_chat_security = this.nullableBooleanAdapter.fromJson(reader)
                    // Only bit 1 is ever cleared; bit 0 belongs to ui_show_onboarding, which has
                    // no default, so it stays set.
                    mask0 = mask0 and (2.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -3 is -1 with bit 1 (value 2) cleared, meaning ui_show_chat_security was present, even
        // as null, so the plain constructor can take both values.
        if (mask0 == -3) {
            if (ui_show_onboarding == null) {
                throw Util.missingProperty(
                    "ui_show_onboarding",
                    "ui_show_onboarding",
                    reader,
                )
            }
            return UserSettingsResponseUiStates(
                ui_show_onboarding = ui_show_onboarding,
                ui_show_chat_security = ui_show_chat_security,
            )
        }
        // Example: {"ui_show_onboarding": true} leaves mask0 at -1, so the synthetic constructor
        // receives true, null and -1 and applies the declared default of null to
        // ui_show_chat_security.
        val localConstructor = this.constructorRef ?:
            UserSettingsResponseUiStates::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // A missing ui_show_onboarding is reported only after the constructor lookup, so a first
        // parse that fails here still fills the cache.
        if (ui_show_onboarding == null) {
            throw Util.missingProperty("ui_show_onboarding", "ui_show_onboarding", reader)
        }
        return localConstructor.newInstance(
            ui_show_onboarding,
            ui_show_chat_security,
            mask0,
            null,
        )
    }

    /**
     * A null object throws; callers that need null output wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: UserSettingsResponseUiStates?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ui_show_onboarding")
        this.booleanAdapter.toJson(writer, value_.ui_show_onboarding)
        writer.name("ui_show_chat_security")
        this.nullableBooleanAdapter.toJson(writer, value_.ui_show_chat_security)
        writer.endObject()
    }
}
