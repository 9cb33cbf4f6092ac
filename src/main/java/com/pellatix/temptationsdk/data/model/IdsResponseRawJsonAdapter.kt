/*
 * Converts IdsResponseRaw to and from a JSON object whose only recognised key is "ids", a string
 * array. fromJson walks the object's names and hands the array to a Moshi-supplied array adapter.
 * It skips unrecognised keys and requires "ids" to be present and non-null. toJson writes the
 * object back with that single key.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class IdsResponseRawJsonAdapter(moshi: Moshi) : JsonAdapter<IdsResponseRaw>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ids")

  /**
   * Built once at construction from the supplied Moshi instance and reused for both reading and
   * writing.
   */
  private val arrayOfStringAdapter: JsonAdapter<Array<String>> = moshi.adapter(Types.arrayOf(String::class.java), emptySet(), "ids")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("IdsResponseRaw").append(')') }

  override fun fromJson(reader: JsonReader): IdsResponseRaw {
    var ids: Array<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "ids" and -1 for any other name, so {"ids":["a"],"x":1} skips "x"
      // with its value and yields ids ["a"].
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          ids = arrayOfStringAdapter.fromJson(reader)
          // An explicit "ids": null fails here, separately from a missing key.
          if (ids == null) {
            throw Util.unexpectedNull("ids", "ids", reader)
          }
        }
      }
    }
    reader.endObject()
    // Reached when the key never appeared, for example with {}.
    if (ids == null) {
      throw Util.missingProperty("ids", "ids", reader)
    }
    return IdsResponseRaw(
        ids = ids
    )
  }

  override fun toJson(writer: JsonWriter, value_: IdsResponseRaw?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ids")
    arrayOfStringAdapter.toJson(writer, value_.ids)
    writer.endObject()
  }
}
