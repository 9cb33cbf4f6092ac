/*
 * Moshi adapter that reads and writes ADCrossPromotion as one JSON object. fromJson gathers pos,
 * componentType and config into nullable locals while it scans names in any order, and it skips
 * unknown keys. It builds the object only after endObject, and it throws if a field is missing or
 * is an explicit null. toJson writes the three fields in fixed order and refuses a null value.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [ADCrossPromotion].
 */
internal class ADCrossPromotionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ADCrossPromotion>() {
  /**
   * Indexes match the when branches in fromJson (0 pos, 1 componentType, 2 config), so reordering
   * these names breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("pos", "componentType", "config")

  /**
   * One non-null String adapter serves both pos and componentType; the "pos" argument only names
   * the field in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pos")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java), emptySet(), "config")

  public override fun fromJson(reader: JsonReader): ADCrossPromotion {
    var pos: String? = null
    var componentType: String? = null
    var config: Map<String, Any>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, since each branch just reassigns.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here, while an absent key is caught only after the loop.
        0 -> pos = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pos", "pos",
            reader)
        1 -> componentType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("componentType",
            "componentType", reader)
        2 -> config = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("config", "config",
            reader)
      }
    }
    reader.endObject()
    return ADCrossPromotion(
        pos = pos ?: throw Util.missingProperty("pos", "pos", reader),
        componentType = componentType ?: throw Util.missingProperty("componentType", "componentType",
            reader),
        config = config ?: throw Util.missingProperty("config", "config", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ADCrossPromotion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pos")
    stringAdapter.toJson(writer, value_.pos)
    writer.name("componentType")
    stringAdapter.toJson(writer, value_.componentType)
    writer.name("config")
    mapOfStringAnyAdapter.toJson(writer, value_.config)
    writer.endObject()
  }

  /**
   * Initial capacity 38 equals the output length: 21 + 16 + 1 characters.
   */
  public override fun toString(): String = StringBuilder(38)
      .append("GeneratedJsonAdapter(").append("ADCrossPromotion").append(')').toString()
}
