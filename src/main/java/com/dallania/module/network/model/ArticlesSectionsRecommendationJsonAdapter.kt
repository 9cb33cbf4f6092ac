/*
 * Converts ArticlesSectionsRecommendation to and from a JSON object with the single key
 * articleList, using a nullable list adapter so an explicit null is kept. When the key is absent,
 * fromJson calls a cached reflective constructor with a mask that asks Kotlin for the default
 * empty list. Otherwise it calls the one-argument constructor directly.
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
class ArticlesSectionsRecommendationJsonAdapter(moshi: Moshi) :
        JsonAdapter<ArticlesSectionsRecommendation>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleList")
    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
            moshi.adapter<List<ArticleItem>?>(Types.newParameterizedType(List::class.java,
                    ArticleItem::class.java), emptySet(), "articleList")

    @Volatile
    private var constructorRef: Constructor<ArticlesSectionsRecommendation>? = null

    override fun toString(): String {
        // 52 characters fit exactly: 21 for the prefix, 30 for the class name and 1 for the
        // parenthesis.
        return buildString(52) {
            append("GeneratedJsonAdapter(").append("ArticlesSectionsRecommendation").append(')') }
}

        override fun fromJson(reader: JsonReader): ArticlesSectionsRecommendation {
        var articleList: List<ArticleItem>? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // There is no null check here: {"articleList":null} yields a null list, and
                    // bit 0 is still cleared to mark the value as supplied.
                    articleList = nullableListOfArticleItemAdapter.fromJson(reader)
mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {} leaves mask0 at -1, so the else branch runs and the list comes out empty
        // rather than null.
        return if (mask0 == 0xfffffffe.toInt()) { ArticlesSectionsRecommendation(articleList) }
        else {
        val localConstructor: Constructor<ArticlesSectionsRecommendation> = this.constructorRef ?:
                ArticlesSectionsRecommendation::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            localConstructor.newInstance(articleList, mask0, null)
        }
}

        /**
         * A null articleList is handed to the nullable adapter as it is, and the key is still
         * written.
         */
        override fun toJson(writer: JsonWriter, value: ArticlesSectionsRecommendation?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
}
            writer.beginObject()
            writer.name("articleList")
            this.nullableListOfArticleItemAdapter.toJson(writer, value.articleList)
            writer.endObject()
        }
    }
