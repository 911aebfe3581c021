/*
 * Converts CatalogSubscriptionItemResponse to and from JSON with Moshi, reading six keys through
 * one adapter per property type. The type key is required. A JSON null or a missing type ends
 * parsing with a Moshi error, while the other five keys track their presence in a bit mask. When
 * all five optional keys appear, fromJson calls the primary constructor; otherwise it uses the
 * cached default-argument constructor. toJson writes all six keys in declaration order.
 */
package com.alvetec.data.data.model.response.handbook

import com.alvetec.domain.repositories.catalog.CatalogGenerationResponse
import com.alvetec.domain.repositories.catalog.CatalogMakeResponse
import com.alvetec.domain.repositories.catalog.CatalogModelResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CatalogSubscriptionItemResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CatalogSubscriptionItemResponse>() {

    /**
     * The position of each name is its branch number in fromJson. Branches 1 to 5 clear mask bits
     * 1 to 5, and bit 0, for type, is never cleared.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type", "make", "model", "generation", "vehicle_type", "subscribed",
    )

    /**
     * This adapter is for a non-null String, so a JSON null for type comes back as null and is
     * rejected just below.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val nullableCatalogMakeResponseAdapter: JsonAdapter<CatalogMakeResponse?> =
        moshi.adapter<CatalogMakeResponse?>(CatalogMakeResponse::class.java, emptySet(), "make")

    private val nullableCatalogModelResponseAdapter: JsonAdapter<CatalogModelResponse?> =
        moshi.adapter<CatalogModelResponse?>(CatalogModelResponse::class.java, emptySet(), "model")

    private val nullableCatalogGenerationResponseAdapter:
            JsonAdapter<CatalogGenerationResponse?> =
        moshi.adapter<CatalogGenerationResponse?>(
            CatalogGenerationResponse::class.java, emptySet(), "generation",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "vehicleType")

    /**
     * The boxed Boolean type matches the nullable subscribed property, so JSON null stays null
     * instead of becoming false.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "subscribed")

    @Volatile
    private var constructorRef: Constructor<CatalogSubscriptionItemResponse>? = null

    /**
     * The capacity 53 is the length of GeneratedJsonAdapter(CatalogSubscriptionItemResponse): 21 +
     * 31 + 1 characters.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CatalogSubscriptionItemResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CatalogSubscriptionItemResponse? {
        var type: String? = null
        var make: CatalogMakeResponse? = null
        var model: CatalogModelResponse? = null
        var generation: CatalogGenerationResponse? = null
        var vehicleType: String? = null
        var subscribed: Boolean? = null
        // Bits still set mark parameters that keep their default values.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    type = stringAdapter.fromJson(reader)
                    // An explicit null for type fails right away, naming the property and the
                    // reader's path.
                    if (type == null) {
                        throw Util.unexpectedNull(
                            "type", "type", reader,
                        )
                    }
                }

                1 -> {
                    make = nullableCatalogMakeResponseAdapter.fromJson(reader)
                    // Clearing the bit marks make as given, even when its value is JSON null.
                    mask0 = mask0 and 0x00000002.inv()
                }

                2 -> {
                    model = nullableCatalogModelResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }

                3 -> {
                    generation = nullableCatalogGenerationResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    vehicleType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    subscribed = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
            }
        }
        reader.endObject()
        @Suppress("UNCHECKED_CAST")
        if (mask0 == -63) {
            // A type key that never appeared is caught only after the whole object has been read.
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            return CatalogSubscriptionItemResponse(
                type = type,
                make = make,
                model = model,
                generation = generation,
                vehicleType = vehicleType,
                subscribed = subscribed,
            )
        } else {
            // The lookup runs only for objects that lack an optional key. It is stored in the
            // @Volatile field so later calls skip the reflection.
            val localConstructor = constructorRef
                ?: CatalogSubscriptionItemResponse::class.java.getDeclaredConstructor(
                        java.lang.String::class.java,
                        CatalogMakeResponse::class.java,
                        CatalogModelResponse::class.java,
                        CatalogGenerationResponse::class.java,
                        java.lang.String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also {
                        constructorRef = it
                    }
            // type is checked again here because this branch also needs a non-null value. The
            // final null fills the marker slot after the mask.
            @Suppress("UNCHECKED_CAST")
            return localConstructor.newInstance(
                type ?: throw Util.missingProperty("type", "type", reader),
                make,
                model,
                generation,
                vehicleType,
                subscribed,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. Null optional fields are written or left
     * out according to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: CatalogSubscriptionItemResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("make")
        nullableCatalogMakeResponseAdapter.toJson(writer, value.make)
        writer.name("model")
        nullableCatalogModelResponseAdapter.toJson(writer, value.model)
        writer.name("generation")
        nullableCatalogGenerationResponseAdapter.toJson(writer, value.generation)
        writer.name("vehicle_type")
        nullableStringAdapter.toJson(writer, value.vehicleType)
        writer.name("subscribed")
        nullableBooleanAdapter.toJson(writer, value.subscribed)
        writer.endObject()
    }
}
