/*
 * Reads and writes NativeTemplate as a JSON object with keys id, position, scrollable and json,
 * using Moshi adapters for each field type. fromJson records each recognised key as it arrives in
 * any order and skips unknown keys. After the object closes, it requires all four values. toJson
 * emits the keys in a fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NativeTemplateJsonAdapter(moshi: Moshi) : JsonAdapter<NativeTemplate>() {
  /**
   * The index of each name here is the branch number in fromJson's when, so reordering these names
   * requires renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "position", "scrollable", "json")

  /**
   * One String adapter serves both the id and json fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val positionAdapter: JsonAdapter<Position> = moshi.adapter(Position::class.java, emptySet(), "position")

  /**
   * Bound to the primitive boolean type; JSON null is rejected in fromJson rather than stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "scrollable")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("NativeTemplate").append(')') }

  override fun fromJson(reader: JsonReader): NativeTemplate {
    var id: String? = null
    var position: Position? = null
    var scrollable: Boolean? = null
    var json: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that repeats overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          position = positionAdapter.fromJson(reader)
          if (position == null) {
            throw Util.unexpectedNull("position", "position", reader)
          }
        }
        2 -> {
          scrollable = booleanAdapter.fromJson(reader)
          if (scrollable == null) {
            throw Util.unexpectedNull("scrollable", "scrollable", reader)
          }
        }
        3 -> {
          json = stringAdapter.fromJson(reader)
          if (json == null) {
            throw Util.unexpectedNull("json", "json", reader)
          }
        }
      }
    }
    // After the object closes, the fields are checked in the order id, position, scrollable, json,
    // and only the first absent one is reported; {"id":"a","json":"{}"} fails on position.
    reader.endObject()
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (position == null) {
      throw Util.missingProperty("position", "position", reader)
    }
    if (scrollable == null) {
      throw Util.missingProperty("scrollable", "scrollable", reader)
    }
    if (json == null) {
      throw Util.missingProperty("json", "json", reader)
    }
    return NativeTemplate(
        id = id,
        position = position,
        scrollable = scrollable,
        json = json
    )
  }

  override fun toJson(writer: JsonWriter, value_: NativeTemplate?) {
    // A null template is rejected instead of written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("position")
    positionAdapter.toJson(writer, value_.position)
    writer.name("scrollable")
    booleanAdapter.toJson(writer, value_.scrollable)
    writer.name("json")
    stringAdapter.toJson(writer, value_.json)
    writer.endObject()
  }
}
