/*
 * Moshi adapter that reads and writes PosterImg as a JSON object with the single key "base_url".
 * fromJson records in a bitmask whether that key appeared. If it did, the primary constructor is
 * called. If not, a reflective defaults constructor is looked up once, cached in constructorRef
 * and called with the mask, so PosterImg supplies its own default for baseUrl. toJson always
 * writes base_url, passing a null value to the string adapter as it is.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class PosterImgJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosterImg>() {
  /**
   * selectName returns 0 for "base_url" and -1 for any other name, matching the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("base_url")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "baseUrl")

  /**
   * Volatile so a constructor cached by one thread is visible to others; concurrent first calls
   * may each look it up and store the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PosterImg>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("PosterImg").append(')') }

  override fun fromJson(reader: JsonReader): PosterImg {
    var baseUrl: String? = null
    // -1 has every bit set, meaning every parameter is missing; bit 0 stands for baseUrl.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          baseUrl = nullableStringAdapter.fromJson(reader)
          // Marks base_url as present so its default is not applied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"base_url":null} leaves mask 0xfffffffe and passes null explicitly, while {}
    // keeps mask -1 so the default applies.
    if (mask0 == 0xfffffffe.toInt()) {
      return PosterImg(
          baseUrl = baseUrl,
      )
    } else {
      // Uses the synthetic defaults constructor so that missing fields keep their default values.
      val localConstructor: Constructor<PosterImg> = this.constructorRef
          ?: PosterImg::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          baseUrl,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PosterImg?) {
    // Callers needing null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("base_url")
    nullableStringAdapter.toJson(writer, value_.baseUrl)
    writer.endObject()
  }
}
