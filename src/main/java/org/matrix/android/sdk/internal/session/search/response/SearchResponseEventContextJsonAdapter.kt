/*
 * Converts between JSON objects keyed events_before, events_after, start, end and profile_info and
 * SearchResponseEventContext values. Reading gathers each field into a local through delegate
 * adapters fetched once from the given Moshi and records which optional keys appeared in a
 * bitmask. The mask then picks between the primary constructor and a reflectively found defaults
 * constructor. Writing always emits all five keys in a fixed order.
 */
package org.matrix.android.sdk.internal.session.search.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.matrix.android.sdk.api.session.events.model.Event
import java.lang.reflect.Constructor

/**
 * JSON adapter for [SearchResponseEventContext].
 */
@Suppress("unused")
class SearchResponseEventContextJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SearchResponseEventContext>() {

    /**
     * selectName returns an index into this list, so the order here must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "events_before",
            "events_after",
            "start",
            "end",
            "profile_info")

    /**
     * Shared by both event lists; the trailing string only names the property in error messages.
     */
    private val listOfEventAdapter: JsonAdapter<List<Event>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Event::class.java), emptySet(), "eventsBefore")

    /**
     * Used for both start and end. A JSON null yields null rather than an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "start")

    private val nullableMapOfStringMapOfStringAnyAdapter: JsonAdapter<Map<String, Map<String, Any>>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "profileInfo")

    /**
     * Looked up lazily on the first read that lacks an optional key, then reused. Concurrent
     * readers may each do the lookup, but they get equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<SearchResponseEventContext>? = null

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("SearchResponseEventContext").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): SearchResponseEventContext? {
        var eventsBefore: List<Event>? = null
        var eventsAfter: List<Event>? = null
        var start: String? = null
        var end: String? = null
        var profileInfo: Map<String, Map<String, Any>>? = null
        // Starts with all bits set. Bits 2, 3 and 4 are cleared when start, end and profile_info
        // are read; a bit left set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Both list fields reject an explicit JSON null at once, unlike the three optional
                // fields.
                0 -> eventsBefore = listOfEventAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventsBefore", "events_before", reader)
                1 -> eventsAfter = listOfEventAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("eventsAfter", "events_after", reader)
                2 -> {
                    // An explicit null still clears the bit, so the constructor receives null
                    // instead of the default.
                    start = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    end = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    profileInfo = nullableMapOfStringMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All optional properties were present: call the primary constructor directly
        return if (mask0 == 0xffffffe3.toInt()) {
            // Clearing bits 2, 3 and 4 from -1 gives 0xffffffe3. For example, if only start is
            // read, mask0 is 0xfffffffb and the else branch runs, with end and profileInfo
            // defaulted.
            @Suppress("UNCHECKED_CAST")
            SearchResponseEventContext(
                    eventsBefore = eventsBefore ?: throw Util.missingProperty("eventsBefore", "events_before", reader),
                    eventsAfter = eventsAfter ?: throw Util.missingProperty("eventsAfter", "events_after", reader),
                    start = start,
                    end = end,
                    profileInfo = profileInfo)
        } else {
            // The parameter list mirrors the synthetic Kotlin defaults constructor: five
            // properties, the int mask, then the marker type.
            val localConstructor: Constructor<SearchResponseEventContext> = this.constructorRef
                    ?: SearchResponseEventContext::class.java.getDeclaredConstructor(List::class.java, List::class.java, String::class.java, String::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // A missing required list still throws here, before reflection is used. The final null
            // fills the marker slot.
            localConstructor.newInstance(eventsBefore ?: throw Util.missingProperty("eventsBefore", "events_before", reader),
                    eventsAfter ?: throw Util.missingProperty("eventsAfter", "events_after", reader),
                    start,
                    end,
                    profileInfo,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SearchResponseEventContext?) {
        // Null input is rejected; callers needing null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null optional values are still written as explicit JSON nulls, not omitted.
        writer.beginObject()
        writer.name("events_before")
        listOfEventAdapter.toJson(writer, value_.eventsBefore)
        writer.name("events_after")
        listOfEventAdapter.toJson(writer, value_.eventsAfter)
        writer.name("start")
        nullableStringAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableStringAdapter.toJson(writer, value_.end)
        writer.name("profile_info")
        nullableMapOfStringMapOfStringAnyAdapter.toJson(writer, value_.profileInfo)
        writer.endObject()
    }
}
