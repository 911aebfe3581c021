/*
 * Reads and writes LogbookCreateRequest as a JSON object with Moshi, handing each of the five keys
 * to its own nested adapter taken from the Moshi instance at construction. While reading, a bit
 * mask records which of the four defaulted properties were present. When all four were present,
 * the primary constructor is called directly. Otherwise a reflected defaults constructor receives
 * the mask and fills in the missing ones. Writing emits the same five keys in a fixed order.
 */
package com.alvetec.data.data.model.requests.author

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogbookCreateRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogbookCreateRequest>() {
    /**
     * Key order here fixes the indexes that selectName returns, and the branches in fromJson match
     * on those indexes, so reordering one without the other assigns values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_general_information",
        "author", "user", "channel", "logbook")

    private val nullableGeneralInfoRequestAdapter: JsonAdapter<GeneralInfoRequest?> =
        moshi.adapter<GeneralInfoRequest?>(GeneralInfoRequest::class.java, emptySet(), "generalInfo")

    private val nullableAuthorRequestAdapter: JsonAdapter<AuthorRequest?> =
        moshi.adapter<AuthorRequest?>(AuthorRequest::class.java, emptySet(), "author")

    private val nullableUserDetailsRequestAdapter: JsonAdapter<UserDetailsRequest?> =
        moshi.adapter<UserDetailsRequest?>(UserDetailsRequest::class.java, emptySet(), "user")

    private val nullableChannelDetailsRequestAdapter: JsonAdapter<ChannelDetailsRequest?> =
        moshi.adapter<ChannelDetailsRequest?>(ChannelDetailsRequest::class.java, emptySet(), "channel")

    private val nullableLogbookDetailsCreateRequestAdapter: JsonAdapter<LogbookDetailsCreateRequest?> =
        moshi.adapter<LogbookDetailsCreateRequest?>(LogbookDetailsCreateRequest::class.java, emptySet(),
            "logbook")

    /**
     * Caches the defaults constructor after its first lookup; concurrent first reads may each look
     * it up, which only repeats the reflection.
     */
    @Volatile
    private var constructorRef: Constructor<LogbookCreateRequest>? = null

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LogbookCreateRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): LogbookCreateRequest {
        var generalInfo: GeneralInfoRequest? = null
        var author: AuthorRequest? = null
        var user: UserDetailsRequest? = null
        var channel: ChannelDetailsRequest? = null
        var logbook: LogbookDetailsCreateRequest? = null
        // Starts with every bit set; bits 1 to 4 are cleared as author, user, channel and logbook
        // are read, while bit 0 for generalInfo is never touched because that property has no
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> generalInfo = nullableGeneralInfoRequestAdapter.fromJson(reader)
                1 -> {
                    author = nullableAuthorRequestAdapter.fromJson(reader)
                    // Clears bit 1; a JSON null still counts as present here, so the parsed null
                    // is used instead of the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    user = nullableUserDetailsRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    channel = nullableChannelDetailsRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    logbook = nullableLogbookDetailsCreateRequestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 is the mask with bits 1 to 4 cleared, meaning all four defaulted keys were
        // seen. If only author was read, mask0 is 0xfffffffd and the defaults path below runs.
        if (mask0 == 0xffffffe1.toInt()) {
            return LogbookCreateRequest(
                generalInfo = generalInfo,
                author = author,
                user = user,
                channel = channel,
                logbook = logbook,
            )
        }
        // The parameters are the five properties, then the Int mask, then the marker type; each
        // set mask bit makes the constructor use the declared default for that position, and null
        // is passed for the marker.
        val localConstructor: Constructor<LogbookCreateRequest> = this.constructorRef ?:
                LogbookCreateRequest::class.java.getDeclaredConstructor(GeneralInfoRequest::class.java,
                AuthorRequest::class.java, UserDetailsRequest::class.java,
                ChannelDetailsRequest::class.java, LogbookDetailsCreateRequest::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        return localConstructor.newInstance(
            generalInfo,
            author,
            user,
            channel,
            logbook,
            mask0,
            null,
        )
    }

    /**
     * Every key is written even when its value is null; whether a null is actually emitted depends
     * on the writer's null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value_: LogbookCreateRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_general_information")
        nullableGeneralInfoRequestAdapter.toJson(writer, value_.generalInfo)
        writer.name("author")
        nullableAuthorRequestAdapter.toJson(writer, value_.author)
        writer.name("user")
        nullableUserDetailsRequestAdapter.toJson(writer, value_.user)
        writer.name("channel")
        nullableChannelDetailsRequestAdapter.toJson(writer, value_.channel)
        writer.name("logbook")
        nullableLogbookDetailsCreateRequestAdapter.toJson(writer, value_.logbook)
        writer.endObject()
    }
}
