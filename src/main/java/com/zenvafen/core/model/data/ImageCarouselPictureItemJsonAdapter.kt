/*
 * Converts ImageCarouselPictureItem objects to and from JSON objects with the keys url, picture
 * and trackingEvents. Each value is handed to a delegate adapter obtained from the Moshi instance
 * at construction. While reading, fromJson fills local variables and a bit mask that records which
 * defaulted parameters were seen. The mask then picks between the plain constructor and a cached
 * reflective one that applies defaults. Writing emits all three names in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ImageCarouselPictureItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ImageCarouselPictureItem>() {
  /**
   * selectName returns the position of a matched key in this list, so this order fixes the branch
   * numbers used in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "picture",
      "trackingEvents")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  private val nullablePictureAdapter: JsonAdapter<Picture?> =
      moshi.adapter(Picture::class.java, emptySet(), "picture")

  private val nullableListOfTrackingEventsAdapter:
      JsonAdapter<List<TrackingEvents>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TrackingEvents::class.java),
      emptySet(), "trackingEvents")

  /**
   * Filled on first use by fromJson; if two threads race, each looks up the constructor itself and
   * the last store wins.
   */
  @Volatile
  private var constructorRef: Constructor<ImageCarouselPictureItem>? = null

  override fun fromJson(reader: JsonReader): ImageCarouselPictureItem {
    var url: String? = null
    var picture: Picture? = null
    var trackingEvents: List<TrackingEvents>? = null
    // Each set bit marks a parameter whose default should apply; bit 2 belongs to trackingEvents,
    // the third parameter.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> picture = nullablePictureAdapter.fromJson(reader)
        2 -> {
          trackingEvents = nullableListOfTrackingEventsAdapter.fromJson(reader)
          // trackingEvents was present, so its default is not used.
          mask0 = 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only when trackingEvents appeared (mask 0xfffffffb, bit 2 cleared) is the ordinary
    // constructor used; url and picture are passed as read, or null if absent.
    if (mask0 == 0xfffffffb.toInt()) {
      return ImageCarouselPictureItem(
          url = url,
          picture = picture,
          trackingEvents = trackingEvents
      )
    } else {
      // Missing properties fall back to the constructor's default values.
      val localConstructor: Constructor<ImageCarouselPictureItem> = this.constructorRef ?:
          ImageCarouselPictureItem::class.java.getDeclaredConstructor(String::class.java,
          Picture::class.java, List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The synthetic constructor takes the values, the mask and a marker; with mask -1 it uses
      // the default for trackingEvents and ignores the null passed for it.
      return localConstructor.newInstance(
          url,
          picture,
          trackingEvents,
          mask0,
          null
      )
    }
  }

  /**
   * Null properties are still handed to the delegates; whether a name with a null value appears in
   * the output depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ImageCarouselPictureItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value_.picture)
    writer.name("trackingEvents")
    nullableListOfTrackingEventsAdapter.toJson(writer, value_.trackingEvents)
    writer.endObject()
  }

  /**
   * The capacity 46 is the exact length: 21 for the prefix, 24 for the class name and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ImageCarouselPictureItem").append(')') }
}
