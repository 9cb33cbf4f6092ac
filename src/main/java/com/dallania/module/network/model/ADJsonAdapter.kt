/*
 * Moshi adapter for AD that reads pos, type, config and id from one JSON object in any order and
 * writes them back in that fixed order. Unknown keys are skipped. pos, type and config throw when
 * they are null or absent, while id may be null or missing.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [AD].
 */
internal class ADJsonAdapter(moshi: Moshi) : JsonAdapter<AD>() {
  /**
   * Indexes 0 to 3 are the when-branch keys in fromJson, so this order must stay in sync.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pos", "type", "config", "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pos")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "config")

  /**
   * A separate nullable adapter lets id accept JSON null without throwing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  public override fun fromJson(reader: JsonReader): AD {
    var pos: String? = null
    var type: String? = null
    var config: Map<String, Any>? = null
    var id: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> pos = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pos", "pos", reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        2 -> config = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config",
            reader)
        // No null check, so a null or absent id reaches AD as null.
        3 -> id = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Absence is detected only here; for example {"pos":"a","type":"b"} throws missingProperty for
    // config.
    return AD(
        pos = pos ?: throw Util.missingProperty("pos", "pos", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        config = config ?: throw Util.missingProperty("config", "config", reader),
        id = id
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AD?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pos")
    stringAdapter.toJson(writer, value_.pos)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("config")
    mapOfStringAnyAdapter.toJson(writer, value_.config)
    // For a null id, the key appears with null only if the writer serializes nulls; otherwise
    // JsonWriter drops the name.
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * Capacity 24 equals the output length: 21 + 2 + 1 characters.
   */
  public override fun toString(): String = StringBuilder(24)
      .append("GeneratedJsonAdapter(").append("AD").append(')').toString()
}
