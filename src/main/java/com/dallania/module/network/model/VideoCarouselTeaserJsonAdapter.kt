/*
 * Moshi adapter for VideoCarouselTeaser, whose three properties all have defaults. fromJson tracks
 * in a bit mask which keys appeared. When all three were present it calls the constructor
 * directly. Otherwise it uses the Kotlin defaults constructor, found once by reflection and
 * cached, so the missing properties get their declared defaults. toJson writes all three keys in a
 * fixed order.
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
import java.lang.reflect.Type

class VideoCarouselTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<VideoCarouselTeaser>() {
    private val options: JsonReader.Options

    private val nullableHeaderAdapter: JsonAdapter<Header?>

    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?>

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?>

    /**
     * Shared across reads; a race merely repeats the lookup and stores an equal constructor.
     */
    @Volatile
    private var constructorRef: Constructor<VideoCarouselTeaser>? = null

    override fun toString(): String = "GeneratedJsonAdapter(VideoCarouselTeaser)"

    init {
        this.options = JsonReader.Options.of(
                "header", "primaryArticle",
                "articleList"
        )

        this.nullableHeaderAdapter =
                moshi.adapter(
                        Header::class.java,
                        emptySet(),
                        "header"
                )

        this.nullableArticleItemAdapter =
                moshi.adapter(
                        ArticleItem::class.java,
                        emptySet(),
                        "primaryArticle"
                )

        // A parameterized List<ArticleItem> type is needed because List::class.java alone carries
        // no element type from which Moshi could resolve the item adapter.
        val articleListType: Type =
                Types.newParameterizedType(
                        List::class.java,
                        ArticleItem::class.java
                )
        this.nullableListOfArticleItemAdapter =
                moshi.adapter(
                    articleListType,
                    emptySet(),
                    "articleList"
                )
    }

    override fun fromJson(reader: JsonReader): VideoCarouselTeaser {
        // Bits 1, 2 and 4 stand for header, primaryArticle and articleList; each is cleared when
        // its key is read, even if the value is JSON null.
        var mask = -1
        reader.beginObject()
        var header: Header? = null
        var article: ArticleItem? = null
        var articleList: List<ArticleItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    header = nullableHeaderAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    article = nullableArticleItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    articleList = nullableListOfArticleItemAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any bit still set marks a parameter that falls back to its default value
        return when {
            // -8 is -1 with the low three bits cleared. If the JSON holds only header and
            // primaryArticle, mask is -4, bit 4 stays set and articleList falls back to emptyList
            // rather than null.
            mask == -8 -> {
                VideoCarouselTeaser(
                        header = header,
                        primaryArticle = article,
                    articleList = articleList
                )
            }
            else -> {
                val localConstructorRef = constructorRef
                val localConstructor: Constructor<VideoCarouselTeaser>
                if (localConstructorRef == null) {
                    // The parameters follow the data class order, then the primitive int mask and
                    // the marker class that identify the synthetic defaults constructor.
                    localConstructor = VideoCarouselTeaser::class.java.getDeclaredConstructor(
                        Header::class.java, ArticleItem::class.java,
                        List::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    constructorRef = localConstructor
                } else {
                    localConstructor = localConstructorRef
                }
                // The null passed last fills the marker parameter. An explicit JSON null for
                // articleList clears its bit and so arrives as null, not as the empty default.
                localConstructor.newInstance(
                    header,
                    article,
                    articleList,
                    mask,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: VideoCarouselTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("header")
        nullableHeaderAdapter.toJson(writer, value.header)
        writer.name("primaryArticle")
        nullableArticleItemAdapter.toJson(writer, value.primaryArticle)
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.endObject()
    }
}
