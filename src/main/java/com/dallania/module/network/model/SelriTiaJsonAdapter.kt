/*
 * Converts SelriTia to and from a JSON object whose eleven keys match the property names. fromJson
 * scans the object once and stores each recognised value into a local through one of four shared
 * delegate adapters. It builds SelriTia only after endObject, so no key is required, and an empty
 * object gives an instance with every field null. toJson writes all eleven keys in the same order
 * as the options list.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SelriTiaJsonAdapter(moshi: Moshi) : JsonAdapter<SelriTia>() {
  /**
   * Positions here are the indices selectName returns and must stay aligned with branches 0 to 10
   * in fromJson; a key added here needs a branch there too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "status", "moments",
      "partialResult", "selfUrl", "loadMoreUrl", "highlightsUrl", "updatesUrl", "highlightsScripts",
      "lineupScripts")

  /**
   * One adapter serves all seven nullable string fields; "id" only labels error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableListOfMomentAdapter: JsonAdapter<List<Moment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Moment::class.java), emptySet(),
      "moments")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null decodes to null instead of failing
   * as a primitive would.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "partialResult")

  /**
   * Shared by highlightsScripts and lineupScripts.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "highlightsScripts")

  override fun fromJson(reader: JsonReader): SelriTia? {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var status: String? = null
    var moments: List<Moment>? = null
    var partialResult: Boolean? = null
    var selfUrl: String? = null
    var loadMoreUrl: String? = null
    var highlightsUrl: String? = null
    var updatesUrl: String? = null
    var highlightsScripts: List<String>? = null
    var lineupScripts: List<String>? = null
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        2 -> status = nullableStringAdapter.fromJson(reader)
        3 -> moments = nullableListOfMomentAdapter.fromJson(reader)
        4 -> partialResult = nullableBooleanAdapter.fromJson(reader)
        5 -> selfUrl = nullableStringAdapter.fromJson(reader)
        6 -> loadMoreUrl = nullableStringAdapter.fromJson(reader)
        7 -> highlightsUrl = nullableStringAdapter.fromJson(reader)
        8 -> updatesUrl = nullableStringAdapter.fromJson(reader)
        9 -> highlightsScripts = nullableListOfStringAdapter.fromJson(reader)
        10 -> lineupScripts = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes nested arrays or objects, so unknown structures don't derail
          // the scan.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every argument is passed explicitly, so an absent "id" reaches the constructor as the
    // local's null rather than through its default.
    return SelriTia(
        id = id,
        type = type,
        status = status,
        moments = moments,
        partialResult = partialResult,
        selfUrl = selfUrl,
        loadMoreUrl = loadMoreUrl,
        highlightsUrl = highlightsUrl,
        updatesUrl = updatesUrl,
        highlightsScripts = highlightsScripts,
        lineupScripts = lineupScripts
    )
  }

  override fun toJson(writer: JsonWriter, value: SelriTia?) {
    // Only the top-level value must be non-null; null fields are handed to the nullable delegate
    // adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("moments")
    nullableListOfMomentAdapter.toJson(writer, value.moments)
    writer.name("partialResult")
    nullableBooleanAdapter.toJson(writer, value.partialResult)
    writer.name("selfUrl")
    nullableStringAdapter.toJson(writer, value.selfUrl)
    writer.name("loadMoreUrl")
    nullableStringAdapter.toJson(writer, value.loadMoreUrl)
    writer.name("highlightsUrl")
    nullableStringAdapter.toJson(writer, value.highlightsUrl)
    writer.name("updatesUrl")
    nullableStringAdapter.toJson(writer, value.updatesUrl)
    writer.name("highlightsScripts")
    nullableListOfStringAdapter.toJson(writer, value.highlightsScripts)
    writer.name("lineupScripts")
    nullableListOfStringAdapter.toJson(writer, value.lineupScripts)
    writer.endObject()
  }

  /**
   * Capacity 30 equals the result's length: 21 for the prefix, 8 for SelriTia and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("SelriTia").append(')')
  }
}
