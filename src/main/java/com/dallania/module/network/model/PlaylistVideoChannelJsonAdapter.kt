/*
 * Converts PlaylistVideoChannel to and from a JSON object with the keys id and title. Moshi
 * supplies the Float and String adapters once, when this adapter is constructed. fromJson streams
 * the object's names through the options table, fills two nullable locals, and builds the model
 * only after endObject. toJson writes both keys in a fixed order. A key that is absent leaves its
 * property null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PlaylistVideoChannelJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaylistVideoChannel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PlaylistVideoChannel").append(')') }

  override fun fromJson(reader: JsonReader): PlaylistVideoChannel {
    var id: Float? = null
    var title: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the matched name in options, 0 for id and 1 for title;
      // if a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> id = nullableFloatAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
      return PlaylistVideoChannel(
        id = id,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistVideoChannel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableFloatAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
