/*
 * Reads and writes a Title as a JSON object with the keys text and id. Neither parameter has a
 * default, so fromJson calls the constructor directly and passes null for any missing key. toJson
 * writes only these two keys.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TitleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Title>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun fromJson(reader: JsonReader): Title {
    var text: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values.
          reader.skipName()
          reader.skipValue()
        }
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Title(
      text = text,
      id = id
    )
  }

  override fun toJson(writer: JsonWriter, value: Title?) {
    // A null Title is rejected; callers that need nulls wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  /**
   * 21 + 5 + 1 = 27, the exact length.
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Title").append(')') }
}
