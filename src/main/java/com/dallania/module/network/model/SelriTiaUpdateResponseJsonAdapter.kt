/*
 * Keeps the value in a nullable local until the object ends, so that an absent key can be told
 * apart from a value that was read. A JSON null fails at once, while reading, but a missing key
 * fails only after endObject.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes a SelriTiaUpdateResponse with a single required boolean "updates". Both a
 * missing key and a JSON null are rejected.
 */
class SelriTiaUpdateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SelriTiaUpdateResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("updates")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "updates")

  override fun fromJson(reader: JsonReader): SelriTiaUpdateResponse {
    // A null here means the key has not been seen yet.
    var updates: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Util.unexpectedNull builds a JsonDataException that includes the reader's path.
          updates = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "updates", "updates", reader
          )
        }

        -1 -> {
          // An unmatched selectName leaves the name unread, so it is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SelriTiaUpdateResponse(
      updates = updates ?: throw Util.missingProperty("updates", "updates", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelriTiaUpdateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updates")
    booleanAdapter.toJson(writer, value_.updates)
    writer.endObject()
  }

  /**
   * 44 is the exact length of "GeneratedJsonAdapter(SelriTiaUpdateResponse)".
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("SelriTiaUpdateResponse").append(')')
  }
}
