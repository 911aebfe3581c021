/*
 * Moshi adapter that converts LogbookDetailsRequest to and from a JSON object with 22 keys.
 * fromJson walks the object and uses each key's index in options to pick a delegate adapter, which
 * fills a local variable. It then builds the request through the primary constructor, or, when the
 * picture key was absent, through a cached reflective constructor that applies the constructor's
 * default for picture. toJson writes every key in the same order through the same delegates.
 * Delegates are looked up once from the Moshi instance at construction, and the only mutable state
 * is the cached constructor.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseSlugable
import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.alvetec.domain.domain.model.media.TusMedia
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogbookDetailsRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogbookDetailsRequest>() {
    /**
     * Order matters: selectName returns an index into this list and the when branches in fromJson
     * are keyed by those indices, so inserting or reordering a name shifts every later branch.
     * Several JSON names differ from the properties they fill: year is purchaseYear, year_built is
     * issueYear, type is engine, cylinder_volume is engineDisplacement and drive is drivetrain.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name",
            "id",
            "year",
            "color",
            "condition",
            "vin",
            "year_built",
            "type",
            "cylinder_volume",
            "transmission",
            "horsepower",
            "drive",
            "license_plate",
            "model",
            "picture",
            "pictures",
            "ownership",
            "vehicle_status",
            "generation",
            "country",
            "region",
            "city",
        )

    /**
     * Non-null string adapter, used only for name. The third argument is only a label Moshi uses
     * in lookup error messages, and each delegate here serves every field of its type and
     * qualifier, not just the one it is labelled with.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Differs from nullableIntAdapter only by the SerializeNulls qualifier, so Moshi may resolve a
     * different adapter for it. year, year_built and horsepower go through this one, while id,
     * condition, ownership and vehicle_status use the plain one.
     */
    private val nullableIntAtSerializeNullsAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            setOf(SerializeNulls()),
            "purchaseYear",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")

    private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            setOf(SerializeNulls()),
            "engine",
        )

    private val nullableFloatAtSerializeNullsAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            setOf(SerializeNulls()),
            "engineDisplacement",
        )

    private val nullableBaseSlugableAdapter: JsonAdapter<BaseSlugable?> =
        moshi.adapter(
            BaseSlugable::class.java,
            emptySet(),
            "model",
        )

    private val nullableBaseWithIdUUIDAdapter: JsonAdapter<BaseWithIdUUID?> =
        moshi.adapter(
            BaseWithIdUUID::class.java,
            emptySet(),
            "picture",
        )

    private val nullableListOfTusMediaAdapter: JsonAdapter<List<TusMedia>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TusMedia::class.java),
            emptySet(),
            "pictures",
        )

    private val nullableBaseWithIdAdapter: JsonAdapter<BaseWithId?> =
        moshi.adapter(
            BaseWithId::class.java,
            emptySet(),
            "generation",
        )

    /**
     * City alone among the four BaseWithId fields uses the SerializeNulls-qualified lookup;
     * generation, country and region share nullableBaseWithIdAdapter.
     */
    private val nullableBaseWithIdAtSerializeNullsAdapter: JsonAdapter<BaseWithId?> =
        moshi.adapter(
            BaseWithId::class.java,
            setOf(SerializeNulls()),
            "city",
        )

    /**
     * Lazily filled cache of the reflective constructor used when defaults apply. Volatile makes a
     * value stored by one thread visible to others, and two racing threads would both look up and
     * store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LogbookDetailsRequest>? = null

    override fun toString(): String =
        StringBuilder(

            43,
        ).append("GeneratedJsonAdapter(").append("LogbookDetailsRequest").append(')').toString()

    override fun fromJson(reader: JsonReader): LogbookDetailsRequest {
        // Every property starts null, so an absent key and a JSON null look the same afterwards,
        // except for name, which is checked, and picture, whose presence is recorded in mask.
        var name: String? = null
        var id: Int? = null
        var purchaseYear: Int? = null
        var color: String? = null
        var condition: Int? = null
        var vin: String? = null
        var issueYear: Int? = null
        var engine: String? = null
        var engineDisplacement: Float? = null
        var transmission: String? = null
        var horsepower: Int? = null
        var drivetrain: String? = null
        var licensePlate: String? = null
        var model: BaseSlugable? = null
        var picture: BaseWithIdUUID? = null
        var pictures: List<TusMedia>? = null
        var ownership: Int? = null
        var vehicleStatus: Int? = null
        var generation: BaseWithId? = null
        var country: BaseWithId? = null
        var region: BaseWithId? = null
        var city: BaseWithId? = null
        // Bitmask of constructor parameters that should take their default: -1 sets every bit, and
        // only bit 14 (value 0x4000, the picture parameter) is ever cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, since each branch assigns without
            // checking.
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A JSON null for name is rejected here as unexpectedNull, while a missing
                    // name key is caught only later, as missingProperty, when the object is built.
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }
                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> purchaseYear = nullableIntAtSerializeNullsAdapter.fromJson(reader)
                3 -> color = nullableStringAdapter.fromJson(reader)
                4 -> condition = nullableIntAdapter.fromJson(reader)
                5 -> vin = nullableStringAdapter.fromJson(reader)
                6 -> issueYear = nullableIntAtSerializeNullsAdapter.fromJson(reader)
                7 -> engine = nullableStringAtSerializeNullsAdapter.fromJson(reader)

                8 -> engineDisplacement = nullableFloatAtSerializeNullsAdapter.fromJson(reader)
                9 -> transmission = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                10 -> horsepower = nullableIntAtSerializeNullsAdapter.fromJson(reader)
                11 -> drivetrain = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                12 -> licensePlate = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                13 -> model = nullableBaseSlugableAdapter.fromJson(reader)
                14 -> {
                    picture = nullableBaseWithIdUUIDAdapter.fromJson(reader)
                    // Clears bit 14 as soon as the key is seen, even if its value is null, so an
                    // explicit null picture stays null rather than being replaced by the default.
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> pictures = nullableListOfTusMediaAdapter.fromJson(reader)
                16 -> ownership = nullableIntAdapter.fromJson(reader)
                17 -> vehicleStatus = nullableIntAdapter.fromJson(reader)
                18 -> generation = nullableBaseWithIdAdapter.fromJson(reader)
                19 -> country = nullableBaseWithIdAdapter.fromJson(reader)
                20 -> region = nullableBaseWithIdAdapter.fromJson(reader)
                21 -> city = nullableBaseWithIdAtSerializeNullsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Worked case: JSON containing a picture key gives mask 0xffffbfff (-16385) and takes this
        // direct call. JSON without it leaves mask at -1 and goes to the reflective branch, so the
        // constructor's default for picture is used.
        if (mask == 0xffffbfff.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return LogbookDetailsRequest(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                id = id,
                purchaseYear = purchaseYear,
                color = color,
                condition = condition,
                vin = vin,
                issueYear = issueYear,
                engine = engine,
                engineDisplacement = engineDisplacement,
                transmission = transmission,
                horsepower = horsepower,
                drivetrain = drivetrain,
                licensePlate = licensePlate,
                model = model,
                picture = picture,
                pictures = pictures,
                ownership = ownership,
                vehicle_status = vehicleStatus,
                generation = generation,
                country = country,
                region = region,
                city = city,
            )
        } else {
            // The parameter types are the 22 properties in declaration order, followed by the Int
            // mask and the default-constructor marker. Any change to a property's type or order in
            // LogbookDetailsRequest has to be repeated here, or getDeclaredConstructor throws
            // NoSuchMethodException.
            val localConstructor: Constructor<LogbookDetailsRequest> =
                this.constructorRef ?: LogbookDetailsRequest::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Float::class.javaObjectType,
                    String::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    BaseSlugable::class.java,
                    BaseWithIdUUID::class.java,
                    List::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    BaseWithId::class.java,
                    BaseWithId::class.java,
                    BaseWithId::class.java,
                    BaseWithId::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // Arguments follow the type list above. mask is passed with bit 14 still set, so the
            // null given for picture is replaced by its default, and the trailing marker argument
            // is always null.
            return localConstructor.newInstance(
                /* name = */
                name ?: throw Util.missingProperty("name", "name", reader),
                /* id = */
                id,
                /* purchaseYear = */
                purchaseYear,
                /* color = */
                color,
                /* condition = */
                condition,
                /* vin = */
                vin,
                /* issueYear = */
                issueYear,
                /* engine = */
                engine,
                /* engineDisplacement = */
                engineDisplacement,
                /* transmission = */
                transmission,
                /* horsepower = */
                horsepower,
                /* drivetrain = */
                drivetrain,
                /* licensePlate = */
                licensePlate,
                /* model = */
                model,
                /* picture = */
                picture,
                /* pictures = */
                pictures,
                /* ownership = */
                ownership,
                /* vehicle_status = */
                vehicleStatus,
                /* generation = */
                generation,
                /* country = */
                country,
                /* region = */
                region,
                /* city = */
                city,
                /* mask1 = */
                mask,
                /* DefaultConstructorMarker = */
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        `value_`: LogbookDetailsRequest?,
    ) {
        // The adapter does not accept null itself; callers that need null output must wrap it with
        // nullSafe().
        if (`value_` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All 22 keys are written on every call, in options order; whether a null value actually
        // appears is decided by the delegate adapter and the writer's settings.
        writer.beginObject()
        writer.name("name")
        // name is always written, even when it is the empty string that toLogbookDetailsRequest
        // substitutes for a missing name.
        stringAdapter.toJson(writer, `value_`.name)
        writer.name("id")
        nullableIntAdapter.toJson(writer, `value_`.id)
        writer.name("year")
        nullableIntAtSerializeNullsAdapter.toJson(writer, `value_`.purchaseYear)
        writer.name("color")
        nullableStringAdapter.toJson(writer, `value_`.color)
        writer.name("condition")
        nullableIntAdapter.toJson(writer, `value_`.condition)
        writer.name("vin")
        nullableStringAdapter.toJson(writer, `value_`.vin)
        writer.name("year_built")
        nullableIntAtSerializeNullsAdapter.toJson(writer, `value_`.issueYear)
        writer.name("type")
        nullableStringAtSerializeNullsAdapter.toJson(writer, `value_`.engine)
        writer.name("cylinder_volume")
        nullableFloatAtSerializeNullsAdapter.toJson(writer, `value_`.engineDisplacement)
        writer.name("transmission")
        nullableStringAtSerializeNullsAdapter.toJson(writer, `value_`.transmission)
        writer.name("horsepower")
        nullableIntAtSerializeNullsAdapter.toJson(writer, `value_`.horsepower)
        writer.name("drive")
        nullableStringAtSerializeNullsAdapter.toJson(writer, `value_`.drivetrain)
        writer.name("license_plate")
        nullableStringAtSerializeNullsAdapter.toJson(writer, `value_`.licensePlate)
        writer.name("model")
        nullableBaseSlugableAdapter.toJson(writer, `value_`.model)
        writer.name("picture")
        nullableBaseWithIdUUIDAdapter.toJson(writer, `value_`.picture)
        writer.name("pictures")
        nullableListOfTusMediaAdapter.toJson(writer, `value_`.pictures)
        writer.name("ownership")
        nullableIntAdapter.toJson(writer, `value_`.ownership)
        writer.name("vehicle_status")
        nullableIntAdapter.toJson(writer, `value_`.vehicle_status)
        writer.name("generation")
        nullableBaseWithIdAdapter.toJson(writer, `value_`.generation)
        writer.name("country")
        nullableBaseWithIdAdapter.toJson(writer, `value_`.country)
        writer.name("region")
        nullableBaseWithIdAdapter.toJson(writer, `value_`.region)
        writer.name("city")
        nullableBaseWithIdAtSerializeNullsAdapter.toJson(writer, `value_`.city)
        writer.endObject()
    }
}
