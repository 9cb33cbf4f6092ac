/*
 * Reads and writes a TickerTeaser as a JSON object with the keys articleList and action,
 * delegating to a List<ArticleItem> adapter and a TickerAction adapter from Moshi. Keys that are
 * present must hold non-null values. Absent keys fall back to the class defaults through a
 * reflectively found constructor cached in constructorRef. toJson writes only these two keys.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TickerTeaserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TickerTeaser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleList", "action")

  /**
   * Built from a parameterized List<ArticleItem> type so that Moshi resolves the element adapter.
   */
  private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
      emptySet(), "articleList")

  private val tickerActionAdapter: JsonAdapter<TickerAction> = moshi.adapter(TickerAction::class.java,
      emptySet(), "action")

  @Volatile
  private var constructorRef: Constructor<TickerTeaser>? = null

  override fun fromJson(reader: JsonReader): TickerTeaser {
    var result: TickerTeaser? = null
    reader.beginObject()
    var mask0 = -1
    var articleList: List<ArticleItem>? = null
    var action: TickerAction? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for articleList throws instead of falling back to the empty-list default.
          articleList = listOfArticleItemAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("articleList", "articleList", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          action = tickerActionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("action", "action", reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // Reading both keys clears bits 0x1 and 0x2, giving 0xfffffffc; the !! below cannot fail
    // because each bit is cleared only after a non-null value.
    if (mask0 == 0xfffffffc.toInt()) {
      return TickerTeaser(
        articleList = articleList!!,
        action = action!!
      )
    } else {
      val localConstructorRef = constructorRef
      // For example, with only articleList present mask0 is 0xfffffffe, so this constructor
      // receives a null action and builds TickerAction() in its place.
      val constructor: Constructor<TickerTeaser> = localConstructorRef ?:
          TickerTeaser::class.java.getDeclaredConstructor(List::class.java, TickerAction::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      result = constructor.newInstance(articleList,
          action,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: TickerTeaser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleList")
    listOfArticleItemAdapter.toJson(writer, value.articleList)
    writer.name("action")
    tickerActionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  /**
   * 21 + 12 + 1 = 34, the exact length.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TickerTeaser").append(')') }
}
