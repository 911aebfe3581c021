/*
 * Converts between JSON objects and AuthorResponse with Moshi, one property at a time. On read,
 * each key is matched against a fixed option table, and its value is decoded by a per-type
 * delegate adapter and held in a local. The response is built once the object closes. On write,
 * every property is emitted in the same key order. Seven properties (id, type, name,
 * canonical_name, subscription, role, url) are required: an explicit JSON null fails during the
 * read, and an absent key fails at construction. All other properties may be null or missing.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.CountersResponse
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The delegate adapters below are resolved once, when this adapter is built, and are shared by
 * fromJson and toJson.
 */
class AuthorResponseJsonAdapter(moshi: Moshi): JsonAdapter<AuthorResponse>() {

    /**
     * The position of each key here is the index selectName returns, so the numbered cases in
     * fromJson depend on this order. Inserting or moving a key without renumbering those cases
     * would route values into the wrong property; for example, "slug" is at index 4, so case 4
     * reads slug.
     */
    private val options = JsonReader.Options.of("id", "type", "name", "canonical_name", "slug", "counters", "rating", "promoted", "verified", "verification_status", "is_online", "subscription", "role", "is_assigned", "is_muted", "is_blocklisted", "is_vendor", "description", "picture", "url", "cover", "position", "ownership", "vehicle_status", "owner_author", "common_followers", "matrix_id", "show_review_toast")

    /**
     * Non-null Int delegate used only for id; a JSON null read through it leads to unexpectedNull
     * in fromJson.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Shared by the six required string properties; optional strings go through
     * nullableStringAdapter instead.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "type")

    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "slug")

    private val nullableCountersResponseAdapter = moshi.adapter<CountersResponse?>(CountersResponse::class.java, emptySet(), "counters")

    /**
     * javaObjectType requests the boxed Integer, so a JSON null can become Kotlin null for rating,
     * position, ownership and vehicle_status.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rating")

    /**
     * Boxed Boolean for the same reason; shared by every optional flag.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "promoted")

    private val nullableTusMediaItemDataAdapter = moshi.adapter<TusMediaItemData?>(TusMediaItemData::class.java, emptySet(), "picture")

    /**
     * Delegate for the nested owner_author object, which has the same JSON shape as the outer
     * author.
     */
    private val nullableAuthorResponseAdapter = moshi.adapter<AuthorResponse?>(AuthorResponse::class.java, emptySet(), "owner_author")

    /**
     * Builds the parameterized list type at runtime, so Moshi can supply a collection adapter that
     * decodes each element as an AuthorCommonFollowerResponse.
     */
    private val nullableListOfAuthorCommonFollowerResponseAdapter = moshi.adapter<List<AuthorCommonFollowerResponse>?>(Types.newParameterizedType(MutableList::class.java, AuthorCommonFollowerResponse::class.java), emptySet(), "common_followers")

    /**
     * The capacity of 36 only presizes the builder; the result is
     * "GeneratedJsonAdapter(AuthorResponse)".
     */
    override fun toString(): String = buildString(36) {
            append("GeneratedJsonAdapter(").append("AuthorResponse").append(')')
        }

