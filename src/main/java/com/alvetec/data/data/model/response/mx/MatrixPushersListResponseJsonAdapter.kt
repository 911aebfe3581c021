/*
 * Reads and writes MatrixPushersListResponse as a JSON object whose only known key is pushers, and
 * passes each list element to the item adapter that Moshi supplies. When the key appears, parsing
 * clears bit 0 of a mask and builds the object directly. Otherwise it uses the reflective defaults
 * constructor cached in constructorRef, so the list becomes empty. An explicit JSON null for
 * pushers throws instead of falling back to the default.
 */
package com.alvetec.data.data.model.response.mx

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MatrixPushersListResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MatrixPushersListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pushers")
    /**
     * Built from a parameterized List type so that Moshi resolves an adapter for elements of type
     * MatrixPusherItemResponse.
     */
    private val listOfMatrixPusherItemResponseAdapter: JsonAdapter<List<MatrixPusherItemResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MatrixPusherItemResponse::class.java), emptySet(), "pushers")
    @Volatile
    private var constructorRef: Constructor<MatrixPushersListResponse>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"MatrixPushersListResponse"})"
    override fun fromJson(reader: JsonReader): MatrixPushersListResponse {
        var pushers: List<MatrixPusherItemResponse>? = null
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws through Util.unexpectedNull rather than leaving pushers
                // unset.
                0 -> {
                    // pushers
                    pushers = listOfMatrixPusherItemResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pushers", "pushers",
                            reader)
                    mask0 = mask0 and (0xfffffffe.toInt())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true only when the key was read, so pushers is non-null and the !! cannot fail.
        // Example: parsing {} leaves mask0 at -1, the reflective branch runs, and pushers becomes
        // emptyList().
        return if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            MatrixPushersListResponse(
                    pushers = pushers!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<MatrixPushersListResponse> = this.constructorRef ?:
                    MatrixPushersListResponse::class.java.getDeclaredConstructor(
                            List::class.java, // 0 pushers
                            Int::class.javaPrimitiveType, // 1 mask0
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef  = it
                    }
            // The set bit 0 in mask0 makes the synthetic constructor ignore the null first
            // argument and use the default list.
            val `instance` = localConstructor.newInstance(
                    pushers, // 0
                    mask0, // 1
                    null // 2 DefaultConstructorMarker
            )
            `instance`
        }
    }

    override fun toJson(writer: JsonWriter, value_: MatrixPushersListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pushers")
        listOfMatrixPusherItemResponseAdapter.toJson(writer, value_.pushers)
        writer.endObject()
    }
}
