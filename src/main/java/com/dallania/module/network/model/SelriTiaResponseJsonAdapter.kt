/*
 * Converts SelriTiaResponse to and from a JSON object whose only recognised key is "live". The
 * nested value goes through the adapter Moshi supplies for SelriTia. Every other key is skipped,
 * and writing emits just "live".
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SelriTiaResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SelriTiaResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("live")

  /**
   * Lookup goes through Moshi, so SelriTia's own adapter is reused; "selriTia" only labels errors,
   * while the JSON key stays "live".
   */
  private val nullableSelriTiaAdapter: JsonAdapter<SelriTia?> = moshi.adapter(SelriTia::class.java,
      emptySet(), "selriTia")

  override fun fromJson(reader: JsonReader): SelriTiaResponse? {
    reader.beginObject()
    var selriTia: SelriTia? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A missing or null "live" leaves selriTia null; the enclosing object still decodes.
        0 -> selriTia = nullableSelriTiaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelriTiaResponse(
        selriTia = selriTia
    )
  }

  override fun toJson(writer: JsonWriter, value: SelriTiaResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("live")
    nullableSelriTiaAdapter.toJson(writer, value.selriTia)
    writer.endObject()
  }

  /**
   * Capacity 38: 21 for the prefix, 16 for SelriTiaResponse and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("SelriTiaResponse").append(')')
  }
}