    /**
     * Keys may arrive in any order, so each value is collected in a nullable local. Required
     * values are checked only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): AuthorResponse {
        var id: Int? = null
        var type: String? = null
        var name: String? = null
        // Holds the canonical_name value, which is later passed as canonicalName.
        var compatibleName: String? = null
        var slug: String? = null
        var counters: CountersResponse? = null
        var rating: Int? = null
        var promoted: Boolean? = null
        var verified: Boolean? = null
        var verificationStatus: String? = null
        var isOnline: Boolean? = null
        var subscription: String? = null
        var role: String? = null
        var isAssigned: Boolean? = null
        var isMuted: Boolean? = null
        var isBlocklisted: Boolean? = null
        var isVendor: Boolean? = null
        var description: String? = null
        var picture: TusMediaItemData? = null
        var url: String? = null
        var cover: TusMediaItemData? = null
        var position: Int? = null
        var ownership: Int? = null
        var vehicleStatus: Int? = null
        var ownerAuthor: AuthorResponse? = null
        var commonFollowers: List<AuthorCommonFollowerResponse>? = null
        var matrixId: String? = null
        var showReviewToast: Boolean? = null
        
        // Consumes the opening brace; any other token here makes the reader throw.
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice in the object, it is read again and the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well leaves the reader positioned at the next key.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit "id": null is rejected here, while a missing id is caught only
                    // at construction.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
                            reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                }
                3 -> {
                    compatibleName = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("canonicalName", "canonical_name", reader)
                }
                4 -> {
                    // Optional properties end up null both for JSON null and for an absent key, so
                    // the two cases cannot be told apart afterwards.
                    slug = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    counters = nullableCountersResponseAdapter.fromJson(reader)
                }
                6 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    promoted = nullableBooleanAdapter.fromJson(reader)
                }
                8 -> {
                    verified = nullableBooleanAdapter.fromJson(reader)
                }
                9 -> {
                    verificationStatus = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    isOnline = nullableBooleanAdapter.fromJson(reader)
                }
                11 -> {
                    subscription = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("subscription", "subscription", reader)
                }
                12 -> {
                    role = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("role", "role",
                            reader)
                }
                13 -> {
                    isAssigned = nullableBooleanAdapter.fromJson(reader)
                }
                14 -> {
                    isMuted = nullableBooleanAdapter.fromJson(reader)
                }
                15 -> {
                    // Stored in isBlocklisted and later passed to the isBlocked parameter.
                    isBlocklisted = nullableBooleanAdapter.fromJson(reader)
                }
                16 -> {
                    isVendor = nullableBooleanAdapter.fromJson(reader)
                }
                17 -> {
                    description = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    picture = nullableTusMediaItemDataAdapter.fromJson(reader)
                }
                19 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url",
                            reader)
                }
                20 -> {
                    cover = nullableTusMediaItemDataAdapter.fromJson(reader)
                }
                21 -> {
                    position = nullableIntAdapter.fromJson(reader)
                }
                22 -> {
                    ownership = nullableIntAdapter.fromJson(reader)
                }
                23 -> {
                    vehicleStatus = nullableIntAdapter.fromJson(reader)
                }
                24 -> {
                    // Read through the Moshi-supplied AuthorResponse adapter, so an owner can
                    // itself carry an owner_author to whatever depth the JSON nests.
                    ownerAuthor = nullableAuthorResponseAdapter.fromJson(reader)
                }
                25 -> {
                    commonFollowers = nullableListOfAuthorCommonFollowerResponseAdapter.fromJson(reader)
                }
                26 -> {
                    matrixId = nullableStringAdapter.fromJson(reader)
                }
                27 -> {
                    showReviewToast = nullableBooleanAdapter.fromJson(reader)
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for the caller.
        reader.endObject()
        // A required local that is still null here means its key never appeared, and
        // missingProperty reports both the Kotlin name and the JSON key. For example, an object
        // lacking "url" fails here even if every other field was read.
        return AuthorResponse(id = id ?: throw Util.missingProperty("id", "id", reader), type = type ?: throw Util.missingProperty("type", "type", reader), name = name ?: throw Util.missingProperty("name", "name", reader), canonicalName = compatibleName ?: throw Util.missingProperty("canonicalName", "canonical_name", reader), slug = slug, counters = counters, rating = rating, promoted = promoted, verified = verified, verification_status = verificationStatus, isOnline = isOnline, subscription = subscription ?: throw Util.missingProperty("subscription", "subscription", reader), role = role ?: throw Util.missingProperty("role", "role", reader), isAssigned = isAssigned, isMuted = isMuted, isBlocked = isBlocklisted, isVendor = isVendor, description = description, picture = picture, url = url ?: throw Util.missingProperty("url", "url", reader), cover = cover, position = position, ownership = ownership, vehicle_status = vehicleStatus, owner_author = ownerAuthor, common_followers = commonFollowers, matrix_id = matrixId, showReviewToast = showReviewToast)
    }

    /**
     * Writes all 28 keys in the option table's order. Null optional values go through the nullable
     * delegates, and whether they appear as JSON null depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value_: AuthorResponse?) {
        if (value_ == null) {
            // This adapter writes only non-null values; a caller that needs to write a null
            // AuthorResponse must wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("canonical_name")
        stringAdapter.toJson(writer, value_.canonicalName)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("counters")
        nullableCountersResponseAdapter.toJson(writer, value_.counters)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("promoted")
        nullableBooleanAdapter.toJson(writer, value_.promoted)
        writer.name("verified")
        nullableBooleanAdapter.toJson(writer, value_.verified)
        writer.name("verification_status")
        nullableStringAdapter.toJson(writer, value_.verification_status)
        writer.name("is_online")
        nullableBooleanAdapter.toJson(writer, value_.isOnline)
        writer.name("subscription")
        stringAdapter.toJson(writer, value_.subscription)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("is_assigned")
        nullableBooleanAdapter.toJson(writer, value_.isAssigned)
        writer.name("is_muted")
        nullableBooleanAdapter.toJson(writer, value_.isMuted)
        writer.name("is_blocklisted")
        // isBlocked is written back under the is_blocklisted key, mirroring the read side.
        nullableBooleanAdapter.toJson(writer, value_.isBlocked)
        writer.name("is_vendor")
        nullableBooleanAdapter.toJson(writer, value_.isVendor)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("picture")
        nullableTusMediaItemDataAdapter.toJson(writer, value_.picture)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("cover")
        nullableTusMediaItemDataAdapter.toJson(writer, value_.cover)
        writer.name("position")
        nullableIntAdapter.toJson(writer, value_.position)
        writer.name("ownership")
        nullableIntAdapter.toJson(writer, value_.ownership)
        writer.name("vehicle_status")
        nullableIntAdapter.toJson(writer, value_.vehicle_status)
        writer.name("owner_author")
        nullableAuthorResponseAdapter.toJson(writer, value_.owner_author)
        writer.name("common_followers")
        nullableListOfAuthorCommonFollowerResponseAdapter.toJson(writer, value_.common_followers)
        writer.name("matrix_id")
        nullableStringAdapter.toJson(writer, value_.matrix_id)
        writer.name("show_review_toast")
        nullableBooleanAdapter.toJson(writer, value_.showReviewToast)
        // Closes the object opened by beginObject; the begin/end pair must stay balanced or the
        // writer throws.
        writer.endObject()
    }
}
