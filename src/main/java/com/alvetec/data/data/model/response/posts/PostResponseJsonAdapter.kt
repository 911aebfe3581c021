/*
 * Reads and writes a post's JSON object with Moshi, turning snake_case keys such as "can_remove"
 * into the properties of PostResponse and back. The constructor asks the given Moshi for one
 * delegate adapter per value type, and both directions then reuse them. fromJson matches each key
 * against a fixed name table, stores the value in a local and builds the object only after the
 * whole JSON object is read, at which point required properties are checked. toJson writes the
 * same thirty keys in the same order.
 */
package com.alvetec.data.data.model.response.posts

import com.alvetec.data.data.model.response.authors.AuthorResponse
import com.alvetec.data.data.model.response.tags.TagResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Each instance holds adapters obtained from the Moshi passed in, so nested types follow whatever
 * adapters that Moshi has registered.
 */
class PostResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PostResponse>() {

    /**
     * selectName returns a name's position in this list, and the when in fromJson branches on that
     * number. For example, "id" is 0 and "import_metadata" is 29. Inserting or reordering a name
     * shifts every later index, so the branches must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "title",
        "announce",
        "announce_generated",
        "tags",
        "statistics",
        "slug",
        "url",
        "type",
        "promoted",
        "draft",
        "can_remove",
        "can_update",
        "has_like",
        "has_dislike",
        "created_at",
        "has_additional_content",
        "recommendation",
        "channel",
        "author",
        "sub_author",
        "sub_owner_id",
        "need_approve",
        "original",
        "items",
        "original_deleted",
        "readed",
        "link",
        "category",
        "import_metadata"
    )
    /**
     * The trailing string only labels the lookup. This one adapter serves every Int property, and
     * the elvis throws in fromJson reject any null it returns.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "id"
    )
    /**
     * Shared by title, announce and announce_generated. A JSON null is kept as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    private val nullableListOfTagResponseAdapter: JsonAdapter<List<TagResponse>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            TagResponse::class.java
        ),
        emptySet(),
        "tags"
    )
    private val postStatisticsResponseAdapter: JsonAdapter<PostStatisticsResponse> = moshi.adapter(
        PostStatisticsResponse::class.java,
        emptySet(),
        "statistics"
    )
    /**
     * This is the same String type as nullableStringAdapter, but the fields using it (slug, url,
     * type, created_at) reject a null result.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "slug"
    )
    /**
     * Uses the primitive boolean class. It is shared by all nine non-null flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "promoted"
    )
    /**
     * javaObjectType asks for the boxed Boolean, so that JSON null can come back as null. It
     * serves recommendation, need_approve and readed.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "recommendation"
    )
    /**
     * Shared by channel and sub_author, both of which may be null. author uses its own adapter
     * further down, and fromJson rejects a null result from it.
     */
    private val nullableAuthorResponseAdapter: JsonAdapter<AuthorResponse?> = moshi.adapter(
        AuthorResponse::class.java,
        emptySet(),
        "channel"
    )
    private val authorResponseAdapter: JsonAdapter<AuthorResponse> = moshi.adapter(
        AuthorResponse::class.java,
        emptySet(),
        "author"
    )
    /**
     * Boxed Int, so that a null sub_owner_id stays null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "subOwnerId"
    )
    /**
     * "original" holds another full post object. A post read this way can itself carry its own
     * original, as deep as the JSON nests.
     */
    private val nullablePostResponseAdapter: JsonAdapter<PostResponse?> = moshi.adapter(
        PostResponse::class.java,
        emptySet(),
        "original"
    )
    /**
     * items is required. An empty array gives an empty list, while null fails in fromJson.
     */
    private val listOfPostTusContentResponseAdapter: JsonAdapter<List<PostTusContentResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                PostTusContentResponse::class.java
            ),
            emptySet(),
            "items"
        )
    private val nullableLinkResponseAdapter: JsonAdapter<LinkResponse?> = moshi.adapter(
        LinkResponse::class.java,
        emptySet(),
        "link"
    )
    private val nullablePostResponseCategoryAdapter: JsonAdapter<PostResponseCategory?> =
        moshi.adapter(
            PostResponseCategory::class.java,
            emptySet(),
            "category"
        )
    private val nullablePostImportDataAdapter: JsonAdapter<PostImportData?> = moshi.adapter(
        PostImportData::class.java,
        emptySet(),
        "import_metadata"
    )

    /**
     * The capacity 34 is the exact length of "GeneratedJsonAdapter(PostResponse)": 21 + 12 + 1
     * characters.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PostResponse").append(')')
    }

    /**
     * Every local starts as null, so a null after the loop means the key never appeared. A
     * required key that appears with a null value fails at once with unexpectedNull. A required
     * key that never appears fails after the loop with missingProperty. If a key repeats, the last
     * value wins.
     */
    override fun fromJson(reader: JsonReader): PostResponse {
        var id: Int? = null
        var title: String? = null
        var announce: String? = null
        var generatedAnnounce: String? = null
        var tags: List<TagResponse>? = null
        var statistics: PostStatisticsResponse? = null
        var slug: String? = null
        var url: String? = null
        var type: String? = null
        var promoted: Boolean? = null
        var draft: Boolean? = null
        var canRemove: Boolean? = null
        var canUpdate: Boolean? = null
        var hasLike: Boolean? = null
        var hasDislike: Boolean? = null
        var createdAt: String? = null
        var hasAdditionalContent: Boolean? = null
        var recommendation: Boolean? = null
        var channel: AuthorResponse? = null
        var author: AuthorResponse? = null
        var subAuthor: AuthorResponse? = null
        var subOwnerId: Int? = null
        var isNeedApprove: Boolean? = null
        var original: PostResponse? = null
        var items: List<PostTusContentResponse>? = null
        var originalDeleted: Boolean? = null
        var readed: Boolean? = null
        var link: LinkResponse? = null
        var category: PostResponseCategory? = null
        var import_metadata: PostImportData? = null
        // The input must start with a JSON object. Any other token makes the reader throw before
        // any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Each name is matched against options and gives its index, or -1 when it is not in
            // the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the key and its whole value, including a nested object or array, are
                    // discarded. This lets the server add fields without breaking parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                // This is the key-present-but-null case. The error names both the Kotlin property
                // and the JSON key.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )

                // For nullable fields, a JSON null and an absent key both end up as null. Nothing
                // downstream can tell them apart.
                1 -> title = nullableStringAdapter.fromJson(reader)

                2 -> announce = nullableStringAdapter.fromJson(reader)

                3 -> generatedAnnounce = nullableStringAdapter.fromJson(reader)

                // tags may be null or absent. In that case the post has no tag list at all, not an
                // empty one.
                4 -> tags = nullableListOfTagResponseAdapter.fromJson(reader)

                // statistics must be present and non-null. Otherwise parsing stops here, or after
                // the loop if the key is missing.
                5 -> statistics = postStatisticsResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "statistics",
                        "statistics",
                        reader
                    )

                6 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "slug",
                    "slug",
                    reader
                )

                7 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
                    reader
                )

                8 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type",
                    "type",
                    reader
                )

                9 -> promoted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "promoted",
                    "promoted",
                    reader
                )

                10 -> draft = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "draft",
                    "draft",
                    reader
                )

                // Kotlin name and JSON key differ from here on. For example, a null "can_remove"
                // reports canRemove/can_remove.
                11 -> canRemove = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "canRemove",
                    "can_remove",
                    reader
                )

                12 -> canUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "canUpdate",
                    "can_update",
                    reader
                )

                13 -> hasLike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasLike",
                    "has_like",
                    reader
                )

                14 -> hasDislike = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasDislike",
                    "has_dislike",
                    reader
                )

                15 -> createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "createdAt",
                    "created_at",
                    reader
                )

                16 -> hasAdditionalContent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "hasAdditionalContent",
                    "has_additional_content",
                    reader
                )

                // recommendation stays null when it is missing. toPost later turns that null into
                // false.
                17 -> {
                    recommendation = nullableBooleanAdapter.fromJson(reader)
                }

                18 -> {
                    channel = nullableAuthorResponseAdapter.fromJson(reader)
                }

                19 -> {
                    // author is required, while channel and sub_author may be null.
                    author = authorResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "author",
                        "author",
                        reader
                    )
                }

                20 -> {
                    subAuthor = nullableAuthorResponseAdapter.fromJson(reader)
                }

                21 -> {
                    subOwnerId = nullableIntAdapter.fromJson(reader)
                }

                22 -> {
                    isNeedApprove = nullableBooleanAdapter.fromJson(reader)
                }

                // Parsing the nested post runs this whole process again for the inner object, with
                // the same required-field checks.
                23 -> {
                    original = nullablePostResponseAdapter.fromJson(reader)
                }

                // Any JSON array is accepted here, including an empty one. A null value throws.
                24 -> {
                    items = listOfPostTusContentResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("items", "items", reader)
                }

                // original_deleted is required even though original itself is optional.
                25 -> originalDeleted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "originalDeleted",
                    "original_deleted",
                    reader
                )

                // readed stays null when it is missing or null. The domain mapper treats that as
                // false.
                26 -> readed = nullableBooleanAdapter.fromJson(reader)

                27 -> link = nullableLinkResponseAdapter.fromJson(reader)

                28 -> category = nullablePostResponseCategoryAdapter.fromJson(reader)

                // import_metadata keeps the JSON key as its property name and is passed on
                // unchanged.
                29 -> import_metadata = nullablePostImportDataAdapter.fromJson(reader)
            }
        }
        // The object must be closed before construction, so a malformed tail fails before any
        // PostResponse exists.
        reader.endObject()
        // Required values are checked in argument order, so when several are missing only the
        // first one, starting with id, is reported. For example, {"id":1} with nothing else fails
        // on statistics.
        return PostResponse(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            announce = announce,
            generatedAnnounce = generatedAnnounce,
            tags = tags,
            statistics = statistics ?: throw Util.missingProperty(
                    "statistics",
                    "statistics",
                    reader
                ),
            slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            promoted = promoted ?: throw Util.missingProperty(
                    "promoted",
                    "promoted",
                    reader
                ),
            draft = draft ?: throw Util.missingProperty("draft", "draft", reader),
            canRemove = canRemove ?: throw Util.missingProperty(
                    "canRemove",
                    "can_remove",
                    reader
                ),
            canUpdate = canUpdate ?: throw Util.missingProperty(
                    "canUpdate",
                    "can_update",
                    reader
                ),
            hasLike = hasLike ?: throw Util.missingProperty("hasLike", "has_like", reader),
            hasDislike = hasDislike ?: throw Util.missingProperty(
                    "hasDislike",
                    "has_dislike",
                    reader
                ),
            createdAt = createdAt ?: throw Util.missingProperty(
                    "createdAt",
                    "created_at",
                    reader
                ),
            hasAdditionalContent = hasAdditionalContent ?: throw Util.missingProperty("hasAdditionalContent", "has_additional_content", reader),
            recommendation = recommendation,
            channel = channel,
            author = author ?: throw Util.missingProperty("author", "author", reader),
            subAuthor = subAuthor,
            subOwnerId = subOwnerId,
            isNeedApprove = isNeedApprove,
            original = original,
            items = items ?: throw Util.missingProperty("items", "items", reader),
            originalDeleted = originalDeleted ?: throw Util.missingProperty(
                    "originalDeleted",
                    "original_deleted",
                    reader
                ),
            readed = readed,
            link = link,
            category = category,
            import_metadata = import_metadata
        )
    }

    /**
     * The value must not be null. A nullable PostResponse has to be written through a null-safe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: PostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on every call, in the same order as options. Nullable fields are
        // handed to their adapters even when null. Whether such a pair then shows up as null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("announce")
        nullableStringAdapter.toJson(writer, value_.announce)
        writer.name("announce_generated")
        nullableStringAdapter.toJson(writer, value_.generatedAnnounce)
        writer.name("tags")
        nullableListOfTagResponseAdapter.toJson(writer, value_.tags)
        writer.name("statistics")
        postStatisticsResponseAdapter.toJson(writer, value_.statistics)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("promoted")
        booleanAdapter.toJson(writer, value_.promoted)
        writer.name("draft")
        booleanAdapter.toJson(writer, value_.draft)
        writer.name("can_remove")
        booleanAdapter.toJson(writer, value_.canRemove)
        writer.name("can_update")
        booleanAdapter.toJson(writer, value_.canUpdate)
        writer.name("has_like")
        booleanAdapter.toJson(writer, value_.hasLike)
        writer.name("has_dislike")
        booleanAdapter.toJson(writer, value_.hasDislike)
        writer.name("created_at")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("has_additional_content")
        booleanAdapter.toJson(writer, value_.hasAdditionalContent)
        writer.name("recommendation")
        nullableBooleanAdapter.toJson(writer, value_.recommendation)
        writer.name("channel")
        nullableAuthorResponseAdapter.toJson(writer, value_.channel)
        writer.name("author")
        authorResponseAdapter.toJson(writer, value_.author)
        writer.name("sub_author")
        nullableAuthorResponseAdapter.toJson(writer, value_.subAuthor)
        writer.name("sub_owner_id")
        nullableIntAdapter.toJson(writer, value_.subOwnerId)
        writer.name("need_approve")
        nullableBooleanAdapter.toJson(writer, value_.isNeedApprove)
        writer.name("original")
        // A nested original is written recursively with the same key set.
        nullablePostResponseAdapter.toJson(writer, value_.original)
        writer.name("items")
        listOfPostTusContentResponseAdapter.toJson(writer, value_.items)
        writer.name("original_deleted")
        booleanAdapter.toJson(writer, value_.originalDeleted)
        writer.name("readed")
        nullableBooleanAdapter.toJson(writer, value_.readed)
        writer.name("link")
        nullableLinkResponseAdapter.toJson(writer, value_.link)
        writer.name("category")
        nullablePostResponseCategoryAdapter.toJson(writer, value_.category)
        writer.name("import_metadata")
        nullablePostImportDataAdapter.toJson(writer, value_.import_metadata)
        // Closing the object here balances the beginObject above. An exception from any delegate
        // leaves the writer with the object still open.
        writer.endObject()
    }
}
