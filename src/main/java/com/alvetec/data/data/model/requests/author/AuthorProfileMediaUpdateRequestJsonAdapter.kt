/*
 * Moshi adapter that reads and writes AuthorProfileMediaUpdateRequest as a JSON object with five
 * optional keys. Reading walks the object once, passing each known key to its nested adapter and
 * clearing one bit of a mask per key seen. The mask then picks between the plain constructor and
 * the reflective defaults constructor. Writing emits the five keys in a fixed order.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthorProfileMediaUpdateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorProfileMediaUpdateRequest>() {
    /**
     * The index of each name here is the value selectName returns, and the when branches in
     * fromJson depend on this exact order; reordering the names breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_general_information",
        "author", "user", "channel", "logbook")

    private val nullableCoverOnlyGeneralInfoRequestAdapter:
            JsonAdapter<CoverOnlyGeneralInfoRequest?> =
        moshi.adapter(CoverOnlyGeneralInfoRequest::class.java, emptySet(), "generalInfo")

    private val nullableAuthorSlugOnlyRequestAdapter: JsonAdapter<AuthorSlugOnlyRequest?> =
        moshi.adapter(AuthorSlugOnlyRequest::class.java, emptySet(), "author")

    /**
     * This adapter serves both the user and channel keys, because they share the
     * PictureOnlyRequest type.
     */
    private val nullablePictureOnlyRequestAdapter: JsonAdapter<PictureOnlyRequest?> =
        moshi.adapter(PictureOnlyRequest::class.java, emptySet(), "user")

    private val nullableLogbookMediaOnlyRequestAdapter: JsonAdapter<LogbookMediaOnlyRequest?> =
        moshi.adapter(LogbookMediaOnlyRequest::class.java, emptySet(), "logbook")

    /**
     * The defaults constructor is looked up by reflection the first time it is needed and then
     * reused. Concurrent first calls may each look it up, which only repeats work because they
     * find the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorProfileMediaUpdateRequest>? = null

    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("AuthorProfileMediaUpdateRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorProfileMediaUpdateRequest {
        var generalInfo: CoverOnlyGeneralInfoRequest? = null
        var author: AuthorSlugOnlyRequest? = null
        var user: PictureOnlyRequest? = null
        var channel: PictureOnlyRequest? = null
        var logbook: LogbookMediaOnlyRequest? = null
        // All bits start set. Bits 0 to 4 track the five properties in options order, and each bit
        // is cleared when its key appears, even when the value is a JSON null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    generalInfo = nullableCoverOnlyGeneralInfoRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    author = nullableAuthorSlugOnlyRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    user = nullablePictureOnlyRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    channel = nullablePictureOnlyRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    logbook = nullableLogbookMediaOnlyRequestAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                -1 -> {
                    // A key not in options has both its name and its value dropped, so unknown
                    // fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -32 is -1 with the low five bits cleared, meaning every key was present. For example, a
        // body with only author leaves the mask at -3, so the defaults path runs.
        if (mask0 == -32) {
            return AuthorProfileMediaUpdateRequest(
                generalInfo = generalInfo,
                author = author,
                user = user,
                channel = channel,
                logbook = logbook
            )
        }
        // Some properties are absent: use the synthetic defaults constructor with the mask.
        val localConstructor: Constructor<AuthorProfileMediaUpdateRequest> =
            constructorRef ?:
            AuthorProfileMediaUpdateRequest::class.java.getDeclaredConstructor(
                CoverOnlyGeneralInfoRequest::class.java,
                AuthorSlugOnlyRequest::class.java,
                PictureOnlyRequest::class.java,
                PictureOnlyRequest::class.java,
                LogbookMediaOnlyRequest::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Each mask bit still set tells the synthetic constructor to use that parameter's declared
        // default, which is null here; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            generalInfo,
            author,
            user,
            channel,
            logbook,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AuthorProfileMediaUpdateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // All five names are always written. Whether a null value appears as null or is dropped
        // with its name depends on the writer's serializeNulls setting.
        writer.name("author_general_information")
        nullableCoverOnlyGeneralInfoRequestAdapter.toJson(writer, value_.generalInfo)
        writer.name("author")
        nullableAuthorSlugOnlyRequestAdapter.toJson(writer, value_.author)
        writer.name("user")
        nullablePictureOnlyRequestAdapter.toJson(writer, value_.user)
        writer.name("channel")
        nullablePictureOnlyRequestAdapter.toJson(writer, value_.channel)
        writer.name("logbook")
        nullableLogbookMediaOnlyRequestAdapter.toJson(writer, value_.logbook)
        writer.endObject()
    }
}
