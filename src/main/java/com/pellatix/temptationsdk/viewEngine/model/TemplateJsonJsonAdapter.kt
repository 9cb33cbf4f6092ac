/*
 * Reads and writes TemplateJson objects with Moshi, using adapters for the style-class map, the
 * root TView, the event array and MetaData, all obtained once at construction. fromJson collects
 * the four known keys and skips any others. It builds the object only after the closing brace, so
 * the required fields are checked once the whole object has been read. toJson writes all four keys
 * in declaration order.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TemplateJsonJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TemplateJson>() {
  /**
   * The indices returned by selectName follow this order and must match the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("styleClasses", "rootView",
      "events", "metaData")

  private val mapOfStringTStyleClassAdapter: JsonAdapter<Map<String, TStyleClass>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      TStyleClass::class.java), emptySet(), "styleClasses")

  private val tViewAdapter: JsonAdapter<TView> = moshi.adapter(TView::class.java, emptySet(),
      "rootView")

  /**
   * Event values use Moshi's adapter for Any, so nested JSON becomes maps, lists, strings,
   * booleans and doubles.
   */
  private val arrayOfMapOfStringAnyAdapter: JsonAdapter<Array<Map<String, Any>>> =
      moshi.adapter(Types.arrayOf(Types.newParameterizedType(Map::class.java, String::class.java,
      Any::class.java)), emptySet(), "events")

  private val nullableMetaDataAdapter: JsonAdapter<MetaData?> =
      moshi.adapter(MetaData::class.java, emptySet(), "metaData")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TemplateJson").append(')')
  }

  override fun fromJson(reader: JsonReader): TemplateJson {
    reader.beginObject()
    var styleClasses: Map<String, TStyleClass>? = null
    var rootView: TView? = null
    var events: Array<Map<String, Any>>? = null
    var metaData: MetaData? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // styleClasses, rootView and events reject an explicit null here. If a key never appears,
        // the missingProperty checks below fail instead.
        0 -> styleClasses = mapOfStringTStyleClassAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("styleClasses", "styleClasses", reader)
        1 -> rootView = tViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rootView",
            "rootView", reader)
        2 -> events = arrayOfMapOfStringAnyAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("events", "events", reader)
        // metaData is optional: a null or absent value leaves it null.
        3 -> metaData = nullableMetaDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TemplateJson(
        styleClasses = styleClasses ?: throw Util.missingProperty("styleClasses", "styleClasses",
            reader),
        rootView = rootView ?: throw Util.missingProperty("rootView", "rootView", reader),
        events = events ?: throw Util.missingProperty("events", "events", reader),
        metaData = metaData)
  }

  override fun toJson(writer: JsonWriter, value_: TemplateJson?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("styleClasses")
    mapOfStringTStyleClassAdapter.toJson(writer, value_.styleClasses)
    writer.name("rootView")
    tViewAdapter.toJson(writer, value_.rootView)
    writer.name("events")
    arrayOfMapOfStringAnyAdapter.toJson(writer, value_.events)
    writer.name("metaData")
    // A null metaData goes through the nullable adapter, leaving the writer to decide whether the
    // null is emitted.
    nullableMetaDataAdapter.toJson(writer, value_.metaData)
    writer.endObject()
  }
}
