/*
 * Reads and writes a DossierTeaser JSON object keyed "primaryArticle", "articleList", "id" and
 * "title". fromJson tracks in mask0 only the two keys whose properties have defaults, primary and
 * list. If both appeared, it calls the constructor directly. Otherwise it calls the Kotlin
 * defaults constructor, found once by reflection and cached, so absent keys take their declared
 * defaults. toJson writes all four keys from the property values.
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

class DossierTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<DossierTeaser>() {
    private val options: JsonReader.Options = JsonReader.Options.of("primaryArticle", "articleList",
            "id", "title")

    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
            moshi.adapter(ArticleItem::class.java, emptySet(), "primary")

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
            emptySet(), "list")

    /**
     * One String adapter serves both id and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "dossierId")

    /**
     * The reflected parameter types must match DossierTeaser's constructor order, followed by the
     * int mask and the marker; Volatile makes a cached value visible across threads.
     */
    @Volatile
    private var constructorRef: Constructor<DossierTeaser>? = null

    override fun fromJson(reader: JsonReader): DossierTeaser {
        var primary: ArticleItem? = null
        var list: List<ArticleItem>? = null
        var dossierId: String? = null
        var dossierTitle: String? = null
        // Bit 0 stands for primaryArticle and bit 1 for articleList. id and title have no bit
        // because they have no default and are simply null when missing.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    primary = nullableArticleItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    // An explicit JSON null still clears the bit, so null is passed on instead of
                    // the default; the articles property later turns that null list into an empty
                    // one.
                    list = nullableListOfArticleItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> dossierId = nullableStringAdapter.fromJson(reader)
                3 -> dossierTitle = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object without "articleList" leaves mask0 at -2, so the defaults
        // constructor runs with bit 1 set and list becomes emptyList().
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            DossierTeaser(
                    primary = primary,
                    list = list,
                    dossierId = dossierId,
                    dossierTitle = dossierTitle
            )
        } else {
            // Look up the defaults constructor once and cache it.
            (constructorRef ?: DossierTeaser::class.java.getDeclaredConstructor(ArticleItem::class.java,
                    List::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }).newInstance(
                    primary,
                    list,
                    dossierId,
                    dossierTitle,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: DossierTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryArticle")
        nullableArticleItemAdapter.toJson(writer, value.primary)
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.list)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.dossierId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.dossierTitle)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("DossierTeaser").append(')')
    }
}
