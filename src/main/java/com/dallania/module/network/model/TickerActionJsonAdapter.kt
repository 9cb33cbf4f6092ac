/*
 * Reads and writes a TickerAction as a JSON object with the keys uri and title, using one
 * nullable-string adapter for both. fromJson records each key it sees in a bit mask. If both keys
 * appeared, it builds the object directly; otherwise a cached reflective constructor applies the
 * null defaults for the absent keys. toJson always writes both names.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TickerActionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TickerAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uri", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "uri")

  /**
   * Filled on first use by the reflective path and reused by later calls.
   */
  @Volatile
  private var constructorRef: Constructor<TickerAction>? = null

  override fun fromJson(reader: JsonReader): TickerAction {
    var result: TickerAction? = null
    reader.beginObject()
    var mask0 = -1
    var uri: String? = null
    var title: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // Bits 0x1 and 0x2 are cleared for uri and title, so reading both gives 0xfffffffc, while
    // reading only uri gives 0xfffffffe and takes the reflective path.
    if (mask0 == 0xfffffffc.toInt()) {
      return TickerAction(
        uri = uri,
        title = title
      )
    } else {
      val localConstructorRef = constructorRef
      val constructor: Constructor<TickerAction> = localConstructorRef ?:
          TickerAction::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // The mask keeps the bit of each absent key set, which tells the constructor to use that
      // parameter's default.
      result = constructor.newInstance(uri,
          title,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: TickerAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uri")
    nullableStringAdapter.toJson(writer, value.uri)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TickerAction").append(')') }
}
