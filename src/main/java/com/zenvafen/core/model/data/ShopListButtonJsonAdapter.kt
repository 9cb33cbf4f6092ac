/*
 * Converts ShopListButton to and from a JSON object with "text" and "url". Both fields are
 * non-null, so an explicit JSON null is rejected, while a missing key falls back to the
 * empty-string default. fromJson tracks which keys it read in a bit mask and chooses between the
 * plain constructor and the reflective defaults constructor.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ShopListButtonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ShopListButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "text")

  @Volatile
  private var constructorRef: Constructor<ShopListButton>? = null

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("ShopListButton").append(')') }

  override fun fromJson(reader: JsonReader): ShopListButton {
    var text: String? = null
    var url: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present but null value throws the error built by Util.unexpectedNull, which names
          // the field and the reader position, instead of storing null.
          text = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("text", "text", reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("url", "url", reader)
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
    // 0xfffffffc means bits 0 and 1 are both cleared, so both keys were read and the !! checks
    // cannot fail. If only "url" is present, the mask is 0xfffffffe, and the defaults constructor
    // sets text to "".
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ShopListButton(
          text = text!!,
          url = url!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
      var localConstructor = constructorRef
      // The lookup matches the two String fields plus the int mask and the constructor marker, and
      // it is cached in constructorRef for later calls.
      if (localConstructor == null) {
        localConstructor =
            ShopListButton::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        constructorRef = localConstructor
      }
      return localConstructor.newInstance(
          text,
          url,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: ShopListButton?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
