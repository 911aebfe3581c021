/*
 * Converts LogbookDetailsResponse objects to and from JSON with Moshi, mapping snake_case keys
 * such as "owner_slug" and "year_built" to the class's properties. fromJson scans the object once
 * and sends each recognised key through a per-type delegate adapter into a local variable. It then
 * checks the required values and builds the instance. Two bit masks record which defaulted
 * constructor parameters were seen: if all were, the primary constructor is called directly,
 * otherwise a reflectively looked-up default-argument constructor is used and cached in a volatile
 * field. toJson writes the properties back in a fixed order under the same keys.
 */
package com.alvetec.data.data.model.response.authors

import com.alvetec.data.data.model.response.common.CityResponse
import com.alvetec.data.data.model.response.common.RegionResponse
import com.alvetec.data.data.model.response.handbook.HandbookGenerationResponse
import com.alvetec.data.data.model.response.handbook.HandbookModelResponseV2
import com.alvetec.data.data.model.response.media.TusMediaItemData
import com.alvetec.data.data.model.response.users.CountryResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * All delegate adapters are obtained from the given Moshi instance once, at construction, so a
 * missing adapter for any property type fails here rather than during parsing.
 */
class LogbookDetailsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogbookDetailsResponse>() {
    /**
     * The position of each key in this list is the index that selectName returns, and fromJson's
     * when branches are numbered by it. Inserting, removing or reordering a key here means
     * renumbering those branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "slug",
            "id",
            "owner_slug",
            "sub_owners",
            "pending_sub_owners",
            "name",
            "year",
            "color",
            "condition",
            "vin",
            "body_style",
            "year_built",
            "type",
            "cylinder_volume",
            "transmission",
            "horsepower",
            "drive",
            "license_plate",
            "created_at",
            "updated_at",
            "model",
            "picture",
            "cover",
            "pictures",
            "ownership",
            "vehicle_status",
            "generation",
            "country",
            "region",
            "city",
            "is_vendor",
            "rating",
            "is_transfer_locked",
            "transfer_reciever_name",
        )

    /**
     * Shared by the four required string properties: slug, owner_slug, created_at and updated_at.
     * The trailing argument names the property in Moshi's error message if no adapter can be
     * supplied.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "slug",
        )

    /**
     * Built on the primitive int class to match the non-null id, unlike nullableIntAdapter, which
     * uses the boxed type so that a JSON null can be read as a Kotlin null.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            kotlin.collections.emptySet(),
            "id",
        )

    /**
     * One instance serves both sub_owners and pending_sub_owners, since both decode to the same
     * list element type.
     */
    private val nullableListOfLogbookSubOwnerResponseAdapter: JsonAdapter<List<LogbookSubOwnerResponse>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                LogbookSubOwnerResponse::class.java,
            ),
            kotlin.collections.emptySet(),
            "subOwners",
        )

    /**
     * Reads every optional text field: name, color, vin, body_style, type, transmission, drive,
     * license_plate and transfer_reciever_name. A JSON null yields a Kotlin null instead of an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            kotlin.collections.emptySet(),
            "name",
        )

    /**
     * Built on the boxed Integer type so null is allowed. Used for year, condition, year_built,
     * horsepower, ownership, vehicle_status and rating.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            kotlin.collections.emptySet(),
            "purchaseYear",
        )

    /**
     * Reads cylinder_volume as a boxed Float, so a JSON number like 1.6 becomes 1.6f and null
     * stays null.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            kotlin.collections.emptySet(),
            "engineDisplacement",
        )

    /**
     * Each nested object type (model, generation, country, region and city) gets its own delegate,
     * built from whatever adapter the Moshi instance provides for that class.
     */
    private val nullableHandbookModelResponseV2Adapter: JsonAdapter<HandbookModelResponseV2?> =
        moshi.adapter(
            HandbookModelResponseV2::class.java,
            kotlin.collections.emptySet(),
            "model",
        )

    /**
     * Shared by picture and cover, which each hold a single media item. The list form used for
     * pictures has its own adapter below.
     */
    private val nullableTusMediaItemDataAdapter: JsonAdapter<TusMediaItemData?> =
        moshi.adapter(
            TusMediaItemData::class.java,
            kotlin.collections.emptySet(),
            "picture",
        )

    private val nullableListOfTusMediaItemDataAdapter: JsonAdapter<List<TusMediaItemData>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TusMediaItemData::class.java,
            ),
            kotlin.collections.emptySet(),
            "pictures",
        )

    private val nullableHandbookGenerationResponseAdapter: JsonAdapter<HandbookGenerationResponse?> =
        moshi.adapter(
            HandbookGenerationResponse::class.java,
            kotlin.collections.emptySet(),
            "generation",
        )

    private val nullableCountryResponseAdapter: JsonAdapter<CountryResponse?> =
        moshi.adapter(
            CountryResponse::class.java,
            kotlin.collections.emptySet(),
            "country",
        )

    private val nullableRegionResponseAdapter: JsonAdapter<RegionResponse?> =
        moshi.adapter(
            RegionResponse::class.java,
            kotlin.collections.emptySet(),
            "region",
        )

    private val nullableCityResponseAdapter: JsonAdapter<CityResponse?> =
        moshi.adapter(
            CityResponse::class.java,
            kotlin.collections.emptySet(),
            "city",
        )

    /**
     * Used for both is_vendor and is_transfer_locked.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            kotlin.collections.emptySet(),
            "is_vendor",
        )

    @Volatile
    private var constructorRef: Constructor<LogbookDetailsResponse>? = null

    /**
     * Identifies the adapter by its target type in debug output.
     */
    override fun toString(): String = "GeneratedJsonAdapter(${"LogbookDetailsResponse"})"

    /**
     * Reads one JSON object into a LogbookDetailsResponse. Every local starts as null so that
     * absent keys can be told apart afterwards. A required key that is present with a null value
     * fails at once via unexpectedNull, while a required key that never appears fails after the
     * loop via missingProperty.
     */
    override fun fromJson(reader: JsonReader): LogbookDetailsResponse {
        var slug: String? = null
        var id: Int? = null
        var ownerSlug: String? = null
        var subOwners: List<LogbookSubOwnerResponse>? = null
        var pendingSubOwners: List<LogbookSubOwnerResponse>? = null
        var name: String? = null
        var purchaseYear: Int? = null
        var color: String? = null
        var condition: Int? = null
        var vin: String? = null
        var bodyStyle: String? = null
        var issueYear: Int? = null
        var type: String? = null
        var engineDisplacement: Float? = null
        var transmission: String? = null
        var horsepower: Int? = null
        var drivetrain: String? = null
        var licensePlate: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var model: HandbookModelResponseV2? = null
        var picture: TusMediaItemData? = null
        var cover: TusMediaItemData? = null
        var pictures: List<TusMediaItemData>? = null
        var ownership: Int? = null
        var vehicleStatus: Int? = null
        var generation: HandbookGenerationResponse? = null
        var country: CountryResponse? = null
        var region: RegionResponse? = null
        var city: CityResponse? = null
        var isVendor: Boolean? = null
        var rating: Int? = null
        var isTransferLocked: Boolean? = null
        var transferRecieverName: String? = null

        // Both masks start with all bits set, and a set bit tells the default-argument constructor
        // to substitute that parameter's default. Bits 3 and 4 of mask0 stand for subOwners and
        // pendingSubOwners (parameters 3 and 4). Bits 0 and 1 of mask1 stand for isTransferLocked
        // and transferRecieverName (parameters 32 and 33, counted from 32 in the second mask).
        var mask0 = -1
        var mask1 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a key not in the list.
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value, including a whole nested object or array, is
                    // discarded so the loop can move on to the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws at once, naming both the Kotlin property and the
                    // JSON key.
                    slug =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "slug",
                                "slug",
                                reader,
                            )
                }

                1 -> {
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }

                2 -> {
                    ownerSlug =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "ownerSlug",
                                "owner_slug",
                                reader,
                            )
                }

                3 -> {
                    // Clearing the bit marks the argument as supplied even when the JSON value is
                    // null. An explicit "sub_owners": null therefore passes null to the
                    // constructor instead of the default.
                    subOwners =
                        nullableListOfLogbookSubOwnerResponseAdapter.fromJson(
                            reader,
                        )
                    // 0x00000008 is bit 3, the position of subOwners among the constructor
                    // parameters.
                    mask0 = mask0 and 0x00000008.inv()
                }

                4 -> {
                    pendingSubOwners =
                        nullableListOfLogbookSubOwnerResponseAdapter.fromJson(
                            reader,
                        )
                    // 0x00000010 is bit 4, the position of pendingSubOwners.
                    mask0 = mask0 and 0x00000010.inv()
                }

                5 -> {
                    // Fields like this one are not tracked in the masks. An absent key simply
                    // leaves the local at null.
                    name = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    // The JSON key "year" fills purchaseYear, while "year_built" at index 11 fills
                    // issueYear.
                    purchaseYear = nullableIntAdapter.fromJson(reader)
                }
                7 -> {
                    color = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    condition = nullableIntAdapter.fromJson(reader)
                }

                9 -> {
                    vin = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    bodyStyle = nullableStringAdapter.fromJson(reader)
                }
                11 -> {
                    issueYear = nullableIntAdapter.fromJson(reader)
                }
                12 -> {
                    type = nullableStringAdapter.fromJson(reader)
                }
                13 -> {
                    // The JSON key "cylinder_volume" fills engineDisplacement, and "drive" at
                    // index 16 fills drivetrain.
                    engineDisplacement = nullableFloatAdapter.fromJson(reader)
                }

                14 -> {
                    transmission = nullableStringAdapter.fromJson(reader)
                }
                15 -> {
                    horsepower = nullableIntAdapter.fromJson(reader)
                }
                16 -> {
                    drivetrain = nullableStringAdapter.fromJson(reader)
                }
                17 -> {
                    licensePlate = nullableStringAdapter.fromJson(reader)
                }
                18 -> {
                    // created_at and updated_at are required strings, handled exactly like slug.
                    createdAt =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "createdAt",
                                "created_at",
                                reader,
                            )
                }

                19 -> {
                    updatedAt =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "updatedAt",
                                "updated_at",
                                reader,
                            )
                }

                20 -> {
                    model = nullableHandbookModelResponseV2Adapter.fromJson(reader)
                }
                21 -> {
                    picture = nullableTusMediaItemDataAdapter.fromJson(reader)
                }
                22 -> {
                    cover = nullableTusMediaItemDataAdapter.fromJson(reader)
                }
                23 -> {
                    // The whole array is decoded by the list delegate, one TusMediaItemData per
                    // element.
                    pictures =
                        nullableListOfTusMediaItemDataAdapter.fromJson(
                            reader,
                        )
                }

                24 -> {
                    ownership = nullableIntAdapter.fromJson(reader)
                }
                25 -> {
                    vehicleStatus = nullableIntAdapter.fromJson(reader)
                }
                26 -> {
                    generation =
                        nullableHandbookGenerationResponseAdapter.fromJson(
                            reader,
                        )
                }

                27 -> {
                    country = nullableCountryResponseAdapter.fromJson(reader)
                }
                28 -> {
                    region = nullableRegionResponseAdapter.fromJson(reader)
                }
                29 -> {
                    city = nullableCityResponseAdapter.fromJson(reader)
                }
                30 -> {
                    isVendor = nullableBooleanAdapter.fromJson(reader)
                }
                31 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                }
                32 -> {
                    isTransferLocked = nullableBooleanAdapter.fromJson(reader)
                    // Bit 0 of mask1 stands for isTransferLocked, the parameter at index 32.
                    mask1 = mask1 and 0x00000001.inv()
                }

                33 -> {
                    transferRecieverName = nullableStringAdapter.fromJson(reader)
                    // Bit 1 of mask1 stands for transferRecieverName, the parameter at index 33.
                    mask1 = mask1 and 0x00000002.inv()
                }
            }
        }
        // Consumes the closing brace, and can only succeed once the loop has consumed every
        // name-value pair.
        reader.endObject()
        // Every parameter with a default value was present, so the primary constructor can be used directly.
        return if (mask0 == 0xffffffe7.toInt() &&
            mask1 == 0xfffffffc.toInt()
        ) {
            // The required values are checked again because a key that never appeared leaves its
            // local null. For example, JSON without "id" reaches this point and throws
            // missingProperty for id.
            LogbookDetailsResponse(
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                ownerSlug =
                    ownerSlug
                        ?: throw Util.missingProperty("ownerSlug", "owner_slug", reader),
                subOwners = subOwners,
                pendingSubOwners = pendingSubOwners,
                name = name,
                purchaseYear = purchaseYear,
                color = color,
                condition = condition,
                vin = vin,
                bodyStyle = bodyStyle,
                issueYear = issueYear,
                type = type,
                engineDisplacement = engineDisplacement,
                transmission = transmission,
                horsepower = horsepower,
                drivetrain = drivetrain,
                licensePlate = licensePlate,
                createdAt =
                    createdAt
                        ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt =
                    updatedAt
                        ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                model = model,
                picture = picture,
                cover = cover,
                pictures = pictures,
                ownership = ownership,
                vehicle_status = vehicleStatus,
                generation = generation,
                country = country,
                region = region,
                city = city,
                is_vendor = isVendor,
                rating = rating,
                isTransferLocked = isTransferLocked,
                transferRecieverName = transferRecieverName,
            )
        } else {
            // Reached when any defaulted key was missing. For example, JSON with sub_owners but no
            // pending_sub_owners gives mask0 = -1 and ~0x8 = 0xfffffff7, which is not 0xffffffe7,
            // so bit 4 stays set. The lookup lists the 34 property types in declaration order,
            // then two primitive int masks and the marker type. This list must match the class's
            // constructor exactly, or getDeclaredConstructor throws NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LogbookDetailsResponse> =
                this.constructorRef ?: LogbookDetailsResponse::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    HandbookModelResponseV2::class.java,
                    TusMediaItemData::class.java,
                    TusMediaItemData::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    HandbookGenerationResponse::class.java,
                    CountryResponse::class.java,
                    RegionResponse::class.java,
                    CityResponse::class.java,
                    Boolean::class.javaObjectType,
                    Int::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the same order as the parameter types above. With pendingSubOwners'
            // bit still set in mask0, the constructor ignores the null passed for it and applies
            // its default. The final null fills the marker parameter.
            localConstructor.newInstance(
                slug ?: throw Util.missingProperty("slug", "slug", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                ownerSlug ?: throw Util.missingProperty("ownerSlug", "owner_slug", reader),
                subOwners,
                pendingSubOwners,
                name,
                purchaseYear,
                color,
                condition,
                vin,
                bodyStyle,
                issueYear,
                type,
                engineDisplacement,
                transmission,
                horsepower,
                drivetrain,
                licensePlate,
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
                model,
                picture,
                cover,
                pictures,
                ownership,
                vehicleStatus,
                generation,
                country,
                region,
                city,
                isVendor,
                rating,
                isTransferLocked,
                transferRecieverName,
                mask0,
                mask1,
                null,
            )
        }
    }

    /**
     * Writes every property in a fixed order under the same JSON keys that fromJson reads, so the
     * output can be parsed back by this adapter.
     */
    override fun toJson(
        writer: JsonWriter,
        `value`: LogbookDetailsResponse?,
    ) {
        // The parameter is nullable only to fit the JsonAdapter signature. A null value is
        // rejected before anything is written, leaving the writer untouched.
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable properties are still named below. With Moshi's default writer settings, a null
        // value drops its pending name as well, and "key": null appears only when serializeNulls
        // is enabled.
        writer.beginObject()
        writer.name("slug")
        stringAdapter.toJson(writer, `value`.slug)
        writer.name("id")
        intAdapter.toJson(writer, `value`.id)
        writer.name("owner_slug")
        stringAdapter.toJson(writer, `value`.ownerSlug)
        writer.name("sub_owners")
        nullableListOfLogbookSubOwnerResponseAdapter.toJson(writer, `value`.subOwners)
        writer.name("pending_sub_owners")
        nullableListOfLogbookSubOwnerResponseAdapter.toJson(
            writer,
            `value`.pendingSubOwners,
        )
        writer.name("name")
        nullableStringAdapter.toJson(writer, `value`.name)
        writer.name("year")
        // purchaseYear goes out under "year" and issueYear under "year_built", mirroring fromJson.
        nullableIntAdapter.toJson(writer, `value`.purchaseYear)
        writer.name("color")
        nullableStringAdapter.toJson(writer, `value`.color)
        writer.name("condition")
        nullableIntAdapter.toJson(writer, `value`.condition)
        writer.name("vin")
        nullableStringAdapter.toJson(writer, `value`.vin)
        writer.name("body_style")
        nullableStringAdapter.toJson(writer, `value`.bodyStyle)
        writer.name("year_built")
        nullableIntAdapter.toJson(writer, `value`.issueYear)
        writer.name("type")
        nullableStringAdapter.toJson(writer, `value`.type)
        writer.name("cylinder_volume")
        // engineDisplacement is written as "cylinder_volume" and drivetrain as "drive", the same
        // keys that fromJson maps back.
        nullableFloatAdapter.toJson(writer, `value`.engineDisplacement)
        writer.name("transmission")
        nullableStringAdapter.toJson(writer, `value`.transmission)
        writer.name("horsepower")
        nullableIntAdapter.toJson(writer, `value`.horsepower)
        writer.name("drive")
        nullableStringAdapter.toJson(writer, `value`.drivetrain)
        writer.name("license_plate")
        nullableStringAdapter.toJson(writer, `value`.licensePlate)
        writer.name("created_at")
        stringAdapter.toJson(writer, `value`.createdAt)
        writer.name("updated_at")
        stringAdapter.toJson(writer, `value`.updatedAt)
        writer.name("model")
        nullableHandbookModelResponseV2Adapter.toJson(writer, `value`.model)
        writer.name("picture")
        nullableTusMediaItemDataAdapter.toJson(writer, `value`.picture)
        writer.name("cover")
        nullableTusMediaItemDataAdapter.toJson(writer, `value`.cover)
        writer.name("pictures")
        nullableListOfTusMediaItemDataAdapter.toJson(writer, `value`.pictures)
        writer.name("ownership")
        nullableIntAdapter.toJson(writer, `value`.ownership)
        writer.name("vehicle_status")
        // vehicle_status and is_vendor are read from properties whose names already match their
        // JSON keys.
        nullableIntAdapter.toJson(writer, `value`.vehicle_status)
        writer.name("generation")
        nullableHandbookGenerationResponseAdapter.toJson(writer, `value`.generation)
        writer.name("country")
        nullableCountryResponseAdapter.toJson(writer, `value`.country)
        writer.name("region")
        nullableRegionResponseAdapter.toJson(writer, `value`.region)
        writer.name("city")
        nullableCityResponseAdapter.toJson(writer, `value`.city)
        writer.name("is_vendor")
        nullableBooleanAdapter.toJson(writer, `value`.is_vendor)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, `value`.rating)
        writer.name("is_transfer_locked")
        nullableBooleanAdapter.toJson(writer, `value`.isTransferLocked)
        // transferRecieverName is written under "transfer_reciever_name", the same spelling that
        // options uses for reading.
        writer.name("transfer_reciever_name")
        nullableStringAdapter.toJson(writer, `value`.transferRecieverName)
        // Closes the object. The 34 name-value pairs written above match the 34 keys in options
        // one for one.
        writer.endObject()
    }
}
