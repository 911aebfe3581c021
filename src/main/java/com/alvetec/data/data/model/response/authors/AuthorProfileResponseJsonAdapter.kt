/*
 * Reads and writes AuthorProfileResponse as a JSON object, handing each of its eight properties to
 * a Moshi adapter for that property's type. fromJson collects values by key index into nullable
 * locals. Once the object is closed, it requires author, author_general_information, tags and
 * media, while vendor_author, user, channel and logbook may be missing or null. The
 * author-general-information value is parsed by whatever adapter Moshi supplies for
 * AuthorGeneralInfoResponse. toJson writes all eight keys in the same order as options.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.media.MediaListStringIdResponse
import com.alvetec.data.data.model.response.tags.TagsListResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AuthorProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorProfileResponse>() {
    /**
     * These names must stay in step with the numbered branches in fromJson. Index 2 is
     * author_general_information, which maps to the generalInfo property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author", "vendor_author",
            "author_general_information", "user", "channel", "logbook", "tags", "media")

    /**
     * Non-null adapter for author, so an explicit null for that key fails right away.
     */
    private val authorResponseAdapter: JsonAdapter<AuthorResponse> =
            moshi.adapter(AuthorResponse::class.java, emptySet(), "author")

    /**
     * Same type as the author adapter, but kept separate and nullable so that vendor_author
     * accepts a JSON null.
     */
    private val nullableAuthorResponseAdapter: JsonAdapter<AuthorResponse?> =
            moshi.adapter(AuthorResponse::class.java, emptySet(), "vendor_author")

    private val authorGeneralInfoResponseAdapter: JsonAdapter<AuthorGeneralInfoResponse> =
            moshi.adapter(AuthorGeneralInfoResponse::class.java, emptySet(), "generalInfo")

    private val nullableUserDetailsResponseAdapter: JsonAdapter<UserDetailsResponse?> =
            moshi.adapter(UserDetailsResponse::class.java, emptySet(), "user")

    private val nullableChannelDetailsResponseAdapter: JsonAdapter<ChannelDetailsResponse?> =
            moshi.adapter(ChannelDetailsResponse::class.java, emptySet(), "channel")

    private val nullableLogbookDetailsResponseAdapter: JsonAdapter<LogbookDetailsResponse?> =
            moshi.adapter(LogbookDetailsResponse::class.java, emptySet(), "logbook")

    private val tagsListResponseAdapter: JsonAdapter<TagsListResponse> =
            moshi.adapter(TagsListResponse::class.java, emptySet(), "tags")

    private val mediaListStringIdResponseAdapter: JsonAdapter<MediaListStringIdResponse> =
            moshi.adapter(MediaListStringIdResponse::class.java, emptySet(), "media")

    /**
     * The capacity of 43 equals the length of the resulting text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AuthorProfileResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorProfileResponse {
        // Nullable locals let the final constructor call tell which required keys never appeared.
        var author: AuthorResponse? = null
        var vendorAuthor: AuthorResponse? = null
        var generalInfo: AuthorGeneralInfoResponse? = null
        var user: UserDetailsResponse? = null
        var channel: ChannelDetailsResponse? = null
        var logbook: LogbookDetailsResponse? = null
        var tags: TagsListResponse? = null
        var media: MediaListStringIdResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> author = authorResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("author", "author", reader)
                // vendor_author, user, channel and logbook store a JSON null as null and never
                // throw here.
                1 -> vendorAuthor = nullableAuthorResponseAdapter.fromJson(reader)
                2 -> generalInfo = authorGeneralInfoResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("generalInfo",
                                "author_general_information", reader)
                3 -> user = nullableUserDetailsResponseAdapter.fromJson(reader)
                4 -> channel = nullableChannelDetailsResponseAdapter.fromJson(reader)
                5 -> logbook = nullableLogbookDetailsResponseAdapter.fromJson(reader)
                // tags and media reject an explicit null at once, the same way author and
                // generalInfo do.
                6 -> tags = tagsListResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("tags", "tags", reader)
                7 -> media = mediaListStringIdResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("media", "media", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the whole value keeps the reader in step when unknown keys hold
                    // nested objects or arrays.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Missing required keys are reported here, in the order written. For example, an object
        // holding only tags and media fails on author.
        return AuthorProfileResponse(
                author = author ?: throw Util.missingProperty("author", "author", reader),
                generalInfo = generalInfo ?: throw Util.missingProperty(
                        "generalInfo", "author_general_information", reader),
                vendor_author = vendorAuthor,
                user = user,
                channel = channel,
                logbook = logbook,
                tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
                media = media ?: throw Util.missingProperty("media", "media", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorProfileResponse?) {
        // Null is rejected here. Callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as options, and the nullable fields are written even
        // when they are null.
        writer.beginObject()

        writer.name("author")
        authorResponseAdapter.toJson(writer, value.author)

        writer.name("vendor_author")
        nullableAuthorResponseAdapter.toJson(writer, value.vendor_author)

        writer.name("author_general_information")
        authorGeneralInfoResponseAdapter.toJson(writer, value.generalInfo)

        writer.name("user")
        nullableUserDetailsResponseAdapter.toJson(writer, value.user)

        writer.name("channel")
        nullableChannelDetailsResponseAdapter.toJson(writer, value.channel)

        writer.name("logbook")
        nullableLogbookDetailsResponseAdapter.toJson(writer, value.logbook)

        writer.name("tags")
        tagsListResponseAdapter.toJson(writer, value.tags)

        writer.name("media")
        mediaListStringIdResponseAdapter.toJson(writer, value.media)

        writer.endObject()
    }
}
