/*
 * Moshi adapter for Int values qualified with @NullToDefaultInt. It reads a JSON null as -1 and
 * passes real numbers through, so a literal -1 in the input cannot be told apart from null. On
 * writing, 5 becomes the JSON string "5".
 */
package com.alvetec.data.data.api.utils.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

object NULL_TO_DEFAULT_INT_ADAPTER {

    @FromJson
    @NullToDefaultInt
    fun fromJson(reader: JsonReader): Int {
        if (reader.peek() != JsonReader.Token.NULL) {
            return reader.nextInt()
        }
        reader.nextNull<Any>()
        return -1
    }

    @ToJson
    fun toJson(@NullToDefaultInt value: Int): String {
        return value.toString()
    }
}
