/*
 * Reads and writes RewardsInviteResponse as a JSON object with five string keys. fromJson gathers
 * each key into a nullable local while scanning, then builds the object, failing if any key was
 * null or absent. toJson writes the same keys in the same order. Both directions share one key
 * table and one string adapter.
 */
package com.alvetec.data.data.model.response.settings.rewards

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RewardsInviteResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<RewardsInviteResponse>() {
  /**
   * A key's position in this list is the index selectName returns; for example, invite_code_info
   * gives 3. Reordering the list without changing the when branches fills the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("general_text", "button_text",
      "link_learn_more", "invite_code_info", "invite_link")

  /**
   * One String adapter serves all five fields; the empty set means no qualifier annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "generalText")

  /**
   * Capacity 43 is the exact label length: 21 + 21 + 1 characters.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(")
      append("RewardsInviteResponse")
      append(')')
    }

  override fun fromJson(reader: JsonReader): RewardsInviteResponse {
    // Each local stays null until its key is seen; a repeated key overwrites the earlier value.
    var generalText: String? = null
    var shortText: String? = null
    var linkLearnMore: String? = null
    var inviteInfoText: String? = null
    var inviteLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here at once, naming both the Kotlin property and the JSON
        // key.
        0 -> generalText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("generalText",
            "general_text", reader)

        1 -> shortText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shortText",
            "button_text", reader)

        2 -> linkLearnMore = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("linkLearnMore",
            "link_learn_more", reader)

        3 -> inviteInfoText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviteInfoText",
            "invite_code_info", reader)

        4 -> inviteLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("inviteLink",
            "invite_link", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in field order, so when several keys are missing, the error names the first one,
    // such as general_text before invite_link.
    return RewardsInviteResponse(
        generalText = generalText ?: throw Util.missingProperty("generalText", "general_text",
            reader),
        shortText = shortText ?: throw Util.missingProperty("shortText", "button_text", reader),
        linkLearnMore = linkLearnMore ?: throw Util.missingProperty("linkLearnMore",
            "link_learn_more", reader),
        inviteInfoText = inviteInfoText ?: throw Util.missingProperty("inviteInfoText",
            "invite_code_info", reader),
        inviteLink = inviteLink ?: throw Util.missingProperty("inviteLink", "invite_link", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: RewardsInviteResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys match the names and order in options, so fromJson reads this output back into an equal
    // object.
    writer.beginObject()
    writer.name("general_text")
    stringAdapter.toJson(writer, value_.generalText)
    writer.name("button_text")
    stringAdapter.toJson(writer, value_.shortText)
    writer.name("link_learn_more")
    stringAdapter.toJson(writer, value_.linkLearnMore)
    writer.name("invite_code_info")
    stringAdapter.toJson(writer, value_.inviteInfoText)
    writer.name("invite_link")
    stringAdapter.toJson(writer, value_.inviteLink)
    writer.endObject()
  }
}
