/*
 * Reads and writes MxAuthorByIdResponse as a JSON object with one required key, author, which the
 * Moshi adapter for AuthorResponse parses. The property has no default, so parsing needs no bit
 * mask or reflection and calls the constructor directly. Unknown keys are skipped.
 */
package com.alvetec.data.data.model.response.mx

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MxAuthorByIdResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<MxAuthorByIdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("author")
    private val authorResponseAdapter: JsonAdapter<AuthorResponse> =
            moshi.adapter(AuthorResponse::class.java, emptySet(), "author")
    override fun toString(): String = "GeneratedJsonAdapter(${"MxAuthorByIdResponse"})"
    override fun fromJson(reader: JsonReader): MxAuthorByIdResponse {
        var author: AuthorResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null value fails at once through unexpectedNull.
                0 -> {
                    // author
                    author = authorResponseAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("author", "author",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing author key arrives here as null and raises missingProperty, so every returned
        // object has an author.
        return MxAuthorByIdResponse(
                author = author ?: throw Util.missingProperty("author", "author", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MxAuthorByIdResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author")
        authorResponseAdapter.toJson(writer, value_.author)
        writer.endObject()
    }
}
