/*
 * Converts UserDetailsRequest to and from a JSON object with nine fixed keys, handing each value
 * to one of four Moshi adapters chosen by field type and by the SerializeNulls qualifier. fromJson
 * fills local variables by the key index that options gives. It then picks either the ordinary
 * constructor or a reflected defaults constructor, depending on whether "picture" appeared. toJson
 * writes the same nine keys in the same order as options, using the same adapter for each key as
 * fromJson.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithId
import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserDetailsRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDetailsRequest>() {
    /**
     * The position of each name here is the index that selectName returns, so the when branches in
     * fromJson depend on this order; "date_of_birth" at index 7 fills birthdate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("slug", "firstname",
        "surname", "gender", "country", "region", "city", "date_of_birth", "picture")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "slug")

    /**
     * Used only for gender; the four adapters in this class differ by value type and qualifier,
     * not by field.
     */
    private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, setOf(SerializeNulls()), "gender")

    /**
     * One instance serves country, region and city, since all three are nullable BaseWithId with
     * the same qualifier.
     */
    private val nullableBaseWithIdAtSerializeNullsAdapter: JsonAdapter<BaseWithId?> =
        moshi.adapter(BaseWithId::class.java, setOf(SerializeNulls()), "country")

    private val nullableBaseWithIdUUIDAdapter: JsonAdapter<BaseWithIdUUID?> =
        moshi.adapter(BaseWithIdUUID::class.java, emptySet(), "picture")

    @Volatile
    private var constructorRef: Constructor<UserDetailsRequest>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserDetailsRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): UserDetailsRequest {
        var slug: String? = null
        var firstname: String? = null
        var surname: String? = null
        var gender: String? = null
        var country: BaseWithId? = null
        var region: BaseWithId? = null
        var city: BaseWithId? = null
        var birthdate: String? = null
        var picture: BaseWithIdUUID? = null
        // Bit mask of parameters not yet seen; it starts with every bit set, and only bit 8
        // (picture, the ninth parameter) is ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, because each branch simply assigns its
            // local variable again.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> slug = nullableStringAdapter.fromJson(reader)
                1 -> firstname = nullableStringAdapter.fromJson(reader)
                2 -> surname = nullableStringAdapter.fromJson(reader)
                3 -> gender = nullableStringAtSerializeNullsAdapter.fromJson(reader)
                4 -> country = nullableBaseWithIdAtSerializeNullsAdapter.fromJson(reader)
                5 -> region = nullableBaseWithIdAtSerializeNullsAdapter.fromJson(reader)
                6 -> city = nullableBaseWithIdAtSerializeNullsAdapter.fromJson(reader)
                7 -> birthdate = nullableStringAdapter.fromJson(reader)
                8 -> {
                    // An explicit JSON null still clears the bit, so {"picture": null} yields
                    // picture = null rather than the default.
                    picture = nullableBaseWithIdUUIDAdapter.fromJson(reader)
                    // Mark "picture" as present so its default value is not used.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
            }
        }
        reader.endObject()
        // Worked value: -1 and 0xfffffeff gives 0xfffffeff (-257), so equality means picture was
        // present and the primary constructor receives every argument.
        if (mask0 == 0xfffffeff.toInt()) {
            return UserDetailsRequest(
                slug = slug,
                firstname = firstname,
                surname = surname,
                gender = gender,
                country = country,
                region = region,
                city = city,
                birthDate = birthdate,
                picture = picture
            )
        }
        // "picture" was absent: call the synthetic defaults constructor so its default applies.
        val localConstructor: Constructor<UserDetailsRequest> = this.constructorRef
            ?: UserDetailsRequest::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                BaseWithId::class.java,
                BaseWithId::class.java,
                BaseWithId::class.java,
                String::class.java,
                BaseWithIdUUID::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is still -1 here, and the Kotlin defaults constructor substitutes its declared
        // default for each parameter whose mask bit is set; the trailing null fills the
        // DefaultConstructorMarker slot.
        return localConstructor.newInstance(
            slug,
            firstname,
            surname,
            gender,
            country,
            region,
            city,
            birthdate,
            picture,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserDetailsRequest?) {
        // Only non-null requests are accepted; to write a nullable request, wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All nine keys are written on every call, even when a value is null; how a null appears
        // is left to the per-field adapter and the writer.
        writer.beginObject()
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("firstname")
        nullableStringAdapter.toJson(writer, value_.firstname)
        writer.name("surname")
        nullableStringAdapter.toJson(writer, value_.surname)
        writer.name("gender")
        nullableStringAtSerializeNullsAdapter.toJson(writer, value_.gender)
        writer.name("country")
        nullableBaseWithIdAtSerializeNullsAdapter.toJson(writer, value_.country)
        writer.name("region")
        nullableBaseWithIdAtSerializeNullsAdapter.toJson(writer, value_.region)
        writer.name("city")
        nullableBaseWithIdAtSerializeNullsAdapter.toJson(writer, value_.city)
        writer.name("date_of_birth")
        nullableStringAdapter.toJson(writer, value_.birthDate)
        writer.name("picture")
        nullableBaseWithIdUUIDAdapter.toJson(writer, value_.picture)
        writer.endObject()
    }
}
