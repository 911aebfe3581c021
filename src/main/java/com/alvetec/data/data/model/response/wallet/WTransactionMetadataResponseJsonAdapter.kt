/*
 * Decodes and encodes WTransactionMetadataResponse as a JSON object with four keys through Moshi's
 * streaming API. fromJson reads the keys in any order and parses each value with one of two shared
 * nullable adapters. It clears one mask bit for each key it finds, and the mask decides whether
 * the primary constructor or the reflective default-argument constructor builds the result. toJson
 * writes all four keys in a fixed order.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WTransactionMetadataResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<WTransactionMetadataResponse>() {
    /**
     * JSON names matched by [JsonReader.selectName]; the returned index is the position in this list.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "onboarding_task_id", "info", "boost_type_code", "author_id"
    )

    /**
     * One instance serves both Int fields, onboarding_task_id and author_id.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "onboardingTaskId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "info"
    )

    @Volatile
    private var constructorRef: Constructor<WTransactionMetadataResponse>? = null

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(")
        append("WTransactionMetadataResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): WTransactionMetadataResponse {
        var onboardingTaskId: Int? = null
        var info: String? = null
        var boostTypeCode: String? = null
        var authorId: Int? = null
        // Bit n stands for options index n. It is cleared when that key is read, even as an
        // explicit null, so only missing keys keep their bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    onboardingTaskId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    info = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    boostTypeCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    authorId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When all four keys are present, the low four bits are clear and mask0 equals 0xfffffff0,
        // so no defaults are needed. Example: only "info" and "author_id" give -1 and ~2 and ~8 =
        // 0xfffffff5, which takes the else branch.
        return if (mask0 == 0xfffffff0.toInt()) {
            WTransactionMetadataResponse(
                onboardingTaskId = onboardingTaskId,
                info = info,
                boostTypeCode = boostTypeCode,
                authorId = authorId
            )
        } else {
            val localConstructor: Constructor<WTransactionMetadataResponse> =
                this@WTransactionMetadataResponseJsonAdapter.constructorRef ?:
                WTransactionMetadataResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this@WTransactionMetadataResponseJsonAdapter.constructorRef = it
                }
            // The set bits of mask0 mark the parameters that take their defaults, and the trailing
            // null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                onboardingTaskId,
                info,
                boostTypeCode,
                authorId,
                mask0,
                null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: WTransactionMetadataResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and null properties are passed to the
        // nullable adapters instead of being skipped here.
        writer.beginObject()
        writer.name("onboarding_task_id")
        nullableIntAdapter.toJson(writer, value_.onboardingTaskId)

        writer.name("info")
        nullableStringAdapter.toJson(writer, value_.info)

        writer.name("boost_type_code")
        nullableStringAdapter.toJson(writer, value_.boostTypeCode)

        writer.name("author_id")
        nullableIntAdapter.toJson(writer, value_.authorId)

        writer.endObject()
    }
}
