/*
 * Reads and writes LogbookMediaOnlyRequest, whose single "pictures" property has a default.
 * fromJson records in a bit mask whether "pictures" was present. It then calls either the plain
 * constructor or the Kotlin default-arguments constructor. The latter is found by reflection and
 * cached in constructorRef.
 */
package com.alvetec.data.data.model.requests.author

import com.alvetec.data.data.model.requests.base.BaseWithIdUUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LogbookMediaOnlyRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LogbookMediaOnlyRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pictures")

  private val nullableListOfBaseWithIdUUIDAdapter: JsonAdapter<List<BaseWithIdUUID>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BaseWithIdUUID::class.java),
      emptySet(), "pictures")

  @Volatile
  private var constructorRef: Constructor<LogbookMediaOnlyRequest>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("LogbookMediaOnlyRequest").append(')') }

  public override fun fromJson(reader: JsonReader): LogbookMediaOnlyRequest {
    var pictures: List<BaseWithIdUUID>? = null
    // The mask starts with every bit set. Clearing bit 0 marks "pictures" as supplied, even when
    // its value is a JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          pictures = nullableListOfBaseWithIdUUIDAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with "pictures" present, mask0 is -2 and the direct constructor is used. With the
    // key absent, it stays -1 and the reflective path applies the default.
    if (mask0 == 1.inv()) {
      return LogbookMediaOnlyRequest(
          pictures = pictures
      )
    }
    // The signature is the list, the mask and the marker. @Volatile makes the cached constructor
    // visible across threads, and a race between threads only repeats the lookup.
    val localConstructor: Constructor<LogbookMediaOnlyRequest> = this.constructorRef ?:
        LogbookMediaOnlyRequest::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        pictures,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: LogbookMediaOnlyRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pictures")
    nullableListOfBaseWithIdUUIDAdapter.toJson(writer, value_.pictures)
    writer.endObject()
  }
}
