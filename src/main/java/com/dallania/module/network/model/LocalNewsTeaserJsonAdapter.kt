/*
 * Decodes and encodes LocalNewsTeaser, tracking which defaulted constructor parameters appear in
 * the JSON so that Kotlin defaults apply only to absent keys. fromJson gathers the six values and
 * clears one mask bit for each defaulted key it sees. It then calls the constructor directly, or
 * it calls the synthetic default-argument constructor through reflection, passing the mask so that
 * defaults fill the rest. toJson writes all six keys and uses the raw _primaryArticle, so a null
 * read in is written back as null.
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

class LocalNewsTeaserJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LocalNewsTeaser>() {

  private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "dealsUrl",
      "primaryArticle", "articleList", "dealList")

  /**
   * Shared by title, url and dealsUrl; "title" only labels lookup errors.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
      moshi.adapter(ArticleItem::class.java, emptySet(), "_primaryArticle")

  /**
   * Shared by articleList and dealList, which have the same type.
   */
  private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
          emptySet(), "articleList")

  override fun fromJson(reader: JsonReader): LocalNewsTeaser {
    var title: String? = null
    var url: String? = null
    var dealsUrl: String? = null
    var primaryArticle: ArticleItem? = null
    var articleList: List<ArticleItem>? = null
    var dealList: List<ArticleItem>? = null

    // Bit i stands for constructor parameter i, and a set bit means "use the default". Starting at
    // -1 marks every parameter as absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> dealsUrl = nullableStringAdapter.fromJson(reader)
        3 -> {
          primaryArticle = nullableArticleItemAdapter.fromJson(reader)
          // Clears bit 3, which is _primaryArticle. A key present with JSON null still clears it,
          // so the null is passed on rather than defaulted.
          mask0 = mask0 and 0xfffffff7.toInt()
        }

        4 -> {
          articleList = nullableListOfArticleItemAdapter.fromJson(reader)
          // Clears bit 4, which is articleList.
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          dealList = nullableListOfArticleItemAdapter.fromJson(reader)
          // Clears bit 5, which is dealList.
          mask0 = mask0 and 0xffffffdf.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffc7 is -1 with bits 3, 4 and 5 cleared, meaning all three defaulted keys were
    // present. Bits 0 to 2 stay set, but those parameters have no defaults. Example: a JSON object
    // without "dealList" leaves the mask at 0xffffffdf or 0xffffffe7, takes the reflective path,
    // and dealList becomes emptyList().
    if (mask0 == 0xffffffc7.toInt()) {
      // All parameters with defaults are set
      return LocalNewsTeaser(
          title = title,
          url = url,
          dealsUrl = dealsUrl,
          _primaryArticle = primaryArticle,
          articleList = articleList,
          dealList = dealList
      )
    } else {
      // The synthetic constructor takes the six values, the int mask and a marker type. It is
      // looked up on first use and stored in constructorRef for later calls.
      @Suppress("UNCHECKED_CAST") val localVarConstructor = this.constructorRef ?:
       LocalNewsTeaser::class.java.getDeclaredConstructor(String::class.java, String::class.java,
           String::class.java, ArticleItem::class.java, List::class.java, List::class.java,
           Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
       }
      // The trailing null fills the marker parameter.
      return localVarConstructor.newInstance(title, url, dealsUrl, primaryArticle, articleList,
        dealList, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: LocalNewsTeaser?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("dealsUrl")
    nullableStringAdapter.toJson(writer, value_.dealsUrl)
    writer.name("primaryArticle")
    nullableArticleItemAdapter.toJson(writer, value_._primaryArticle)
    writer.name("articleList")
    nullableListOfArticleItemAdapter.toJson(writer, value_.articleList)
    writer.name("dealList")
    nullableListOfArticleItemAdapter.toJson(writer, value_.dealList)
    writer.endObject()
  }

  /**
   * 37 is the exact length of "GeneratedJsonAdapter(LocalNewsTeaser)".
   */
  override fun toString(): String= buildString(37) {
    append("GeneratedJsonAdapter(").append("LocalNewsTeaser").append(')')
  }

  @Volatile
  private var constructorRef: Constructor<LocalNewsTeaser>? = null
}
