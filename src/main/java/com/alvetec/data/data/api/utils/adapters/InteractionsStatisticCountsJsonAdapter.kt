/*
 * Reduces a statistics object to a single total count, as the class KDoc describes. A JSON null
 * gives a total of 0 rather than a null object. Only numeric entries can count toward the total:
 * nulls, strings, booleans and nested values are consumed and listed as skipped. Each parse writes
 * a debug log line listing the included and skipped entries. Writing emits only {"total": n}, so
 * the per-key counts do not survive a round trip.
 */
package com.alvetec.data.data.api.utils.adapters

import android.util.Log
import com.alvetec.data.data.model.response.interactions.InteractionsStatisticCounts
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

/**
 * Parses the interactions statistic object and sums all numeric values into `total`,
 * except keys listed in [EXCLUDED_FROM_NOTICE_BADGE].
 * This way new count types are picked up automatically — no code change needed.
 */
internal class InteractionsStatisticCountsJsonAdapter : JsonAdapter<InteractionsStatisticCounts>() {

    override fun fromJson(reader: JsonReader): InteractionsStatisticCounts? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return InteractionsStatisticCounts(total = 0)
        }
        var sum = 0
        val included = mutableListOf<String>()
        val skipped = mutableListOf<String>()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (reader.peek()) {
                JsonReader.Token.NUMBER -> {
                    // Numbers are read as doubles and then truncated toward zero, so 2.9 adds 2
                    // and -1.5 adds -1.
                    val v = reader.nextDouble().toInt()
                    if (name in EXCLUDED_FROM_NOTICE_BADGE) {
                        skipped.add("$name=$v")
                    } else {
                        sum += v
                        included.add("$name=$v")
                    }
                }
                JsonReader.Token.NULL -> {
                    reader.nextNull<Any>()
                    skipped.add("$name=null")
                }
                else -> {
                    // The token type is taken before skipValue so the log can show it, for example
                    // "flag=<BOOLEAN>".
                    skipped.add("$name=<${reader.peek()}>")
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        Log.d("APP_TAG_IX_BADGE", "parse statistic: badgeSum=$sum included=[$included] skipped=[$skipped]")
        return InteractionsStatisticCounts(total = sum)
    }

    override fun toJson(writer: JsonWriter, value: InteractionsStatisticCounts?) {
        writer.beginObject()
        // A null value is written as a total of 0, not as JSON null.
        writer.name("total").value(value?.total ?: 0)
        writer.endObject()
    }

    /**
     * Membership is an exact, case-sensitive match on the key name.
     */
    private companion object {
        // These keys are NOT summed into the inbox badge.
        val EXCLUDED_FROM_NOTICE_BADGE = setOf(
            "count_unviewed_following",
        )
    }
}
