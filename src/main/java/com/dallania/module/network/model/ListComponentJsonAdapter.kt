/*
 * Converts ListComponent to and from a JSON object keyed "components", "id" and "listType".
 * Reading scans the object once, sends each known key to a delegate adapter obtained from Moshi at
 * construction, then builds the result. Writing emits the three keys in a fixed order. Only
 * listType is required.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListComponentJsonAdapter(moshi: Moshi) : JsonAdapter<ListComponent>() {
  /**
   * selectName returns positions in this list, so the order here must match branches 0 to 2 in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("components", "id", "listType")

  private val nullableListOfParagraphAdapter: JsonAdapter<List<Paragraph>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Paragraph::class.java), emptySet(), "_components")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "listType")

  override fun fromJson(reader: JsonReader): ListComponent? {
    reader.beginObject()
    var _components: List<Paragraph>? = null
    var id: String? = null
    var listType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> _components = nullableListOfParagraphAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        // A present but null "listType" fails here; an absent one fails when the object is built
        // below.
        2 -> listType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listType",
            "listType", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"a"} the loop leaves listType null, so this throws a missing-property error
    // instead of returning.
    return ListComponent(
        _components = _components,
        id = id,
        listType = listType ?: throw Util.missingProperty("listType", "listType", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ListComponent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("components")
    nullableListOfParagraphAdapter.toJson(writer, value._components)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("listType")
    stringAdapter.toJson(writer, value.listType)
    writer.endObject()
  }

  /**
   * Capacity 35 is the exact length of the result: 21 for the prefix, 13 for ListComponent and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(35) {
    append("GeneratedJsonAdapter(").append("ListComponent").append(')')
  }
}
