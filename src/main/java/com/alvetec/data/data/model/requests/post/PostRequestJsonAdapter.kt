/*
 * Converts PostRequest objects to and from JSON objects with nine named fields, giving each
 * field's value to a Moshi adapter looked up once in the constructor. Reading gathers the fields
 * in any order into locals, rejects a null or absent type or items, and records in a bit mask
 * whether draft appeared. If it did, the class constructor is called directly; if not, a defaults
 * constructor found by reflection and cached in a volatile field builds the object so that draft
 * gets its default. Writing emits all nine names in a fixed order.
 */
package com.alvetec.data.data.model.requests.post

import com.alvetec.data.data.model.requests.base.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostRequest>() {
  /**
   * Each name's position here is the index selectName returns, so the when branches 0 to 8 in
   * fromJson depend on this order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author", "title", "type",
      "announce", "tags", "draft", "items", "link", "category")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "author")

  /**
   * The fields read through adapters requested with the SerializeNulls qualifier (title, announce,
   * tags, link, category) use whatever adapter Moshi resolves for that qualifier, not the plain
   * nullable ones.
   */
  private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, setOf(SerializeNulls()), "title")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableListOfStringAtSerializeNullsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      setOf(SerializeNulls()), "tags")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "draft")

  private val listOfPostItemRequestAdapter: JsonAdapter<List<PostItemRequest>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostItemRequest::class.java),
      emptySet(), "items")

  private val nullableIntAtSerializeNullsAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, setOf(SerializeNulls()), "link")

  @Volatile
  private var constructorRef: Constructor<PostRequest>? = null

  /**
   * Capacity 33 is the exact length of the result: 21 characters of prefix, 11 for the class name
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PostRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PostRequest {
    var author: String? = null
    var title: String? = null
    var type: String? = null
    var announce: String? = null
    var tags: List<String>? = null
    var draft: Boolean? = false
    var items: List<PostItemRequest>? = null
    var link: Int? = null
    var category: Int? = null
    // -1 has all 32 bits set, and a set bit asks the defaults constructor to use that parameter's
    // default; only bit 5, for draft as the sixth parameter, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> author = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAtSerializeNullsAdapter.fromJson(reader)
        2 -> {
          type = stringAdapter.fromJson(reader)
          // An explicit JSON null for a non-null field fails here at once; an absent field is
          // caught after the loop with missingProperty.
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        3 -> announce = nullableStringAtSerializeNullsAdapter.fromJson(reader)
        4 -> tags = nullableListOfStringAtSerializeNullsAdapter.fromJson(reader)
        5 -> {
          draft = booleanAdapter.fromJson(reader)
          if (draft == null) {
            throw Util.unexpectedNull("draft", "draft", reader)
          }
          // Clearing bit 0x20 records that draft was supplied, so -1 becomes 0xffffffdf.
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          items = listOfPostItemRequestAdapter.fromJson(reader)
          if (items == null) {
            throw Util.unexpectedNull("items", "items", reader)
          }
        }
        7 -> link = nullableIntAtSerializeNullsAdapter.fromJson(reader)
        8 -> category = nullableIntAtSerializeNullsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equal only when draft was present; JSON without "draft" leaves mask0 at -1 and takes the
    // else branch.
    if (mask0 == 0xffffffdf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      if (type == null) {
        throw Util.missingProperty("type", "type", reader)
      }
      // The cast cannot fail, because this branch needs bit 5 cleared, and that happens only after
      // draft passed its null check.
      val draftNonNull = draft as Boolean
      if (items == null) {
        throw Util.missingProperty("items", "items", reader)
      }
      return PostRequest(
        author = author,
        title = title,
        type = type,
        announce = announce,
        tags = tags,
        draft = draftNonNull,
        items = items,
        link = link,
        category = category
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, which applies the defaults
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        // The nine property types come first, followed by the int mask and the marker type,
        // matching the arguments given to newInstance below.
        localConstructor = PostRequest::class.java.getDeclaredConstructor(
          String::class.java,
          String::class.java,
          String::class.java,
          String::class.java,
          List::class.java,
          Boolean::class.javaPrimitiveType,
          List::class.java,
          Int::class.javaObjectType,
          Int::class.javaObjectType,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER
        )
        this.constructorRef = localConstructor
      }
      if (type == null) {
        throw Util.missingProperty("type", "type", reader)
      }
      if (items == null) {
        throw Util.missingProperty("items", "items", reader)
      }
      // mask0 still has bit 5 set, so the constructor ignores the placeholder false in draft and
      // uses its default; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        author,
        title,
        type,
        announce,
        tags,
        draft,
        items,
        link,
        category,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PostRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("title")
    nullableStringAtSerializeNullsAdapter.toJson(writer, value_.title)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("announce")
    nullableStringAtSerializeNullsAdapter.toJson(writer, value_.announce)
    writer.name("tags")
    nullableListOfStringAtSerializeNullsAdapter.toJson(writer, value_.tags)
    writer.name("draft")
    booleanAdapter.toJson(writer, value_.draft)
    writer.name("items")
    listOfPostItemRequestAdapter.toJson(writer, value_.items)
    writer.name("link")
    nullableIntAtSerializeNullsAdapter.toJson(writer, value_.link)
    writer.name("category")
    nullableIntAtSerializeNullsAdapter.toJson(writer, value_.category)
    writer.endObject()
  }
}
