/*
 * Maps Question to and from a JSON object whose keys, text and id, are both optional. fromJson
 * accepts members in any order and keeps the last value for a repeated key. It skips unknown keys
 * and builds the Question only after endObject. toJson always writes text and then id, and throws
 * on a null Question.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QuestionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Question>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "text")

  /**
   * Capacity 30 equals the result length: 21 for the prefix, 8 for "Question" and 1.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Question").append(')') }

  override fun fromJson(reader: JsonReader): Question {
    var text: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"text":"Why?","x":[1]} skips x and yields Question(text = "Why?", id = null).
        0 -> text = nullableStringAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Question(
        text = text,
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: Question?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
