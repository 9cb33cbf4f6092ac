/*
 * Converts between EvnoTix and a JSON object with one "teasers" key, passing the list and its
 * elements to an adapter obtained from the Moshi instance. fromJson keeps the last "teasers" value
 * it reads and leaves it null when the key is absent. toJson always writes the key, even when the
 * list is null.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.GameTeaserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class EvnoTixJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EvnoTix>() {

  private val options: JsonReader.Options = JsonReader.Options.of("teasers")

  /**
   * The final "_teasers" argument only names the property in error messages when Moshi cannot
   * supply an adapter for this type.
   */
  private val nullableListOfNullableGameTeaserItemAdapter: JsonAdapter<List<GameTeaserItem?>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, GameTeaserItem::class.java), emptySet(), "_teasers")

  override fun fromJson(reader: JsonReader): EvnoTix {
    var teasers: List<GameTeaserItem?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Entries are not filtered here. Null removal happens in EvnoTix.safeTeasers.
        0 -> teasers = nullableListOfNullableGameTeaserItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unmatched selectName leaves the name unread, so both skip calls are needed to move
          // past the whole pair.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: both {} and {"teasers":null} reach this point with teasers null.
    return EvnoTix(
        _teasers = teasers,
    )
  }

  override fun toJson(writer: JsonWriter, value_: EvnoTix?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("teasers")
    nullableListOfNullableGameTeaserItemAdapter.toJson(writer, value_._teasers)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("EvnoTix").append(')')
  }
}
