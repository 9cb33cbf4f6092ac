/*
 * Reads and writes LiveFeedMatchSummaryComponent as a JSON object with "matchSummary" and "id",
 * each handled by a nullable adapter from Moshi. A missing key and a JSON null both leave the
 * property null. Names outside these two are skipped along with their values. The actionType set
 * through ArticleComponent is neither read nor written.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.GameTeaserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LiveFeedMatchSummaryComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LiveFeedMatchSummaryComponent>() {

  private val options: JsonReader.Options = JsonReader.Options.of("matchSummary", "id")

  private val nullableGameTeaserItemAdapter: JsonAdapter<GameTeaserItem?> =
    moshi.adapter(GameTeaserItem::class.java, emptySet(), "matchSummary")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): LiveFeedMatchSummaryComponent {
    var matchSummary: GameTeaserItem? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The returned index follows the order in options: 0 is "matchSummary" and 1 is "id". If a
      // key repeats, its last value wins.
      when (reader.selectName(options)) {
        0 -> matchSummary = nullableGameTeaserItemAdapter.fromJson(reader)
        1 -> id = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // selectName does not consume a name it fails to match, so skipName must run before
          // skipValue.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":"a","extra":1} gives matchSummary null and id "a".
    return LiveFeedMatchSummaryComponent(
        matchSummary = matchSummary,
        id = id,
    )
  }

  /**
   * Both keys are always written, with JSON null for absent values.
   */
  override fun toJson(writer: JsonWriter, value_: LiveFeedMatchSummaryComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("matchSummary")
    nullableGameTeaserItemAdapter.toJson(writer, value_.matchSummary)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * 51 is the exact length of "GeneratedJsonAdapter(LiveFeedMatchSummaryComponent)": 21
   * characters, then 29, then 1.
   */
  override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("LiveFeedMatchSummaryComponent").append(')')
  }
}
