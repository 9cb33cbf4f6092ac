/*
 * Reads and writes LiveVideoData as a JSON object with the single key videoProductionId, using a
 * nullable String adapter from Moshi. The one property has no default, so fromJson builds the
 * object directly and passes null when the key is absent.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveVideoDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveVideoData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("videoProductionId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "videoProductionId")

  override fun fromJson(reader: JsonReader): LiveVideoData {
    var videoProductionId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Keys other than videoProductionId are skipped along with their values; if the key repeats,
      // the last value wins.
      when (reader.selectName(options)) {
        0 -> videoProductionId = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LiveVideoData(
        videoProductionId = videoProductionId
    )
  }

  override fun toJson(writer: JsonWriter, value_: LiveVideoData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoProductionId")
    nullableStringAdapter.toJson(writer, value_.videoProductionId)
    writer.endObject()
  }

  /**
   * 35 = 21 for the prefix + 13 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LiveVideoData").append(')') }
}
