/*
 * Converts VideoData to and from a JSON object with Moshi. fromJson walks the object's names once,
 * matching each against a fixed options table and reading its value with a String adapter, then
 * checks that videoSource was seen before it builds the record. toJson writes all six names in a
 * fixed order. Both String adapters are built once from the supplied Moshi instance and reused on
 * every call.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class VideoDataJsonAdapter(moshi: Moshi) : JsonAdapter<VideoData>() {
  /**
   * Order matters: selectName returns a name's index in this list, and the when branches in
   * fromJson depend on those indexes.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("videoSource", "caption",
      "previewImage", "embeddedUrl", "fullEmbeddedUrl", "html")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "videoSource")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "caption")

  public override fun fromJson(reader: JsonReader): VideoData {
    var videoSource: String? = null
    var caption: String? = null
    var previewImage: String? = null
    var embeddedUrl: String? = null
    var fullEmbeddedUrl: String? = null
    var html: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for the required field fails here with unexpectedNull, while an
        // absent key is caught later as missingProperty. A repeated key overwrites the earlier
        // value.
        0 -> videoSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoSource",
            "videoSource", reader)
        1 -> caption = nullableStringAdapter.fromJson(reader)
        2 -> previewImage = nullableStringAdapter.fromJson(reader)
        3 -> embeddedUrl = nullableStringAdapter.fromJson(reader)
        4 -> fullEmbeddedUrl = nullableStringAdapter.fromJson(reader)
        5 -> html = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {"caption":"x"} the loop ends with videoSource still null, so this throws
    // before any record is built.
    return VideoData(
        videoSource = videoSource ?: throw Util.missingProperty("videoSource", "videoSource",
            reader), caption = caption, previewImage = previewImage, embeddedUrl = embeddedUrl,
        fullEmbeddedUrl = fullEmbeddedUrl, html = html)
  }

  public override fun toJson(writer: JsonWriter, value: VideoData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videoSource")
    stringAdapter.toJson(writer, value.videoSource)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value.caption)
    writer.name("previewImage")
    nullableStringAdapter.toJson(writer, value.previewImage)
    writer.name("embeddedUrl")
    nullableStringAdapter.toJson(writer, value.embeddedUrl)
    writer.name("fullEmbeddedUrl")
    nullableStringAdapter.toJson(writer, value.fullEmbeddedUrl)
    writer.name("html")
    nullableStringAdapter.toJson(writer, value.html)
    writer.endObject()
  }

  /**
   * Capacity 31 is the exact length of "GeneratedJsonAdapter(VideoData)".
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("VideoData").append(')') }
}
