/*
 * Converts PublishInfoAuthors to and from a JSON object with the keys authors and
 * shortDescription. Both keys are optional: a missing key or a JSON null leaves the field null.
 * Unknown keys are skipped, and a repeated key keeps its last value. Each array element is read by
 * whatever adapter Moshi returns for PublishInfoAuthor.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PublishInfoAuthorsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PublishInfoAuthors>() {
  private val options: JsonReader.Options = JsonReader.Options.of("authors", "shortDescription")

  /**
   * The parameterized type List<PublishInfoAuthor> makes Moshi return a collection adapter that
   * reads each array element as a PublishInfoAuthor.
   */
  private val nullableListOfPublishInfoAuthorAdapter: JsonAdapter<List<PublishInfoAuthor>?> =
      moshi.adapter<List<PublishInfoAuthor>?>(Types.newParameterizedType(List::class.java,
      PublishInfoAuthor::class.java), emptySet(), "authors")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "shortDescription")

  /**
   * Capacity 40 is the exact length: 21 for the prefix, 18 for "PublishInfoAuthors" and 1 for ")".
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PublishInfoAuthors").append(')') }

  override fun fromJson(reader: JsonReader): PublishInfoAuthors {
    var authors: List<PublishInfoAuthor>? = null
    var shortDescription: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> authors = nullableListOfPublishInfoAuthorAdapter.fromJson(reader)
        1 -> shortDescription = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublishInfoAuthors(
        authors = authors,
        shortDescription = shortDescription
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublishInfoAuthors?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("authors")
    nullableListOfPublishInfoAuthorAdapter.toJson(writer, value_.authors)
    writer.name("shortDescription")
    nullableStringAdapter.toJson(writer, value_.shortDescription)
    writer.endObject()
  }
}
