/*
 * Moshi adapter that reads a JSON object holding one required "type" field into
 * SectionsRecommendationBasic and writes it back. Reading hands the value to a RecommendationType
 * adapter taken from Moshi at construction and skips any other keys. It fails if "type" is null or
 * absent. Writing always emits exactly that one key.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import analytics.RecommendationType

public class SectionsRecommendationBasicJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SectionsRecommendationBasic>() {
  /**
   * Index 0 from selectName stands for "type"; any other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type")

  private val recommendationTypeAdapter: JsonAdapter<RecommendationType> =
      moshi.adapter(RecommendationType::class.java, emptySet(), "type")

  override fun fromJson(reader: JsonReader): SectionsRecommendationBasic {
    var type: RecommendationType? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = recommendationTypeAdapter.fromJson(reader)
          if (type == null) {
            throw Util.unexpectedNull("type", "type", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent key leaves type null here, so construction fails with a missing-property error
    // instead of falling back to a default.
    return SectionsRecommendationBasic(
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SectionsRecommendationBasic?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    recommendationTypeAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("SectionsRecommendationBasic").append(')')
  }
}
