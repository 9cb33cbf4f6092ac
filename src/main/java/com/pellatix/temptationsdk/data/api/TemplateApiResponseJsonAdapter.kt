/*
 * Converts TemplateApiResponse to and from JSON. Each field is delegated to an adapter fetched
 * once from the Moshi instance. fromJson reads names in any order, matches them by index against a
 * fixed option list, and skips unknown names. Only after the object ends does it check that id,
 * position and scrollable were present. toJson writes the five fields in a fixed order.
 */
package com.pellatix.temptationsdk.data.api

import com.pellatix.temptationsdk.data.model.Position
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TemplateApiResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TemplateApiResponse>() {
  /**
   * selectName returns an index into this list, so the when branches 0 to 4 depend on this exact
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "html", "json",
      "scrollable")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java,
      emptySet(), "position")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "html")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "scrollable")

  /**
   * 41 is the length of "GeneratedJsonAdapter(TemplateApiResponse)", so the builder never has to
   * grow.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TemplateApiResponse").append(')') }

  override fun fromJson(reader: JsonReader): TemplateApiResponse {
    reader.beginObject()
    var id: String? = null
    var position: Position? = null
    var html: String? = null
    var json: String? = null
    var scrollable: Boolean? = null
    // If a name appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null such as {"id":null} fails here as unexpected null, while a missing id
        // fails later as a missing property.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> position = positionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        // html and json accept an explicit null and may also be absent; both cases leave them
        // null.
        2 -> html = nullableStringAdapter.fromJson(reader)
        3 -> json = nullableStringAdapter.fromJson(reader)
        4 -> scrollable = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("scrollable", "scrollable", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // -1 means no option matched, and both the name and the value must be consumed so the
          // reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only here, once the whole object has been read.
    return TemplateApiResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        html = html,
        json = json,
        scrollable = scrollable ?: throw Util.missingProperty("scrollable", "scrollable", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TemplateApiResponse?) {
    if (value_ == null) {
      // Null values are rejected here; nullSafe() is needed to write a null TemplateApiResponse.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("html")
    nullableStringAdapter.toJson(writer, value_.html)
    writer.name("json")
    nullableStringAdapter.toJson(writer, value_.json)
    writer.name("scrollable")
    booleanAdapter.toJson(writer, value_.scrollable)
    writer.endObject()
  }
}
