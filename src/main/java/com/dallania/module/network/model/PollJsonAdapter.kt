/*
 * Converts Poll to and from a JSON object with six keys. Moshi provides the String, Boolean, Int
 * and List-of-Option adapters at construction. fromJson reads keys in any order into nullable
 * locals, skips unknown ones, then builds the Poll. toJson writes all six keys in a fixed order.
 * Every property except options may be missing or null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PollJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Poll>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
      "voteUrl", "votingEnabled", "totalVotes", "options")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "votingEnabled")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "totalVotes")

  /**
   * Types.newParameterizedType builds the List<Option> type, so Moshi returns a collection adapter
   * that applies Option's own adapter to each element.
   */
  private val listOfOptionAdapter: JsonAdapter<List<Option>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(), "options")

  /**
   * Capacity 26 is the result length: 21 prefix characters, 4 for Poll, 1 parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Poll").append(')') }

  override fun fromJson(reader: JsonReader): Poll {
    var id: String? = null
    var title: String? = null
    var voteUrl: String? = null
    var votingEnabled: Boolean? = null
    var totalVotes: Int? = null
    // The trailing underscore keeps this local distinct from the options name table that
    // selectName uses.
    var options_: List<Option>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> voteUrl = nullableStringAdapter.fromJson(reader)
        3 -> votingEnabled = nullableBooleanAdapter.fromJson(reader)
        4 -> totalVotes = nullableIntAdapter.fromJson(reader)
        // A JSON null for options throws here; an empty array is accepted and yields an empty
        // list.
        5 -> options_ = listOfOptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
            "options", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
      return Poll(
        id = id,
        title = title,
        voteUrl = voteUrl,
        votingEnabled = votingEnabled,
        totalVotes = totalVotes,
        options = options_ ?: throw Util.missingProperty("options_", "options", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Poll?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("voteUrl")
    nullableStringAdapter.toJson(writer, value_.voteUrl)
    writer.name("votingEnabled")
    nullableBooleanAdapter.toJson(writer, value_.votingEnabled)
    writer.name("totalVotes")
    nullableIntAdapter.toJson(writer, value_.totalVotes)
    writer.name("options")
    listOfOptionAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
