/*
 * Converts PlaylistVideo to and from a nine-key JSON object, nesting the image and channel
 * adapters for their sub-objects. Moshi resolves all six member adapters when this adapter is
 * built. fromJson fills one nullable local per key, skips unknown keys, and constructs the model
 * after endObject, while toJson writes all nine keys in declaration order. Only live and
 * publicationTimestampMs are required: a JSON null for either fails during the read, and an absent
 * key fails at construction.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PlaylistVideoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PlaylistVideo>() {
  /**
   * Each name's position here is the number selectName returns, so the when branches below depend
   * on this order; inserting a key shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "description", "durationMs", "image", "live", "publicationTimestampMs",
      "shareUrl", "channel")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableFloatAdapter: JsonAdapter<Float?> =
      moshi.adapter(Float::class.javaObjectType, emptySet(), "durationMs")

  private val nullablePlaylistVideoImageAdapter: JsonAdapter<PlaylistVideoImage?> =
      moshi.adapter(PlaylistVideoImage::class.java, emptySet(), "image")

  /**
   * Non-nullable Boolean and Float adapters back the two required properties, while durationMs
   * uses the separate nullable Float adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "live")

  private val floatAdapter: JsonAdapter<Float> =
      moshi.adapter(Float::class.java, emptySet(), "publicationTimestampMs")

  private val nullablePlaylistVideoChannelAdapter: JsonAdapter<PlaylistVideoChannel?> =
      moshi.adapter(PlaylistVideoChannel::class.java, emptySet(), "channel")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PlaylistVideo").append(')') }

  override fun fromJson(reader: JsonReader): PlaylistVideo {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var durationMs: Float? = null
    var image: PlaylistVideoImage? = null
    // Kept nullable even though the property is required, so that after the loop an absent key can
    // be told apart from a value that was read.
    var live: Boolean? = null
    var publicationTimestampMs: Float? = null
    var shareUrl: String? = null
    var channel: PlaylistVideoChannel? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> description = nullableStringAdapter.fromJson(reader)
        3 -> durationMs = nullableFloatAdapter.fromJson(reader)
        // Hands the nested object to the Moshi-provided PlaylistVideoImage adapter, which consumes
        // that whole sub-object so this loop resumes at the next key.
        4 -> image = nullablePlaylistVideoImageAdapter.fromJson(reader)
        // A null from the adapter throws at once, naming both the property and its JSON key,
        // before any later keys are read.
        5 -> live = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("live",
            "live", reader)
        6 -> publicationTimestampMs = floatAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("publicationTimestampMs", "publicationTimestampMs", reader)
        7 -> shareUrl = nullableStringAdapter.fromJson(reader)
        8 -> channel = nullablePlaylistVideoChannelAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
      // If live or publicationTimestampMs never appeared, missingProperty throws here; for example
      // {"live":true} alone fails on publicationTimestampMs.
      return PlaylistVideo(
      id = id,
      title = title,
      description = description,
      durationMs = durationMs,
      image = image,
      live = live ?: throw Util.missingProperty("live", "live", reader),
      publicationTimestampMs = publicationTimestampMs ?: throw
          Util.missingProperty("publicationTimestampMs", "publicationTimestampMs", reader),
      shareUrl = shareUrl,
      channel = channel
    )
  }

  override fun toJson(writer: JsonWriter, value_: PlaylistVideo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("durationMs")
    nullableFloatAdapter.toJson(writer, value_.durationMs)
    writer.name("image")
    nullablePlaylistVideoImageAdapter.toJson(writer, value_.image)
    writer.name("live")
    booleanAdapter.toJson(writer, value_.live)
    writer.name("publicationTimestampMs")
    floatAdapter.toJson(writer, value_.publicationTimestampMs)
    writer.name("shareUrl")
    nullableStringAdapter.toJson(writer, value_.shareUrl)
    writer.name("channel")
    nullablePlaylistVideoChannelAdapter.toJson(writer, value_.channel)
    writer.endObject()
  }
}
