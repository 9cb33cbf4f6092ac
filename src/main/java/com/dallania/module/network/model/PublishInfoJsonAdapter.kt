/*
 * Converts PublishInfo to and from a JSON object with six optional keys. Five of them hold strings
 * and one, authorInfo, holds a nested PublishInfoAuthors object. fromJson reads members in any
 * order and skips unknown keys. It delegates the nested object to its own adapter and builds
 * PublishInfo only after the object closes. toJson writes the six keys in the order of the options
 * list and throws on a null PublishInfo.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PublishInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishInfo>() {
  /**
   * Positions 0 to 5 are the values selectName returns and the when branches match. A new key
   * needs both an entry here and a branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("author", "authorInfo",
      "publishingDate", "lastUpdateText", "lastUpdateDate", "id")

  /**
   * One string adapter serves all five string keys, even though the label passed here is "author".
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "author")

  private val nullablePublishInfoAuthorsAdapter: JsonAdapter<PublishInfoAuthors?> =
      moshi.adapter<PublishInfoAuthors?>(PublishInfoAuthors::class.java, emptySet(), "authorInfo")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("PublishInfo").append(')') }

  /**
   * Example: {"author":"A","extra":1} skips extra and yields a PublishInfo with author "A" and
   * every other field null.
   */
  override fun fromJson(reader: JsonReader): PublishInfo {
    var author: String? = null
    var authorInfo: PublishInfoAuthors? = null
    var publishingDate: String? = null
    var lastUpdateText: String? = null
    var lastUpdateDate: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> author = nullableStringAdapter.fromJson(reader)
        1 -> authorInfo = nullablePublishInfoAuthorsAdapter.fromJson(reader)
        2 -> publishingDate = nullableStringAdapter.fromJson(reader)
        3 -> lastUpdateText = nullableStringAdapter.fromJson(reader)
        4 -> lastUpdateDate = nullableStringAdapter.fromJson(reader)
        5 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the return, which leaves the reader positioned after this object for
    // the caller.
    reader.endObject()
    return PublishInfo(
        author = author,
        authorInfo = authorInfo,
        publishingDate = publishingDate,
        lastUpdateText = lastUpdateText,
        lastUpdateDate = lastUpdateDate,
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublishInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("author")
    nullableStringAdapter.toJson(writer, value_.author)
    writer.name("authorInfo")
    // A null authorInfo is passed on as a null value rather than as an empty object.
    nullablePublishInfoAuthorsAdapter.toJson(writer, value_.authorInfo)
    writer.name("publishingDate")
    nullableStringAdapter.toJson(writer, value_.publishingDate)
    writer.name("lastUpdateText")
    nullableStringAdapter.toJson(writer, value_.lastUpdateText)
    writer.name("lastUpdateDate")
    nullableStringAdapter.toJson(writer, value_.lastUpdateDate)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
