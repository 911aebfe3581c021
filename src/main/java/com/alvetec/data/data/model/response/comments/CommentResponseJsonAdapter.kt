/*
 * Reads and writes CommentResponse as a JSON object with eleven keys, translating snake_case keys
 * to Kotlin property names. fromJson walks the keys in any order and ignores unknown ones. It
 * fills one nullable local per property, then at construction requires every property except
 * reply_to. reply_to is handled by an adapter for CommentResponse itself, so nested replies are
 * parsed and written by the same logic. toJson writes every key in a fixed order and passes
 * replyTo to that adapter even when it is null.
 */
package com.alvetec.data.data.model.response.comments

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommentResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CommentResponse>() {
    /**
     * selectName returns the index of the key in this list, and the when branches below depend on
     * that exact order: for example "created_at" is 2 and "reply_to" is 10. Reordering one side
     * without the other sends values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "body", "created_at", "author", "rating", "has_like", "has_dislike", "can_remove", "can_update", "count_replies", "reply_to")
    /**
     * One adapter is shared per value type: intAdapter serves id, rating and count_replies, and
     * stringAdapter serves body and created_at. The last argument only names a property for
     * diagnostics.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body")
    private val authorResponseAdapter: JsonAdapter<AuthorResponse> = moshi.adapter(AuthorResponse::class.java, emptySet(), "author")
    /**
     * booleanAdapter is used for all four permission and reaction flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasLike")
    /**
     * Typed as nullable because reply_to may be null. Asking Moshi for a CommentResponse adapter
     * makes each nested reply go through the same parsing recursively.
     */
    private val nullableCommentResponseAdapter: JsonAdapter<CommentResponse?> = moshi.adapter(CommentResponse::class.java, emptySet(), "replyTo")
    override fun toString(): String {
        val builder = StringBuilder(37)
        builder.append("GeneratedJsonAdapter(").append("CommentResponse").append(')')
        return builder.toString()
    }

    override fun fromJson(reader: JsonReader): CommentResponse {
        // Each local stays null until its key is read. A required key set to JSON null already
        // throws in its branch, so a null left after the loop means the key was absent.
        var id: Int? = null
        var body: String? = null
        var createAt: String? = null
        var author: AuthorResponse? = null
        var rating: Int? = null
        var hasLike: Boolean? = null
        var hasDislike: Boolean? = null
        var canRemove: Boolean? = null
        var canUpdate: Boolean? = null
        var repliesCount: Int? = null
        var replyTo: CommentResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returned -1 for a key not in options, so both its name and its
                    // value are consumed and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key repeats, its branch simply reassigns the local, so the last value
                    // wins. An explicit null throws unexpectedNull, naming both the property and
                    // the JSON key.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body", "body", reader)
                }
                2 -> {
                    // createAt reuses stringAdapter, and its error reports the property createAt
                    // together with the JSON key created_at.
                    createAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createAt", "created_at", reader)
                }
                3 -> {
                    author = authorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("author", "author", reader)
                }
                4 -> {
                    rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating", reader)
                }
                5 -> {
                    hasLike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasLike", "has_like", reader)
                }
                6 -> {
                    hasDislike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasDislike", "has_dislike", reader)
                }
                7 -> {
                    canRemove = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canRemove", "can_remove", reader)
                }
                8 -> {
                    canUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canUpdate", "can_update", reader)
                }
                9 -> {
                    repliesCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("repliesCount", "count_replies", reader)
                }
                10 -> {
                    // There is no null check here, unlike the other branches: a JSON null or a
                    // missing reply_to both leave replyTo null.
                    replyTo = nullableCommentResponseAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Required properties are checked only after endObject. A comment lacking "rating", for
        // example, throws missingProperty for rating once the whole object has been read.
        return CommentResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            body =body ?: throw Util.missingProperty("body", "body", reader),
            createAt = createAt ?: throw Util.missingProperty("createAt", "created_at", reader),
            author = author ?: throw Util.missingProperty("author", "author", reader),
            rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
            hasLike = hasLike ?: throw Util.missingProperty("hasLike", "has_like", reader),
            hasDislike = hasDislike ?: throw Util.missingProperty("hasDislike", "has_dislike", reader),
            canRemove = canRemove ?: throw Util.missingProperty("canRemove", "can_remove", reader),
            canUpdate = canUpdate ?: throw Util.missingProperty("canUpdate", "can_update", reader),
            repliesCount = repliesCount ?: throw Util.missingProperty("repliesCount", "count_replies", reader),
            replyTo = replyTo
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommentResponse?) {
        // A null root value is rejected outright. Only replyTo below may be null.
        if(value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createAt)
        writer.name("author")
        authorResponseAdapter.toJson(writer, value_.author)
        writer.name("rating")
        intAdapter.toJson(writer, value_.rating)
        writer.name("has_like")
        booleanAdapter.toJson(writer, value_.hasLike)
        writer.name("has_dislike")
        booleanAdapter.toJson(writer, value_.hasDislike)
        writer.name("can_remove")
        booleanAdapter.toJson(writer, value_.canRemove)
        writer.name("can_update")
        booleanAdapter.toJson(writer, value_.canUpdate)
        writer.name("count_replies")
        intAdapter.toJson(writer, value_.repliesCount)
        // replyTo goes back through the CommentResponse adapter, so a chain of replies is written
        // as one nested object per level.
        writer.name("reply_to")
        nullableCommentResponseAdapter.toJson(writer, value_.replyTo)
        writer.endObject()
    }
}
