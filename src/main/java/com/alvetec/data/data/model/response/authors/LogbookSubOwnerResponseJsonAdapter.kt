package com.alvetec.data.data.model.response.authors

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogbookSubOwnerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogbookSubOwnerResponse>() {
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("LogbookSubOwnerResponse").append(')')
    }

    /**
     * selectName returns the index in this list, so this order must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "user",
        "status",
        "started_at",
        "finished_at",
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id",
    )

    private val nullableAuthorResponseAdapter: JsonAdapter<AuthorResponse?> = moshi.adapter(
        AuthorResponse::class.java,
        emptySet(),
        "user",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status",
    )

    @Volatile private var constructorRef: Constructor<LogbookSubOwnerResponse>? = null

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): LogbookSubOwnerResponse {
        var id: Int? = null
        var user: AuthorResponse? = null
        var status: String? = null
        var startedAt: String? = null
        var finishedAt: String? = null
        // A set bit means "use the constructor default". Bits 2, 3 and 4 belong to status,
        // startedAt and finishedAt, and each is cleared when that field is read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = this.nullableIntAdapter.fromJson(reader)
                1 -> {
                    user = nullableAuthorResponseAdapter.fromJson(reader)
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    startedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    finishedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                -1 -> {
                    // Unknown names are skipped together with their values instead of failing the
                    // parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe3 is -1 with bits 2–4 cleared, meaning all three defaulted fields were present,
        // so the plain constructor is enough. If only status was read, mask0 is 0xfffffffb and
        // parsing falls through.
        if (mask0 == 0xffffffe3.toInt()) {
            return LogbookSubOwnerResponse(
                id = id,
                user = user,
                status = status,
                startedAt = startedAt,
                finishedAt = finishedAt,
            )
        }
        // The synthetic defaults constructor takes the five values, the mask, then a marker. It is
        // looked up reflectively and cached for later calls.
        val localConstructor: Constructor<LogbookSubOwnerResponse> = this.constructorRef ?:
            LogbookSubOwnerResponse::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                AuthorResponse::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also {
                this.constructorRef = it
            }
        return localConstructor.newInstance(
            id,
            user,
            status,
            startedAt,
            finishedAt,
            mask0,
            /* DefaultConstructorMarker */ null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: LogbookSubOwnerResponse?,
    ) {
        // A null value is rejected here; wrapping with nullSafe() handles it instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All five names are always written in this order, whatever was present when read.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("user")
        nullableAuthorResponseAdapter.toJson(writer, value_.user)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("started_at")
        nullableStringAdapter.toJson(writer, value_.startedAt)
        writer.name("finished_at")
        nullableStringAdapter.toJson(writer, value_.finishedAt)
        writer.endObject()
    }
}
