/*
 * Converts a VideoComponent to and from a JSON object that has a required "video" field and an
 * optional "id" field, using two child adapters taken from Moshi once at construction. fromJson
 * accepts the fields in any order, skips unknown names and builds the object only after the
 * closing brace. toJson writes both names in a fixed order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.VideoData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VideoComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoComponent>() {
  /**
   * The position of each name sets the index that selectName returns: 0 is "video" and 1 is "id",
   * matching the branches in fromJson, so reordering here means reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("video", "id")

  private val videoDataAdapter: JsonAdapter<VideoData> = moshi.adapter(VideoData::class.java, emptySet(),
      "video")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): VideoComponent {
    var video: VideoData? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for "video" fails at once here, while a missing "video" key is
        // only detected after endObject, when the constructor call runs.
        0 -> video = videoDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("video", "video", reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // If a key repeats, the later value overwrites the earlier one, because each branch simply
    // reassigns its local.
    return VideoComponent(
          video = video ?: throw Util.missingProperty("video", "video", reader),
          id = id
          )
  }

  public override fun toJson(writer: JsonWriter, value_: VideoComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("video")
    videoDataAdapter.toJson(writer, value_.video)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("VideoComponent").append(')') }
}
