/*
 * Reads and writes a VideoCrossPromotion as a JSON object with the single field "articleList".
 * When that key is present, fromJson calls the Kotlin constructor directly. When it is absent,
 * fromJson calls the synthetic defaults constructor by reflection, so the class's own empty-list
 * default applies. That constructor is looked up once and cached in a volatile field shared by all
 * calls.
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

class VideoCrossPromotionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VideoCrossPromotion>() {
  /**
   * Volatile, so a constructor cached by one thread is visible to the others; if two threads race,
   * the lookup simply runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<VideoCrossPromotion>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("articleList")

  private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java), emptySet(), "articleList")

  public override fun fromJson(reader: JsonReader): VideoCrossPromotion {
    var articleList: List<ArticleItem>? = null
    // -1 means the property was absent and the default constructor has to supply it
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A present but null articleList is rejected because the property is non-null; only a
          // missing key falls back to the default.
          articleList = listOfArticleItemAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("articleList", "articleList", reader)
          // -2 is all ones except bit 0, so it tells the defaults constructor that parameter 0 was
          // supplied; the check below also uses it as the "key present" flag.
          mask0 = -2
        }
      }
    }
    reader.endObject()
    if (mask0 == -2) {
      return VideoCrossPromotion(
          articleList = articleList as List<ArticleItem>
          )
    }
    val localConstructor: Constructor<VideoCrossPromotion> = this.constructorRef ?:
        VideoCrossPromotion::class.java.getDeclaredConstructor(List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The arguments are a null articleList, mask0 = -1 (every bit set, so parameter 0 takes its
    // default) and null for the marker; the constructor ignores the null and substitutes
    // arrayListOf().
    return localConstructor.newInstance(articleList, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: VideoCrossPromotion?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("articleList")
    listOfArticleItemAdapter.toJson(writer, value_.articleList)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("VideoCrossPromotion").append(')') }
}
