/*
 * Moshi adapter between JSON objects and Share, covering the keys "content" and "counts". fromJson
 * records in a bit mask which keys appeared. When both did, it calls the constructor directly.
 * Otherwise it passes the mask to Kotlin's synthetic defaults constructor, found once by
 * reflection and cached, so absent fields take their declared defaults. toJson always writes both
 * keys.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ShareJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Share>() {
  private val options: JsonReader.Options = JsonReader.Options.of("content", "counts")

  private val nullableContentAdapter: JsonAdapter<Content?> =
      moshi.adapter(Content::class.java, emptySet(), "content")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "counts")

  @Volatile
  private var constructorRef: Constructor<Share>? = null

  override fun fromJson(reader: JsonReader): Share {
    var content: Content? = null
    var counts: List<String>? = null
    // A cleared bit 0 means "content" was read and a cleared bit 1 means "counts" was read; a set
    // bit tells the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears bit 0, so content ends up null instead of the
          // default Content().
          content = nullableContentAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          counts = listOfStringAdapter.fromJson(reader)
          // A JSON null for counts is rejected because the property is non-null.
          if (counts == null) {
            throw Util.unexpectedNull("counts", "counts", reader)
          }
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared. With only "counts" present the mask is -3, and content
    // gets its default.
    if (mask0 == -4) {
      return Share(
          content = content,
          counts = counts as List<String>
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = Share::class.java.getDeclaredConstructor(Content::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          content,
          counts,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Share?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    nullableContentAdapter.toJson(writer, value.content)
    writer.name("counts")
    listOfStringAdapter.toJson(writer, value.counts)
    writer.endObject()
  }

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Share").append(')')
  }
}
