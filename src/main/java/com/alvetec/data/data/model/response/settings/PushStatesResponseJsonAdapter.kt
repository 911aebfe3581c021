/*
 * Converts between JSON objects and PushStatesResponse using Moshi's streaming reader and writer.
 * Reading matches each key against a fixed name table and sends the value to a Boolean adapter. It
 * collects the values in local nullable slots and builds the object only after the closing brace,
 * once every required key has been found. Writing emits all nine keys in a fixed order. Eight keys
 * are required and non-null, and push_rewards is optional.
 */
package com.alvetec.data.data.model.response.settings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for [PushStatesResponse].
 */
internal class PushStatesResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PushStatesResponse>() {
  /**
   * The position of each name here is the index that selectName returns and that the branches in
   * fromJson switch on, so reordering this list without reordering those branches would put values
   * in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("push_management",
      "push_new_followers", "push_likes_posts", "push_likes_comments", "push_new_posts",
      "push_reposts", "push_reply_comments", "push_comments", "push_rewards")

  /**
   * Shared by all eight required flags; the last argument only labels the adapter request.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isManagementEnabled")

  /**
   * Uses the boxed Boolean type so a JSON null can be read and written for the one optional flag.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRewardsEnabled")

  /**
   * Capacity 40 fits the result exactly: "GeneratedJsonAdapter(" is 21 characters,
   * "PushStatesResponse" 18 and ")" 1.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PushStatesResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): PushStatesResponse {
    // Each slot stays null until its key is read, which lets the build step below tell a missing
    // key from a present one.
    var isManagementEnabled: Boolean? = null
    var isFollowersEnabled: Boolean? = null
    var isPostsLikesEnabled: Boolean? = null
    var isCommentsLikesEnabled: Boolean? = null
    var isPostsEnabled: Boolean? = null
    var isRepostsEnabled: Boolean? = null
    var isRepliesEnabled: Boolean? = null
    var isCommentsEnabled: Boolean? = null
    // For this optional field, null means either that the key was absent or that it was JSON null;
    // the two cases are not told apart.
    var isRewardsEnabled: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // A null from the adapter for a required flag fails at once, naming both the Kotlin
          // property and the JSON key.
          isManagementEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isManagementEnabled", "push_management", reader)
        }
        1 -> {
          isFollowersEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isFollowersEnabled", "push_new_followers", reader)
        }
        2 -> {
          isPostsLikesEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPostsLikesEnabled", "push_likes_posts", reader)
        }
        3 -> {
          isCommentsLikesEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isCommentsLikesEnabled", "push_likes_comments", reader)
        }
        4 -> {
          isPostsEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isPostsEnabled", "push_new_posts", reader)
        }
        5 -> {
          isRepostsEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRepostsEnabled", "push_reposts", reader)
        }
        6 -> {
          isRepliesEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isRepliesEnabled", "push_reply_comments", reader)
        }
        7 -> {
          isCommentsEnabled = booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isCommentsEnabled", "push_comments", reader)
        }
        8 -> {
          // No null check here, so {"push_rewards": null} yields isRewardsEnabled = null.
          isRewardsEnabled = nullableBooleanAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be skipped, or the reader would be left inside an
          // unknown key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before building, so a missing required key is reported only after
    // the whole object has been read.
    reader.endObject()
    // Any required slot still null means its key never appeared, for example a body without
    // push_comments, and that throws instead of building a partial object.
    return PushStatesResponse(
        isManagementEnabled = isManagementEnabled ?: throw
            Util.missingProperty("isManagementEnabled", "push_management", reader),
        isFollowersEnabled = isFollowersEnabled ?: throw
            Util.missingProperty("isFollowersEnabled", "push_new_followers", reader),
        isPostsLikesEnabled = isPostsLikesEnabled ?: throw
            Util.missingProperty("isPostsLikesEnabled", "push_likes_posts", reader),
        isCommentsLikesEnabled = isCommentsLikesEnabled ?: throw
            Util.missingProperty("isCommentsLikesEnabled", "push_likes_comments", reader),
        isPostsEnabled = isPostsEnabled ?: throw
            Util.missingProperty("isPostsEnabled", "push_new_posts", reader),
        isRepostsEnabled = isRepostsEnabled ?: throw
            Util.missingProperty("isRepostsEnabled", "push_reposts", reader),
        isRepliesEnabled = isRepliesEnabled ?: throw
            Util.missingProperty("isRepliesEnabled", "push_reply_comments", reader),
        isCommentsEnabled = isCommentsEnabled ?: throw
            Util.missingProperty("isCommentsEnabled", "push_comments", reader),
        isRewardsEnabled = isRewardsEnabled,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PushStatesResponse?) {
    // A null root object is rejected outright; callers wanting null support must wrap the adapter
    // with nullSafe().
    if (value_ === null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("push_management")
    booleanAdapter.toJson(writer, value_.isManagementEnabled)
    writer.name("push_new_followers")
    booleanAdapter.toJson(writer, value_.isFollowersEnabled)
    writer.name("push_likes_posts")
    booleanAdapter.toJson(writer, value_.isPostsLikesEnabled)
    writer.name("push_likes_comments")
    booleanAdapter.toJson(writer, value_.isCommentsLikesEnabled)
    writer.name("push_new_posts")
    booleanAdapter.toJson(writer, value_.isPostsEnabled)
    writer.name("push_reposts")
    booleanAdapter.toJson(writer, value_.isRepostsEnabled)
    writer.name("push_reply_comments")
    booleanAdapter.toJson(writer, value_.isRepliesEnabled)
    writer.name("push_comments")
    booleanAdapter.toJson(writer, value_.isCommentsEnabled)
    writer.name("push_rewards")
    // A null here is handed to the writer, so whether push_rewards appears in the output depends
    // on the writer's null-serialization setting.
    nullableBooleanAdapter.toJson(writer, value_.isRewardsEnabled)
    writer.endObject()
  }
}
