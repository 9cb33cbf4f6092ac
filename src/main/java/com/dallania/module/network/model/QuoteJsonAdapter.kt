/*
 * Converts Quote to and from a JSON object with the keys quotee, text and id, all optional. A
 * missing key or a JSON null leaves the field null. Unknown keys are skipped, and a repeated key
 * keeps its last value. toJson writes the three keys in the order of the options list and throws
 * on a null Quote.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuoteJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Quote>() {
  /**
   * Position decides what selectName returns: 0 is quotee, 1 is text and 2 is id. Adding a key
   * requires a matching when branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("quotee", "text", "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "quotee")

  /**
   * Capacity 27 is 21 for the prefix, 5 for "Quote" and 1 for ")".
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Quote").append(')') }

  override fun fromJson(reader: JsonReader): Quote {
    var quotee: String? = null
    var text: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> quotee = nullableStringAdapter.fromJson(reader)
        1 -> text = nullableStringAdapter.fromJson(reader)
        2 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Quote(
        quotee = quotee,
        text = text,
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: Quote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quotee")
    nullableStringAdapter.toJson(writer, value_.quotee)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
