/*
 * Reads and writes PlaylistVideoImage as a JSON object keyed alt and baseUrl. fromJson walks the
 * object once, matches each name against the options table, stores each value in a local, then
 * builds the model. Unknown keys are skipped and missing ones stay null. toJson writes both keys
 * in the same order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaylistVideoImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaylistVideoImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("alt", "baseUrl")

  /**
   * One String adapter serves both alt and baseUrl; the "alt" argument only names the property in
   * error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "alt")

  /**
   * Capacity 40 is the result length: 21 prefix characters, 18 for the name, 1 parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PlaylistVideoImage").append(')') }

  override fun fromJson(reader: JsonReader): PlaylistVideoImage {
    var alt: String? = null
    var baseUrl: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> alt = nullableStringAdapter.fromJson(reader)
        1 -> baseUrl = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
      return PlaylistVideoImage(
        alt = alt,
        baseUrl = baseUrl
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistVideoImage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("alt")
    nullableStringAdapter.toJson(writer, value_.alt)
    writer.name("baseUrl")
    nullableStringAdapter.toJson(writer, value_.baseUrl)
    writer.endObject()
  }
}
