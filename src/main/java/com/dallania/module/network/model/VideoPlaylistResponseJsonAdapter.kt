/*
 * Maps a VideoPlaylistResponse to and from a JSON object with one "videos" field. Unlike a
 * non-null list, a JSON null here is accepted and kept. A missing key instead yields the class
 * default of an empty list, built through the synthetic defaults constructor, which is looked up
 * by reflection and then cached.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VideoPlaylistResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoPlaylistResponse>() {
  @Volatile
  private var constructorRef: Constructor<VideoPlaylistResponse>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("videos")

  private val nullableListOfPlaylistVideoAdapter: JsonAdapter<List<PlaylistVideo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PlaylistVideo::class.java), emptySet(), "videos")

  public override fun fromJson(reader: JsonReader): VideoPlaylistResponse {
    var videos: List<PlaylistVideo>? = null
    // -1 means the property was absent and the default constructor has to supply it
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit null is stored and still counts as present, so the result keeps videos =
          // null rather than the empty default.
          videos = nullableListOfPlaylistVideoAdapter.fromJson(reader)
          mask0 = -2
        }
      }
    }
    reader.endObject()
    // For example, {"videos": null} returns videos = null here, while {} skips this branch and
    // reaches the defaults constructor, which gives an empty list.
    if (mask0 == -2) {
      return VideoPlaylistResponse(
          videos = videos
          )
    }
    // The reflective lookup runs only while the cache is empty; the volatile field lets later
    // calls on any thread reuse the result.
    val localConstructor: Constructor<VideoPlaylistResponse> = this.constructorRef ?:
        VideoPlaylistResponse::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(videos, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: VideoPlaylistResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("videos")
    // videos may be null, so it goes through the nullable list adapter, which also accepts a null
    // value.
    nullableListOfPlaylistVideoAdapter.toJson(writer, value_.videos)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VideoPlaylistResponse").append(')') }
}
