/*
 * Reads and writes the PublishInfoAuthor JSON object with the keys name, initials and imageUrl.
 * fromJson walks the object's members and fills one local per known key. It builds the author only
 * after the object closes, so required keys are checked once every member has been seen. name and
 * initials must be present and non-null, while imageUrl may be absent or null. toJson writes all
 * three keys in a fixed order and rejects a null author.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublishInfoAuthorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishInfoAuthor>() {
  /**
   * The position of each key is what selectName returns and what the when branches match: 0 is
   * name, 1 is initials and 2 is imageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "initials", "imageUrl")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "name")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "imageUrl")

  /**
   * Capacity 39 is the exact result length: 21 characters of "GeneratedJsonAdapter(", 17 of
   * "PublishInfoAuthor" and 1 for ")".
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PublishInfoAuthor").append(')') }

  override fun fromJson(reader: JsonReader): PublishInfoAuthor {
    var name: String? = null
    var initials: String? = null
    var imageUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required key fails at once. A repeated key overwrites the earlier
        // value.
        0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        1 -> initials = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("initials",
            "initials", reader)
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublishInfoAuthor(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        initials = initials ?: throw Util.missingProperty("initials", "initials", reader),
        imageUrl = imageUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublishInfoAuthor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("initials")
    stringAdapter.toJson(writer, value_.initials)
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.endObject()
  }
}
