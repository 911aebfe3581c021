/*
 * Reads and writes AuthorGeneralInfoResponse as a JSON object through Moshi, with one nested
 * adapter for each property. fromJson maps each key to an index in the options table and hands the
 * value to the matching adapter. Only after the whole object is read does it check that
 * pinned_posts, pinned_channels and categories were present. cover and description may be absent
 * or null. toJson writes all five keys in a fixed order.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.handbook.HandbookCategoryResponse
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.data.data.model.response.posts.PostResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AuthorGeneralInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AuthorGeneralInfoResponse>() {
    /**
     * The order of these names sets the index that selectName returns in fromJson. Reordering them
     * without renumbering the when branches would send values to the wrong adapters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cover", "pinned_posts",
            "pinned_channels", "description", "categories")

    /**
     * Nullable adapter, so an explicit JSON null for cover is stored as null instead of failing.
     */
    private val nullableTusMediaItemDataAdapter: JsonAdapter<TusMediaItemData?> =
            moshi.adapter(TusMediaItemData::class.java, emptySet(), "cover")

    /**
     * The list adapters are non-null. A JSON null for any of the three lists makes fromJson throw
     * through unexpectedNull.
     */
    private val listOfPostResponseAdapter: JsonAdapter<List<PostResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, PostResponse::class.java),
            emptySet(), "pinnedPosts")

    private val listOfAuthorResponseAdapter: JsonAdapter<List<AuthorResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AuthorResponse::class.java),
            emptySet(), "pinnedChannels")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val listOfHandbookCategoryResponseAdapter:
            JsonAdapter<List<HandbookCategoryResponse>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            HandbookCategoryResponse::class.java), emptySet(), "categories")

    /**
     * The capacity of 47 is the exact length of the text built, so the builder never has to grow.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("AuthorGeneralInfoResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorGeneralInfoResponse {
        // Every local starts as null, so the end of fromJson can tell a missing required key from
        // one that was read.
        var cover: TusMediaItemData? = null
        var pinnedPosts: List<PostResponse>? = null
        var pinnedChannels: List<AuthorResponse>? = null
        var description: String? = null
        var categories: List<HandbookCategoryResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's position in options, or -1 for any key not listed
            // there. If a key repeats, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> cover = nullableTusMediaItemDataAdapter.fromJson(reader)
                // A JSON null here fails at once, and the error names both the Kotlin and the JSON
                // property.
                1 -> pinnedPosts = listOfPostResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("pinnedPosts", "pinned_posts", reader)
                2 -> pinnedChannels = listOfAuthorResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("pinnedChannels", "pinned_channels", reader)
                3 -> description = nullableStringAdapter.fromJson(reader)
                4 -> categories = listOfHandbookCategoryResponseAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("categories", "categories", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only here, in argument order. For example, the input {"cover":
        // null} fails on pinnedPosts first.
        return AuthorGeneralInfoResponse(
            cover = cover,
            pinnedPosts = pinnedPosts ?: throw Util.missingProperty("pinnedPosts", "pinned_posts",
                    reader),
            pinnedChannels = pinnedChannels ?: throw Util.missingProperty("pinnedChannels",
                    "pinned_channels", reader),
            description = description,
            categories = categories ?: throw Util.missingProperty("categories", "categories",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: AuthorGeneralInfoResponse?) {
        // Null is rejected here. Callers that need to write null must wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null cover and description values go to the nested adapters as they are, so how they
        // appear depends on the writer's null setting.
        writer.name("cover")
        nullableTusMediaItemDataAdapter.toJson(writer, value.cover)
        writer.name("pinned_posts")
        listOfPostResponseAdapter.toJson(writer, value.pinnedPosts)
        writer.name("pinned_channels")
        listOfAuthorResponseAdapter.toJson(writer, value.pinnedChannels)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("categories")
        listOfHandbookCategoryResponseAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
