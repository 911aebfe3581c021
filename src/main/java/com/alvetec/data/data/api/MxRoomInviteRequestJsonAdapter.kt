/*
 * Converts MxRoomInviteRequest to and from JSON and keeps the Kotlin default for expires_in when
 * the key is absent. Reading records which parameters were seen in a bit mask. If every parameter
 * was present, it calls the normal constructor. Otherwise it calls the defaults constructor
 * through reflection and passes the mask, so that constructor fills in the missing values. That
 * constructor is looked up once and then cached.
 */
package com.alvetec.data.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MxRoomInviteRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MxRoomInviteRequest>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "expires_in",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "expires_in",
    )

    /**
     * Volatile makes a constructor found on one thread visible to the others. Two threads racing
     * here may both do the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<MxRoomInviteRequest>? = null

    override fun fromJson(reader: JsonReader): MxRoomInviteRequest {
        // The 0 is a placeholder, ignored by the defaults constructor while the mask marks the
        // field as absent.
        var expires_in: Int? = 0
        // Bit 0 stays set while expires_in is absent, so the default constructor applies its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    expires_in = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "expires_in",
                        "expires_in",
                        reader
                    )
                    // Clearing bit 0 turns -1 (all bits set) into -2, which marks expires_in as
                    // supplied.
                    mask0 = mask0 and 0b1.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -2 means the single parameter was read, so {"expires_in":60} gives
        // MxRoomInviteRequest(60). An empty {} leaves -1 and takes the reflective path, which
        // yields 3600.
        return if (mask0 == -2) {
            MxRoomInviteRequest(
                expires_in = expires_in as Int,
            )
        } else {
            // The lookup takes the constructor Kotlin provides for default arguments: the value,
            // an int mask and the marker type.
            @Suppress("DEPRECATION")
            val localConstructorRef =
                this.constructorRef ?: MxRoomInviteRequest::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter.
            localConstructorRef.newInstance(
                expires_in,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: MxRoomInviteRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("expires_in")
        // expires_in is always written, so the default 3600 is sent explicitly.
        intAdapter.toJson(writer, value_.expires_in)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MxRoomInviteRequest)"
}
