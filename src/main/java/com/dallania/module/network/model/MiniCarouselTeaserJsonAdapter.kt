/*
 * Converts between JSON objects and MiniCarouselTeaser values for Moshi. fromJson reads the object
 * once and passes each known key to the adapter for that property. It records in a bit mask which
 * keys appeared. It then calls the constructor directly, or, when a key was absent, uses a
 * default-argument constructor found by reflection and cached in constructorRef. toJson writes the
 * three keys in a fixed order through the same adapters.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Header
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MiniCarouselTeaserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MiniCarouselTeaser>() {
    /**
     * selectName returns the index of a matched name in this list, so this order must match the
     * branch numbers in fromJson; a name not in the list yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "header",
            "primaryArticle",
            "articleList",
        )

    private val nullableHeaderAdapter: JsonAdapter<Header?> =
        moshi.adapter(
            Header::class.java,
            emptySet(),
            "header",
        )

    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
        moshi.adapter(
            ArticleItem::class.java,
            emptySet(),
            "primaryArticle",
        )

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArticleItem::class.java,
            ),
            emptySet(),
            "articleList",
        )

    @Volatile
    private var constructorRef: Constructor<MiniCarouselTeaser>? = null

    override fun fromJson(reader: JsonReader): MiniCarouselTeaser {
        var header: Header? = null
        var primaryArticle: ArticleItem? = null
        var articleList: List<ArticleItem>? = null
        // Each cleared bit marks a property read from the JSON; set bits take their default values.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = nullableHeaderAdapter.fromJson(reader)
                    // A key that is present with JSON null still clears its bit, so null is passed
                    // instead of the parameter's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    primaryArticle = nullableArticleItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    articleList = nullableListOfArticleItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has the low three bits cleared, meaning all three keys were read and every
        // argument is known.
        if (mask0 == 0xfffffff8.toInt()) {
            return MiniCarouselTeaser(
                header = header,
                primaryArticle = primaryArticle,
                articleList = articleList,
            )
        }
        // Example: an object holding only "header" leaves mask0 at 0xfffffffe, so bits 1 and 2
        // make the Kotlin default-argument constructor use the defaults for primaryArticle and
        // articleList; the int parameter carries that mask.
        val localConstructor: Constructor<MiniCarouselTeaser> =
            this.constructorRef ?: MiniCarouselTeaser::class.java
                .getDeclaredConstructor(
                    Header::class.java,
                    ArticleItem::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        return localConstructor.newInstance(
            header,
            primaryArticle,
            articleList,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MiniCarouselTeaser?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null; the writer's serializeNulls setting
        // decides whether the null pair reaches the output.
        writer.beginObject()
        writer.name("header")
        nullableHeaderAdapter.toJson(writer, value_.header)
        writer.name("primaryArticle")
        nullableArticleItemAdapter.toJson(writer, value_.primaryArticle)
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value_.articleList)
        writer.endObject()
    }

    /**
     * The capacity 40 is exactly the length of "GeneratedJsonAdapter(MiniCarouselTeaser)".
     */
    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(")
            append("MiniCarouselTeaser")
            append(')')
        }
}
