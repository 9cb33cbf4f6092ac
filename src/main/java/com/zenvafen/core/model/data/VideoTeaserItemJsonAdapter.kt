/*
 * Maps VideoTeaserItem to and from a JSON object with Moshi, using one adapter for its three
 * strings and a second for the nullable Int duration. fromJson records the keys it sees in a bit
 * mask. It builds the item directly when all four keys appear and otherwise uses the reflective
 * defaults constructor cached in constructorRef. toJson writes the four keys in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class VideoTeaserItemJsonAdapter(moshi: Moshi) : JsonAdapter<VideoTeaserItem>() {
  @Volatile
  private var constructorRef: Constructor<VideoTeaserItem>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("imageUrl", "targetUrl", "title",
      "duration")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "imageUrl")

  /**
   * This adapter uses the boxed Integer type, so a JSON null duration reads as null instead of
   * failing as a primitive int would.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "duration")

  public override fun fromJson(reader: JsonReader): VideoTeaserItem {
    var imageUrl: String? = null
    var targetUrl: String? = null
    var title: String? = null
    var duration: Int? = null
    // Bits 0 to 3 track imageUrl, targetUrl, title and duration, and each set bit means that key
    // was not read.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          targetUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          duration = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four low bits were cleared. Example: JSON with only duration leaves
    // bits 0 to 2 set, giving 0xfffffff7, so the defaults constructor supplies imageUrl, targetUrl
    // and title.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      VideoTeaserItem(imageUrl = imageUrl, targetUrl = targetUrl, title = title, duration =
          duration)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor = this.constructorRef ?:
          VideoTeaserItem::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup must list the constructor's exact parameter types, with the nullable duration
      // as a boxed Integer. The mask then selects which arguments get defaults, and null fills the
      // marker slot.
      localConstructor.newInstance(imageUrl, targetUrl, title, duration, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: VideoTeaserItem?) {
    // Null values are rejected here, so callers that need null support wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("imageUrl")
    nullableStringAdapter.toJson(writer, value.imageUrl)
    writer.name("targetUrl")
    nullableStringAdapter.toJson(writer, value.targetUrl)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("duration")
    nullableIntAdapter.toJson(writer, value.duration)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("VideoTeaserItem").append(')') }
}
