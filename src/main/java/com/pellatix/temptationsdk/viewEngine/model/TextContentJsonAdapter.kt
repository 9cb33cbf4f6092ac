/*
 * Reads and writes TextContent as a JSON object with a single "text" key, skipping any other keys
 * when reading.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TextContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TextContent>() {
  /**
   * Only one key is recognised, so selectName returns 0 for "text" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("TextContent").append(')')
  }

  override fun fromJson(reader: JsonReader): TextContent {
    reader.beginObject()
    var text: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for text fails immediately. A missing key fails at construction below, so
        // input with only {"other":1} raises missingProperty.
        0 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TextContent(
        text = text ?: throw Util.missingProperty("text", "text", reader)
    )
  }

  /**
   * Null input throws rather than writing a JSON null; callers that need nulls must wrap this
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TextContent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
