/*
 * Moshi adapter mapping PromoBannerTeaser to a JSON object with the keys title, theme, action and
 * items. fromJson walks the object once, routes each known key by its index in options to a
 * nullable delegate adapter and skips unknown keys. A missing key simply leaves its local variable
 * null. Because all four constructor arguments are always passed, no defaults constructor or
 * bitmask is needed. toJson writes the four keys in a fixed order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.PromoBannerAction
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class PromoBannerTeaserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PromoBannerTeaser>() {
  /**
   * Name order matters: indexes 0 to 3 must match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "theme", "action",
      "items")

  /**
   * One String adapter is shared by title and theme.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullablePromoBannerActionAdapter: JsonAdapter<PromoBannerAction?> =
      moshi.adapter(PromoBannerAction::class.java, emptySet(), "action")

  /**
   * The parameterized List<ArticleItem> type makes Moshi build a collection adapter that reads
   * each element with ArticleItem's adapter.
   */
  private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
      emptySet(), "items")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("PromoBannerTeaser").append(')') }

  override fun fromJson(reader: JsonReader): PromoBannerTeaser {
    var title: String? = null
    var theme: String? = null
    var action: PromoBannerAction? = null
    var items: List<ArticleItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A duplicated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> theme = nullableStringAdapter.fromJson(reader)
        2 -> action = nullablePromoBannerActionAdapter.fromJson(reader)
        3 -> items = nullableListOfArticleItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PromoBannerTeaser(
        title = title,
        theme = theme,
        action = action,
        items = items,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PromoBannerTeaser?) {
    // Callers needing null output must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("theme")
    nullableStringAdapter.toJson(writer, value_.theme)
    writer.name("action")
    nullablePromoBannerActionAdapter.toJson(writer, value_.action)
    writer.name("items")
    nullableListOfArticleItemAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
