/*
 * Converts between JSON objects and BoostResultsResponse in both directions with Moshi. fromJson
 * reads the object key by key and matches each key against a fixed option table. It hands each
 * value to an adapter for that value's type and clears one bit in a mask for each key it reads.
 * When all 21 keys were read, it calls the constructor directly. Otherwise it reflectively calls
 * Kotlin's defaults constructor with the mask, so parameters whose keys never appeared take the
 * class's default values. toJson writes the same 21 keys in table order, and the reflected
 * constructor is looked up once and cached for later calls.
 */
package com.alvetec.data.data.model.response.wallet

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BoostResultsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BoostResultsResponse>() {
    /**
     * selectName returns a key's position in this table, so the order must match the when branches
     * in fromJson and the bit each branch clears. For example, "id" sits at index 2, fills flatId
     * and clears bit 0x4. A key that is not listed yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("boost", "activation_id", "id",
            "boost_type_code", "boost_type_title", "description", "benefits", "category", "effect",
            "target_kind", "cost", "duration_hours", "author_slug", "author_name", "post_id",
            "post_slug", "post_link", "started_at", "expires_at", "key_results", "post_interactions")

    /**
     * Each adapter is resolved once, when this adapter is built, from the Moshi instance passed
     * in. The final string is the property name Moshi uses when it reports that a lookup failed.
     */
    private val nullableBoostItemResponseAdapter: JsonAdapter<BoostItemResponse?> =
            moshi.adapter(BoostItemResponse::class.java, emptySet(), "boost")

    /**
     * The boxed Integer type lets a JSON null become a Kotlin null. This one adapter is shared by
     * all five integer properties: activationId, flatId, cost, durationHours and postId.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "activationId")

    /**
     * Shared by all twelve String properties, from boostTypeCode through expiresAt.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "boostTypeCode")

    /**
     * Built as a parameterized List<String> type so that Moshi knows the element type, which
     * erasure would otherwise hide at runtime.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "benefits")

    /**
     * Nested objects are delegated whole to their own adapters, which read or write everything
     * between the braces.
     */
    private val nullableBoostKeyResultsResponseAdapter: JsonAdapter<BoostKeyResultsResponse?> =
            moshi.adapter(BoostKeyResultsResponse::class.java, emptySet(), "keyResults")

    private val nullableBoostPostInteractionsResponseAdapter:
            JsonAdapter<BoostPostInteractionsResponse?> =
            moshi.adapter(BoostPostInteractionsResponse::class.java, emptySet(), "postInteractions")

    /**
     * Filled lazily by the first fromJson call that needs defaults. If two threads race, each
     * performs the same lookup and stores an equivalent constructor, so the only cost is a
     * repeated lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BoostResultsResponse>? = null

    /**
     * The capacity 42 is exactly the output length: 21 characters for "GeneratedJsonAdapter(", 20
     * for "BoostResultsResponse" and 1 for ")".
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("BoostResultsResponse").append(')')
    }

    /**
     * Keys may arrive in any order and may be missing. The result depends only on which keys were
     * seen, as recorded in mask0, and on their last values.
     */
    override fun fromJson(reader: JsonReader): BoostResultsResponse {
        // A key that is absent and a key whose value is JSON null both leave its local at null.
        // Only the mask bit tells the two cases apart, and that decides whether the constructor
        // default is used.
        var boost: BoostItemResponse? = null
        var activationId: Int? = null
        var flatId: Int? = null
        var boostTypeCode: String? = null
        var boostTypeTitle: String? = null
        var description: String? = null
        var benefits: List<String>? = null
        var category: String? = null
        var effect: String? = null
        var targetKind: String? = null
        var cost: Int? = null
        var durationHours: Int? = null
        var authorSlug: String? = null
        var authorName: String? = null
        var postId: Int? = null
        var postSlug: String? = null
        var postLink: String? = null
        var startedAt: String? = null
        var expiresAt: String? = null
        var keyResults: BoostKeyResultsResponse? = null
        var postInteractions: BoostPostInteractionsResponse? = null
        // All 32 bits start set, and reading option i clears bit i. For example, a body with only
        // "boost" and "cost" clears bits 0 and 10 and leaves the rest set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Option indexes 0 to 20 are handled below, and -1 means the key is not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the name and its whole value must be consumed so that the reader is
                    // positioned at the next key. Otherwise the next selectName would see the
                    // unknown value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // If a key appears twice, the later value overwrites the earlier one, and
                    // clearing an already cleared bit changes nothing.
                    boost = nullableBoostItemResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    activationId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    // The JSON key "id" is stored in flatId, not in a property named id.
                    flatId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    boostTypeCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    boostTypeTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    benefits = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    category = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    effect = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    targetKind = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    cost = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    durationHours = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    authorSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    authorName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    postId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00004000.inv()
                }
                15 -> {
                    postSlug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00008000.inv()
                }
                16 -> {
                    postLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00010000.inv()
                }
                17 -> {
                    startedAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00020000.inv()
                }
                18 -> {
                    expiresAt = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00040000.inv()
                }
                19 -> {
                    keyResults = nullableBoostKeyResultsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00080000.inv()
                }
                20 -> {
                    postInteractions = nullableBoostPostInteractionsResponseAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00100000.inv()
                }
            }
        }
        // Fails if the object is not properly closed, so a truncated body throws instead of
        // yielding a partial result.
        reader.endObject()
        // Every field was present, so no constructor defaults are needed.
        if (mask0 == 0xffe00000.toInt()) {
            // This is the plain constructor call with no reflection. Explicit nulls read from JSON
            // are passed as null and override any defaults.
            return BoostResultsResponse(
                boost = boost,
                activationId = activationId,
                flatId = flatId,
                boostTypeCode = boostTypeCode,
                boostTypeTitle = boostTypeTitle,
                description = description,
                benefits = benefits,
                category = category,
                effect = effect,
                targetKind = targetKind,
                cost = cost,
                durationHours = durationHours,
                authorSlug = authorSlug,
                authorName = authorName,
                postId = postId,
                postSlug = postSlug,
                postLink = postLink,
                startedAt = startedAt,
                expiresAt = expiresAt,
                keyResults = keyResults,
                postInteractions = postInteractions
            )
        } else {
            // Looks up the synthetic constructor that takes the 21 properties in declaration
            // order, followed by an int mask and a marker. Its parameter types must stay in step
            // with BoostResultsResponse's primary constructor, or getDeclaredConstructor throws.
            val localConstructor: Constructor<BoostResultsResponse> = this.constructorRef ?:
                    BoostResultsResponse::class.java.getDeclaredConstructor(BoostItemResponse::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, List::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaObjectType,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    String::class.java, String::class.java, BoostKeyResultsResponse::class.java,
                    BoostPostInteractionsResponse::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // A set bit in mask0 tells the constructor to ignore that argument and use the
            // default. For example, if only "cost" is missing, mask0 is 0xffe00400, so bit 10
            // makes cost take its default. The trailing null fills the marker slot.
            return localConstructor.newInstance(
                boost,
                activationId,
                flatId,
                boostTypeCode,
                boostTypeTitle,
                description,
                benefits,
                category,
                effect,
                targetKind,
                cost,
                durationHours,
                authorSlug,
                authorName,
                postId,
                postSlug,
                postLink,
                startedAt,
                expiresAt,
                keyResults,
                postInteractions,
                mask0,
                null
            )
        }
    }

    /**
     * Only nested or wrapped use can write a null value. A top-level null must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: BoostResultsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is handed to its adapter even when it is null. Whether a JSON null then
        // appears depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("boost")
        nullableBoostItemResponseAdapter.toJson(writer, value_.boost)
        writer.name("activation_id")
        nullableIntAdapter.toJson(writer, value_.activationId)
        // Mirrors fromJson, so flatId goes out under "id" and a round trip keeps the value.
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.flatId)
        writer.name("boost_type_code")
        nullableStringAdapter.toJson(writer, value_.boostTypeCode)
        writer.name("boost_type_title")
        nullableStringAdapter.toJson(writer, value_.boostTypeTitle)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("benefits")
        nullableListOfStringAdapter.toJson(writer, value_.benefits)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("effect")
        nullableStringAdapter.toJson(writer, value_.effect)
        writer.name("target_kind")
        nullableStringAdapter.toJson(writer, value_.targetKind)
        writer.name("cost")
        nullableIntAdapter.toJson(writer, value_.cost)
        writer.name("duration_hours")
        nullableIntAdapter.toJson(writer, value_.durationHours)
        writer.name("author_slug")
        nullableStringAdapter.toJson(writer, value_.authorSlug)
        writer.name("author_name")
        nullableStringAdapter.toJson(writer, value_.authorName)
        writer.name("post_id")
        nullableIntAdapter.toJson(writer, value_.postId)
        writer.name("post_slug")
        nullableStringAdapter.toJson(writer, value_.postSlug)
        writer.name("post_link")
        nullableStringAdapter.toJson(writer, value_.postLink)
        writer.name("started_at")
        nullableStringAdapter.toJson(writer, value_.startedAt)
        writer.name("expires_at")
        nullableStringAdapter.toJson(writer, value_.expiresAt)
        writer.name("key_results")
        nullableBoostKeyResultsResponseAdapter.toJson(writer, value_.keyResults)
        writer.name("post_interactions")
        nullableBoostPostInteractionsResponseAdapter.toJson(writer, value_.postInteractions)
        // Closes the object that beginObject opened. The JSON stays well formed only if each name
        // above is followed by exactly one value.
        writer.endObject()
    }
}
