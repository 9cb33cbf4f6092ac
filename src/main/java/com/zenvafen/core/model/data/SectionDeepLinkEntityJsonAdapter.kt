/*
 * Reads and writes SectionDeepLinkEntity as a JSON object with the keys "title" and "key", both
 * handled by one nullable String adapter. fromJson fills local variables in whatever order the
 * keys arrive, skips unknown keys and their values, and then builds the entity. A missing key
 * leaves its field null.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class SectionDeepLinkEntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SectionDeepLinkEntity>() {
  /**
   * Index 0 and index 1 here match the when branches in fromJson, so reordering these names means
   * reordering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "key")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("SectionDeepLinkEntity").append(')') }

  override fun fromJson(reader: JsonReader): SectionDeepLinkEntity {
    var title: String? = null
    var key: String? = null
    reader.beginObject()
    // If a key appears twice, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> key = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SectionDeepLinkEntity(
        title = title,
        key = key
    )
  }

  override fun toJson(writer: JsonWriter, value: SectionDeepLinkEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("key")
    nullableStringAdapter.toJson(writer, value.key)
    writer.endObject()
  }
}
