/*
 * Reads and writes InteractionCtaResponse as a JSON object with the keys "label", "action" and
 * "boost_activation_id", the last mapped to boostActivationId. All three fields are nullable with
 * defaults, so fromJson raises no missing-key or null error. It records which keys it read in
 * mask0 and chooses the direct or the reflective constructor from that. toJson writes the three
 * keys in a fixed order.
 */
package com.alvetec.data.data.model.response.interactions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InteractionCtaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InteractionCtaResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "action", "boost_activation_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * Uses the boxed Integer type, so a JSON null becomes a Kotlin null instead of an error.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "boostActivationId")

    @Volatile
    private var constructorRef: Constructor<InteractionCtaResponse>? = null

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("InteractionCtaResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): InteractionCtaResponse {
        var label: String? = null
        var action: String? = null
        var boostActivationId: Int? = null
        // Bits 0, 1 and 2 stand for label, action and boostActivationId. A bit still set after the
        // loop makes the defaults constructor apply that field's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    label = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    action = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    boostActivationId = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1 with bits 0 to 2 cleared is 0xfffffff8, so this branch runs only when all three keys
        // were present, even as null. JSON {"label":"Go"} clears only bit 0, leaving 0xfffffffe,
        // and goes to the reflective path.
        if (mask0 == 0xfffffff8.toInt()) {
            return InteractionCtaResponse(label, action, boostActivationId)
        }
        // Integer::class.java is the boxed type for the nullable Int. Integer.TYPE is the
        // primitive mask, followed by the marker type. The constructor is cached after the first
        // lookup.
        val localConstructor = this.constructorRef ?: InteractionCtaResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, Integer::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // mask0 tells the constructor which defaults to apply, and the final null fills the marker
        // parameter.
        return localConstructor.newInstance(label, action, boostActivationId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: InteractionCtaResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        this.nullableStringAdapter.toJson(writer, value_.label)
        writer.name("action")
        this.nullableStringAdapter.toJson(writer, value_.action)
        writer.name("boost_activation_id")
        this.nullableIntAdapter.toJson(writer, value_.boostActivationId)
        writer.endObject()
    }
}
