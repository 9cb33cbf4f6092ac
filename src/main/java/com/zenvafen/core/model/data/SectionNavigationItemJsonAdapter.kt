/*
 * Converts SectionNavigationItem to and from a JSON object with the keys type, title, uri and
 * trending. Because every constructor parameter has a default, fromJson records which keys were
 * actually read in a bit mask. When all four keys were read, it calls the constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor, which fills in the missing values.
 * toJson always writes all four keys in a fixed order.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SectionNavigationItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SectionNavigationItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title",
      "uri", "trending")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "trending")

  /**
   * Caches the reflective constructor after the first lookup; volatile so other threads see the
   * cached value, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<SectionNavigationItem>? = null

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SectionNavigationItem").append(')') }

  override fun fromJson(reader: JsonReader): SectionNavigationItem {
    var type: String? = null
    var title: String? = null
    var uri: String? = null
    var trending: Boolean? = null
    // Starts with all bits set; each key that is read clears its bit (type 1, title 2, uri 4,
    // trending 8), so a set bit means "use the default".
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          trending = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All four keys were read, for example, so mask 0xfffffff0 passes the values as they are; an
    // explicit "trending": null yields null here, not false. If trending is absent, the mask is
    // 0xfffffff8, and bit 3 makes the defaults constructor substitute false.
    if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return SectionNavigationItem(
          type = type,
          title = title,
          uri = uri,
          trending = trending
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
      var localConstructor = constructorRef
      // The signature lists the four fields followed by the int mask and the marker type that
      // Kotlin appends to a defaults constructor.
      if (localConstructor == null) {
        localConstructor =
            SectionNavigationItem::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          type,
          title,
          uri,
          trending,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SectionNavigationItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("uri")
    nullableStringAdapter.toJson(writer, value.uri)
    writer.name("trending")
    nullableBooleanAdapter.toJson(writer, value.trending)
    writer.endObject()
  }
}
