/*
 * Converts SelriTiaTeaser to and from a JSON object with keys "article", "pictures" and "moments".
 * Reading collects values into locals through three delegate adapters, skips unknown keys, and
 * builds the teaser after endObject. Article is the only required key. Writing emits the three
 * keys in options order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SelriTiaTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<SelriTiaTeaser>() {
  /**
   * selectName returns indices 0, 1 and 2 for these names in this order, matching the branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article", "pictures", "moments")

  /**
   * Non-null adapter type because SelriTiaTeaser.article cannot hold null.
   */
  private val articleItemAdapter: JsonAdapter<ArticleItem> =
      moshi.adapter(ArticleItem::class.java, emptySet(), "article")

  private val nullableListOfPictureAdapter: JsonAdapter<List<Picture>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Picture::class.java), emptySet(),
      "pictures")

  private val nullableListOfMomentAdapter: JsonAdapter<List<Moment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Moment::class.java), emptySet(),
      "moments")

  override fun fromJson(reader: JsonReader): SelriTiaTeaser? {
    reader.beginObject()
    var article: ArticleItem? = null
    var pictures: List<Picture>? = null
    var moments: List<Moment>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null "article" fails here with an unexpected-null error rather than being
        // stored.
        0 -> article = articleItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull("article",
            "article", reader)
        1 -> pictures = nullableListOfPictureAdapter.fromJson(reader)
        2 -> moments = nullableListOfMomentAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "article", as in {"pictures":[]}, leaves the local null and throws a
    // missing-property error; null pictures or moments are accepted.
    return SelriTiaTeaser(
        article = article ?: throw Util.missingProperty("article", "article", reader),
        pictures = pictures,
        moments = moments
    )
  }

  override fun toJson(writer: JsonWriter, value: SelriTiaTeaser?) {
    // Rejects a null teaser; callers that need null output must wrap the adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    articleItemAdapter.toJson(writer, value.article)
    writer.name("pictures")
    nullableListOfPictureAdapter.toJson(writer, value.pictures)
    writer.name("moments")
    nullableListOfMomentAdapter.toJson(writer, value.moments)
    writer.endObject()
  }

  /**
   * Capacity 36: 21 for the prefix, 14 for SelriTiaTeaser and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("SelriTiaTeaser").append(')')
  }
}
