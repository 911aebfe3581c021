/*
 * Converts LogbookDetailsCreateRequest objects to and from JSON with Moshi. It maps keys such as
 * "year_built", "cylinder_volume" and "drive" onto constructor parameters with different names.
 * Nullable scalars and nested values are handed to delegate adapters, which are fetched from the
 * Moshi instance once when the adapter is constructed. fromJson gathers each known key into a
 * local and skips unknown keys. It then builds the object with the plain constructor or, when
 * "source" was absent, with Kotlin's synthetic defaults constructor, which is found by reflection
 * and cached. toJson writes all 23 keys in a fixed order through the same delegates.
 */
package com.alvetec.data.data.model.requests.author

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

/**
 * Apart from the cached constructor, every field is a val set at construction, so one instance
 * serves repeated reads and writes.
 */
class LogbookDetailsCreateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LogbookDetailsCreateRequest>() {

    @Volatile
    private var constructorRef: Constructor<LogbookDetailsCreateRequest>? = null

    /**
     * Each name's position is the index that selectName returns, so this order must match the
     * branches in fromJson. For example, "source" is 18 and "city" is 22.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "name" ,
            "id" ,
            "year" ,
            "color" ,
            "condition" ,
            "vin" ,
            "year_built" ,
            "type" ,
            "cylinder_volume" ,
            "transmission" ,
            "horsepower" ,
            "drive" ,
            "license_plate" ,
            "model" ,
            "picture" ,
            "pictures" ,
            "ownership" ,
            "vehicle_status" ,
            "source" ,
            "generation" ,
            "country" ,
            "region" ,
            "city"
        )

    /**
     * The last argument to moshi.adapter is only a property name used in error messages. This one
     * adapter handles every plain nullable string key, not just "name".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "name"
        )

    /**
     * Shared by id, year, condition, year_built and horsepower. javaObjectType asks for the boxed
     * Integer, so a JSON null can come back as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id"
        )

    /**
     * Looked up with the SerializeNulls qualifier, so Moshi supplies whatever adapter is
     * registered for that annotation. It serves the "type", "transmission" and "drive" keys.
     */
    private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            setOf<Annotation>(SerializeNulls()),
            "engine"
        )

    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "engineDisplacement"
        )

    /**
     * The type is non-nullable, and fromJson rejects a null result for "model" explicitly.
     */
    private val logbookDetailsRequestModelAdapter: JsonAdapter<LogbookDetailsRequestModel> =
        moshi.adapter(
            LogbookDetailsRequestModel::class.java,
            emptySet(),
            "model"
        )

    private val nullableBaseWithIdUUIDAtSerializeNullsAdapter: JsonAdapter<BaseWithIdUUID?> =
        moshi.adapter(
            BaseWithIdUUID::class.java,
            setOf<Annotation>(SerializeNulls()),
            "picture"
        )

    /**
     * Types.newParameterizedType builds List<TusMedia>, so list elements are decoded as TusMedia.
     */
    private val nullableListOfTusMediaAdapter: JsonAdapter<List<TusMedia>?> =
        moshi.adapter<List<TusMedia>?>(
            Types.newParameterizedType(List::class.java, TusMedia::class.java),
            emptySet(),
            "pictures"
        )

    private val nullableLogbookDetailsRequestGenerationAdapter: JsonAdapter<LogbookDetailsRequestGeneration?> =
        moshi.adapter<LogbookDetailsRequestGeneration?>(
            LogbookDetailsRequestGeneration::class.java,
            emptySet(),
            "generation",
        )

    /**
     * Used for both "country" and "region"; "city" goes through the SerializeNulls-qualified
     * variant below.
     */
    private val nullableBaseWithIdAdapter: JsonAdapter<BaseWithId?> =
        moshi.adapter<BaseWithId?>(
            BaseWithId::class.java,
            emptySet(),
            "country"
        )

    private val nullableBaseWithIdAtSerializeNullsAdapter: JsonAdapter<BaseWithId?> =
        moshi.adapter<BaseWithId?>(
            BaseWithId::class.java,
            setOf<Annotation>(SerializeNulls()),
            "city"
        )

    /**
     * 49 is only the builder's initial capacity.
     */
    override fun toString(): String = buildString(49) {
        append("GeneratedJsonAdapter(")
        append("LogbookDetailsCreateRequest")
        append(')')
    }

    /**
     * Every local starts as null, so a key missing from the JSON leaves its parameter null. The
     * exception is source, whose absence is recorded in mask0 instead.
     */
    override fun fromJson(reader: JsonReader): LogbookDetailsCreateRequest {
        var name: String? = null
        var id: Int? = null
        var year: Int? = null
        var color: String? = null
        var condition: Int? = null
        var vin: String? = null
        var yearBuilt: Int? = null
        var type: String? = null
        var cylinderVolume: Float? = null
        var transmission: String? = null
        var horsepower: Int? = null
        var drive: String? = null
        var licensePlate: String? = null
        var model: LogbookDetailsRequestModel? = null
        var picture: BaseWithIdUUID? = null
        var pictures: List<TusMedia>? = null
        var ownership: String? = null
        var vehicleStatus: String? = null
        var source: String? = null
        var generation: LogbookDetailsRequestGeneration? = null
        var country: BaseWithId? = null
        var region: BaseWithId? = null
        var cities: BaseWithId? = null

        // Each cleared bit marks a parameter with a default value that was present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed together with their values, so extra fields do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> id = nullableIntAdapter.fromJson(reader)
                2 -> year = nullableIntAdapter.fromJson(reader)
                3 -> color = nullableStringAdapter.fromJson(reader)
                4 -> condition = nullableIntAdapter.fromJson(reader)
                5 -> vin = nullableStringAdapter.fromJson(reader)
                6 -> yearBuilt = nullableIntAdapter.fromJson(reader)
                7 -> type = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                8 -> cylinderVolume = nullableFloatAdapter.fromJson(reader)
                9 -> transmission = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                10 -> horsepower = nullableIntAdapter.fromJson(reader)
                11 -> drive = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                12 -> licensePlate = nullableStringAdapter.fromJson(reader)
                // A "model" key that is present but null fails here with unexpectedNull; a key
                // that never appears is caught later by missingProperty.
                13 -> {
                    model = logbookDetailsRequestModelAdapter.fromJson(reader)
                    model ?: throw Util.unexpectedNull("model", "model", reader)
                }
                14 -> picture = nullableBaseWithIdUUIDAtSerializeNullsAdapter.fromJson(reader)
                15 -> pictures = nullableListOfTusMediaAdapter.fromJson(reader)
                16 -> ownership = nullableStringAdapter.fromJson(reader)
                17 -> vehicleStatus = nullableStringAdapter.fromJson(reader)
                18 -> {
                    source = nullableStringAdapter.fromJson(reader)
                    // 0x40000 is 1 shl 18, the bit for parameter 18 (source). Clearing it from -1
                    // gives 0xfffbffff. This happens whenever the key appears, even with a null
                    // value.
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> generation = nullableLogbookDetailsRequestGenerationAdapter.fromJson(reader)
                20 -> country = nullableBaseWithIdAdapter.fromJson(reader)
                21 -> region =  nullableBaseWithIdAdapter.fromJson(reader)
                22 -> cities = nullableBaseWithIdAtSerializeNullsAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        // The mask equals 0xfffbffff only when "source" was read. Then no default is needed, and
        // the ordinary constructor is called without reflection.
        if( mask0 == 0xfffbffff.toInt()) {
            // After this check, the compiler smart-casts model to non-null for the constructor
            // call below.
            model ?: throw Util.missingProperty("model", "model", reader)
            // Named arguments carry the renames: year to purchaseYear, yearBuilt to issueYear,
            // type to engine, cylinderVolume to engineDisplacement, drive to drivetrain, and the
            // local cities to city.
            return LogbookDetailsCreateRequest(
                name = name,
                id = id,
                purchaseYear = year,
                color = color,
                condition = condition,
                vin = vin,
                issueYear = yearBuilt,
                engine = type,
                engineDisplacement = cylinderVolume,
                transmission = transmission,
                horsepower = horsepower,
                drivetrain = drive,
                licensePlate = licensePlate,
                model = model,
                picture = picture,
                pictures = pictures,
                ownership = ownership,
                vehicle_status = vehicleStatus,
                source = source,
                generation = generation,
                country = country,
                region = region,
                city = cities
            )
        }

        // The synthetic defaults constructor takes the bit mask and a marker after the regular parameters
        val localConstructor: Constructor<LogbookDetailsCreateRequest> =
            this.constructorRef ?: LogbookDetailsCreateRequest::class.java.getDeclaredConstructor(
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
                LogbookDetailsRequestModel::class.java,
                BaseWithIdUUID::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                LogbookDetailsRequestGeneration::class.java,
                BaseWithId::class.java,
                BaseWithId::class.java,
                BaseWithId::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Checked again because newInstance takes untyped arguments. This way a missing model is
        // reported as Moshi's missingProperty with the reader's path.
        model ?: throw Util.missingProperty("model", "model", reader)
        // Arguments follow the getDeclaredConstructor parameter order. mask0, with bit 18 still
        // set, tells the synthetic constructor to use the declared default for source, and the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            name,
            id,
            year,
            color,
            condition,
            vin,
            yearBuilt,
            type,
            cylinderVolume,
            transmission,
            horsepower,
            drive,
            licensePlate,
            model,
            picture,
            pictures,
            ownership,
            vehicleStatus,
            source,
            generation,
            country,
            region,
            cities,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LogbookDetailsCreateRequest?) {
        // Null values are rejected rather than written; a nullable write requires wrapping this
        // adapter with nullSafe().
        if (value == null)
            throw java.lang.NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        else
        {
            // Every key is written, including those whose value is null. Whether a null is
            // actually emitted is left to each delegate adapter and the writer's settings.
            writer.beginObject()
            writer.name("name")
            nullableStringAdapter.toJson(writer, value.name)
            writer.name("id")
            nullableIntAdapter.toJson(writer, value.id)
            writer.name("year")
            nullableIntAdapter.toJson(writer, value.purchaseYear)
            writer.name("color")
            nullableStringAdapter.toJson(writer, value.color)
            writer.name("condition")
            nullableIntAdapter.toJson(writer, value.condition)
            writer.name("vin")
            nullableStringAdapter.toJson(writer, value.vin)
            writer.name("year_built")
            nullableIntAdapter.toJson(writer, value.issueYear)
            writer.name("type")
            nullableStringAtSerializeNullsAdapter.toJson(writer, value.engine)
            writer.name("cylinder_volume")
            nullableFloatAdapter.toJson(writer, value.engineDisplacement)
            writer.name("transmission")
            nullableStringAtSerializeNullsAdapter.toJson(writer, value.transmission)
            writer.name("horsepower")
            nullableIntAdapter.toJson(writer, value.horsepower)
            writer.name("drive")
            nullableStringAtSerializeNullsAdapter.toJson(writer, value.drivetrain)
            writer.name("license_plate")
            nullableStringAdapter.toJson(writer, value.licensePlate)
            writer.name("model")
            // model goes through the non-nullable adapter, matching the reader's rule that it may
            // not be null.
            logbookDetailsRequestModelAdapter.toJson(writer, value.model)
            writer.name("picture")
            nullableBaseWithIdUUIDAtSerializeNullsAdapter.toJson(writer, value.picture)
            writer.name("pictures")
            nullableListOfTusMediaAdapter.toJson(writer, value.pictures)
            writer.name("ownership")
            nullableStringAdapter.toJson(writer, value.ownership)
            writer.name("vehicle_status")
            nullableStringAdapter.toJson(writer, value.vehicle_status)
            writer.name("source")
            nullableStringAdapter.toJson(writer, value.source)
            writer.name("generation")
            nullableLogbookDetailsRequestGenerationAdapter.toJson(writer, value.generation)
            writer.name("country")
            nullableBaseWithIdAdapter.toJson(writer, value.country)
            writer.name("region")
            nullableBaseWithIdAdapter.toJson(writer, value.region)
            writer.name("city")
            // Written as "city" from the city property, which fromJson fills from index 22 through
            // the local named cities.
            nullableBaseWithIdAtSerializeNullsAdapter.toJson(writer, value.city)
            writer.endObject()
        }
    }
}
