/*
 * Converts Rating to and from a JSON object with the keys title, text, url, rating and id.
 * fromJson keeps a nullable local for every key, rating included, so it can tell a missing key
 * from one already read. It checks the required title and rating only after endObject. text, url
 * and id may be absent or null. Unknown keys are skipped, and a repeated key keeps its last value.
 * toJson writes the five keys in declaration order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RatingJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rating>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "url",
      "rating", "id")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "title")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "text")

  /**
   * Int::class.javaPrimitiveType is the primitive int class, so Moshi returns its int adapter. The
   * !! only unwraps the nullable Class.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "rating")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Rating").append(')') }

  override fun fromJson(reader: JsonReader): Rating {
    var title: String? = null
    var text: String? = null
    var url: String? = null
    // Declared as Int? so that null can mark a rating key that has not been seen yet.
    var rating: Int? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for title fails here at once, rather than at the missing-property check
        // after the loop.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> url = nullableStringAdapter.fromJson(reader)
        3 -> rating = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rating", "rating",
            reader)
        4 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"title":"Good","rating":4} gives Rating("Good", null, null, 4, null). Without
    // "rating", missingProperty throws instead.
    return Rating(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        text = text,
        url = url,
        rating = rating ?: throw Util.missingProperty("rating", "rating", reader),
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: Rating?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("rating")
    intAdapter.toJson(writer, value_.rating)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
