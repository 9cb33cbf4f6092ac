/*
 * Converts a TeaserTopList to and from a JSON object with the keys articleList, title, subtitle
 * and action, passing each value to an adapter taken from the given Moshi. fromJson tracks in a
 * bit mask which keys it read. If all four were present, it calls the plain constructor. Otherwise
 * it uses a constructor found by reflection, which fills the missing values from their defaults
 * and is cached in constructorRef.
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

class TeaserTopListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TeaserTopList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("articleList", "title", "subtitle", "action")

  private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
      emptySet(), "articleList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val teaserListActionAdapter: JsonAdapter<TeaserListAction> =
      moshi.adapter(TeaserListAction::class.java, emptySet(), "action")

  /**
   * Volatile so that a constructor cached by one thread is visible to others; if two threads race,
   * each only repeats an equal lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TeaserTopList>? = null

  override fun fromJson(reader: JsonReader): TeaserTopList {
    var result: TeaserTopList? = null
    reader.beginObject()
    // Every bit starts set, and each key read clears its own bit (articleList 0x1, title 0x2,
    // subtitle 0x4, action 0x8), so the bits still set mark parameters left to their defaults.
    var mask0 = -1
    var articleList: List<ArticleItem>? = null
    var title: String? = null
    var subtitle: String? = null
    var action: TeaserListAction? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws here, whereas an absent key leaves the default in place.
          articleList = listOfArticleItemAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("articleList", "articleList", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          action = teaserListActionAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull("action", "action", reader)
          mask0 = mask0 and 0x8.inv()
        }
      }
    }
    reader.endObject()
    // Only the four low bits ever change, so this holds only when every key was read; reading just
    // articleList and action gives 0xfffffff6, which takes the reflective path.
    if (mask0 == 0xfffffff0.toInt()) {
      return TeaserTopList(
        articleList = articleList!!,
        title = title,
        subtitle = subtitle,
        action = action!!
      )
    } else {
      val localConstructorRef = constructorRef
      // The arguments are followed by the int mask and a null marker, which is the shape Kotlin
      // gives constructors with default parameters.
      val constructor: Constructor<TeaserTopList> = localConstructorRef ?:
          TeaserTopList::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, String::class.java, TeaserListAction::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      result = constructor.newInstance(articleList,
          title,
          subtitle,
          action,
          mask0,
          null)
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: TeaserTopList?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleList")
    listOfArticleItemAdapter.toJson(writer, value.articleList)
    // Nulls are handed to the writer, whose serializeNulls setting decides whether the pair is
    // written.
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("action")
    teaserListActionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  /**
   * The capacity is the exact length: 21 + 13 + 1 = 35.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TeaserTopList").append(')') }
}
