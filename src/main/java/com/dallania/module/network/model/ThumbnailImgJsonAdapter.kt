/*
 * Reads and writes a ThumbnailImg as a JSON object whose only known key is base_url. When the key
 * is present, even with a null value, fromJson calls the constructor directly. When the key is
 * absent, it uses a cached reflective constructor that applies the default.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThumbnailImgJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ThumbnailImg>() {
  private val options: JsonReader.Options = JsonReader.Options.of("base_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "baseUrl")

  @Volatile
  private var constructorRef: Constructor<ThumbnailImg>? = null

  override fun fromJson(reader: JsonReader): ThumbnailImg {
    var result: ThumbnailImg? = null
    reader.beginObject()
    var mask0 = -1
    var baseUrl: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 for keys outside options, and such a key is dropped together
          // with its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          baseUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
      }
    }
    reader.endObject()
    // Only bit 0x1 is ever cleared, so this means base_url was read; an empty object leaves the
    // mask at -1 and takes the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      return ThumbnailImg(
        baseUrl = baseUrl
      )
    } else {
      val localConstructorRef = constructorRef
      val constructor: Constructor<ThumbnailImg> = localConstructorRef ?:
          ThumbnailImg::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      result = constructor.newInstance(baseUrl,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: ThumbnailImg?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base_url")
    nullableStringAdapter.toJson(writer, value.baseUrl)
    writer.endObject()
  }

  /**
   * 21 + 12 + 1 = 34 characters, the exact length.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("ThumbnailImg").append(')') }
}
