/*
 * Reads and writes PromoBannerAction as a JSON object with the keys text and url, both handled by
 * one nullable String adapter obtained under the name text. Neither property has a default, so
 * fromJson constructs the object directly, and a missing key yields null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PromoBannerActionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PromoBannerAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  override fun fromJson(reader: JsonReader): PromoBannerAction {
    var text: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is text and index 1 is url, following the order in options; unknown keys are
      // skipped together with their values.
      when (reader.selectName(options)) {
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromoBannerAction(
        text = text,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromoBannerAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  /**
   * 39 = 21 for the prefix + 17 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PromoBannerAction").append(')') }
}
