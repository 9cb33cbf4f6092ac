/*
 * Reads and writes ArticlesCrossPromotion as a JSON object whose only known key is articleList,
 * passing the list to Moshi's List<ArticleItem> adapter. fromJson tracks in a bit mask whether the
 * key appeared. If it did, it calls the one-argument constructor; if not, it calls a cached
 * reflective constructor so Kotlin fills in the default list.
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

@Suppress("unused")
class ArticlesCrossPromotionJsonAdapter(moshi: Moshi) : JsonAdapter<ArticlesCrossPromotion>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleList")
    private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
        moshi.adapter<List<ArticleItem>>(Types.newParameterizedType(List::class.java,
                ArticleItem::class.java), emptySet(), "articleList")

    /**
     * Filled the first time fromJson meets an object without articleList. It is volatile so other
     * threads see the stored constructor; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ArticlesCrossPromotion>? = null

    override fun toString(): String {
        // Capacity 44 is the exact length: 21 for the prefix, 22 for the class name and 1 for the
        // parenthesis.
        return buildString(44) {
            append("GeneratedJsonAdapter(").append("ArticlesCrossPromotion")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ArticlesCrossPromotion {
        var articleList: List<ArticleItem>? = null
        // Starts with all bits set, meaning every parameter takes its default; bit 0 stands for
        // articleList and is cleared once that key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    articleList = listOfArticleItemAdapter.fromJson(reader);  if (articleList ==
                            null) { throw Util.unexpectedNull("articleList", "articleList",
                        reader) }
mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) { ArticlesCrossPromotion(articleList as List<ArticleItem>) }
        else {
        val localConstructor: Constructor<ArticlesCrossPromotion> = this.constructorRef ?:
                ArticlesCrossPromotion::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            // Example: for {} the mask stays -1, so bit 0 is still set and Kotlin replaces the
            // null list with the default mutableListOf(); the trailing null fills the marker
            // parameter.
            localConstructor.newInstance(articleList, mask0, null)
        }
}

        override fun toJson(writer: JsonWriter, value: ArticlesCrossPromotion?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
}
            writer.beginObject()
            writer.name("articleList")
            this.listOfArticleItemAdapter.toJson(writer, value.articleList)
            writer.endObject()
        }
    }
