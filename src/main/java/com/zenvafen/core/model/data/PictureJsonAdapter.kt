/*
 * Converts Picture objects to and from JSON objects with five keys. One shared nullable String
 * adapter handles url, caption and credit, and one nullable Int adapter handles width and height.
 * fromJson tracks in a bit mask whether the two defaulted parameters, caption and credit, were
 * present. If both were, it calls the normal constructor; otherwise it uses a reflective,
 * default-applying constructor cached in constructorRef. toJson writes all five names in
 * declaration order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PictureJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Picture>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height", "caption",
      "credit")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  /**
   * Int::class.javaObjectType requests the boxed Integer type, so a JSON null can map to a null
   * width or height.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "width")

  @Volatile
  private var constructorRef: Constructor<Picture>? = null

  override fun fromJson(reader: JsonReader): Picture {
    var url: String? = null
    var width: Int? = null
    var height: Int? = null
    var caption: String? = null
    var credit: String? = null
    // Bit 3 stands for caption and bit 4 for credit, matching their parameter positions; url,
    // width and height have no defaults and need no bits.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = nullableStringAdapter.fromJson(reader)
        1 -> width = nullableIntAdapter.fromJson(reader)
        2 -> height = nullableIntAdapter.fromJson(reader)
        3 -> {
          caption = nullableStringAdapter.fromJson(reader)
          // caption was present, so its default is not used.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          credit = nullableStringAdapter.fromJson(reader)
          // credit was present, so its default is not used.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With both keys present the mask is -1 with bits 3 and 4 cleared, which is 0xffffffe7. For
    // example, JSON with a caption but no credit leaves the mask at 0xfffffff7, so the reflective
    // path runs and credit gets its default.
    if (mask0 == 0xffffffe7.toInt()) {
      return Picture(
          url = url,
          width = width,
          height = height,
          caption = caption,
          credit = credit
      )
    } else {
      // Missing properties fall back to the constructor's default values.
      val localConstructor: Constructor<Picture> = this.constructorRef ?:
          Picture::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
          String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter; a missing url, width or height is passed as
      // null on either path.
      return localConstructor.newInstance(
          url,
          width,
          height,
          caption,
          credit,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Picture?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("width")
    nullableIntAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableIntAdapter.toJson(writer, value_.height)
    writer.name("caption")
    nullableStringAdapter.toJson(writer, value_.caption)
    writer.name("credit")
    nullableStringAdapter.toJson(writer, value_.credit)
    writer.endObject()
  }

  /**
   * 29 = 21 for the prefix + 7 for the class name + 1 for the parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Picture").append(')') }
}
