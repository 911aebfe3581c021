/*
 * Converts NotificationDeviceUpsertRequest to and from a JSON object with string fields "token",
 * "type" and "alias". fromJson reads the fields in any order into locals and records in a bit mask
 * whether "type", the only defaulted parameter, appeared. Then it picks the plain constructor or
 * the reflective default-argument constructor, which is cached in constructorRef. toJson writes
 * all three fields in fixed order. One shared string adapter handles every field, and it rejects
 * nulls.
 */
package com.alvetec.data.data.model.requests.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class NotificationDeviceUpsertRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationDeviceUpsertRequest>() {
    /**
     * selectName returns 0 for token, 1 for type and 2 for alias, matching the when branches
     * below; reordering these names would misroute values.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "type", "alias")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "token",
    )

    /**
     * Holds the default-argument constructor after its first lookup so later reads skip
     * reflection; volatile so other threads see the stored value.
     */
    @Volatile
    private var constructorRef: Constructor<NotificationDeviceUpsertRequest>? = null

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("NotificationDeviceUpsertRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationDeviceUpsertRequest {
        var token: String? = null
        var type: String? = null
        var alias: String? = null
        // Bit 1 (value 2) stands for type. alias has no default, so its presence never touches the
        // mask. Starting at -1 means every defaulted parameter is assumed missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("token", "token", reader)
                1 -> {
                    type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                    // "type" was given, so its default is not used.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // alias is required, so its absence is not tracked by the mask and is caught later
                // by missingProperty.
                2 -> alias = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("alias", "alias", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"alias":"x","token":"a","type":"ios"} gives 0xfffffffd and the direct
        // constructor, while {"token":"a","alias":"x"} keeps -1 and type becomes "android". The
        // cast relies on bit 1 being cleared only after a non-null type is stored.
        if (mask0 == 0xfffffffd.toInt()) {
            return NotificationDeviceUpsertRequest(
                token = token ?: throw Util.missingProperty("token", "token", reader),
                type = type as String,
                alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
            )
        } else {
            // Some defaulted parameters are missing; use the synthetic default constructor.
            val localConstructor: Constructor<NotificationDeviceUpsertRequest> =
                this.constructorRef ?: NotificationDeviceUpsertRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the declared constructor order: token, type, alias, the mask and
            // then the marker slot filled with null. type may be null here because the mask tells
            // the constructor to replace it.
            return localConstructor.newInstance(
                token ?: throw Util.missingProperty("token", "token", reader),
                type,
                alias ?: throw Util.missingProperty("alias", "alias", reader),
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationDeviceUpsertRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including a defaulted type, so reading this output back always
        // takes the direct-constructor path.
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("alias")
        stringAdapter.toJson(writer, value_.alias)
        writer.endObject()
    }
}
