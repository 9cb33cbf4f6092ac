/*
 * Converts a VideoProductionComponent to and from a JSON object of five string fields, all
 * nullable and none with a default. A single shared nullable string adapter handles every field,
 * so fromJson needs no mask and no reflective constructor: a missing or null key just leaves its
 * local at null. toJson writes all five names in the order declared.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VideoProductionComponentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoProductionComponent>() {
  /**
   * The position of each name sets the index used by the branches 0 to 4 in fromJson, so a new
   * field needs an entry here and a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("productionId", "playerOptions",
      "type", "html", "id")

  /**
   * A single adapter instance serves all five fields because they all have the type String?.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "productionId")

  public override fun fromJson(reader: JsonReader): VideoProductionComponent {
    var productionId: String? = null
    var playerOptions: String? = null
    var type: String? = null
    var html: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated key keeps its last value, because each branch
      // reassigns its local.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> productionId = nullableStringAdapter.fromJson(reader)
        1 -> playerOptions = nullableStringAdapter.fromJson(reader)
        2 -> type = nullableStringAdapter.fromJson(reader)
        3 -> html = nullableStringAdapter.fromJson(reader)
        4 -> id = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Every local starts as null, so an empty object {} yields a component whose fields are all
    // null, with no error.
    return VideoProductionComponent(
          productionId = productionId,
          playerOptions = playerOptions,
          type = type,
          html = html,
          id = id
          )
  }

  public override fun toJson(writer: JsonWriter, value_: VideoProductionComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("productionId")
    nullableStringAdapter.toJson(writer, value_.productionId)
    writer.name("playerOptions")
    nullableStringAdapter.toJson(writer, value_.playerOptions)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("html")
    nullableStringAdapter.toJson(writer, value_.html)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("VideoProductionComponent").append(')') }
}
