/*
 * Reads and writes RegionPromotionTeaser JSON through Moshi, handing each field to a type-specific
 * adapter built once in the constructor. fromJson matches object keys by index against a fixed
 * name table and keeps each value in a local. It then builds the teaser from its four constructor
 * fields and assigns the two body properties afterwards. toJson writes all six fields in a fixed
 * order and rejects a null teaser.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Button
import com.zenvafen.core.model.data.Title
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RegionPromotionTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegionPromotionTeaser>() {

    /**
     * Order matters: selectName returns a key's index in this list, and the when branches in
     * fromJson are numbered to match, so adding or reordering names means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "subType", "carouselArticleList", "title", "button", "worldCarouselIndex", "regionArticleList"
    )

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "subType")
    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArticleItem::class.java
            ), emptySet(), "carouselArticleList"
        )
    private val nullableTitleAdapter: JsonAdapter<Title> = moshi.adapter(Title::class.java, emptySet(), "title")
    private val nullableButtonAdapter: JsonAdapter<Button> = moshi.adapter(Button::class.java, emptySet(), "button")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "worldCarouselIndex")
    private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArticleItem::class.java
            ),
            emptySet(), "regionArticleList"
        )

    override fun fromJson(reader: JsonReader): RegionPromotionTeaser {
        var subType: String? = null
        var carouselArticleList: List<ArticleItem>? = null
        var title: Title? = null
        var button: Button? = null
        // Kept nullable so a missing key can be told apart from a present one; the apply block
        // below then falls back to the property default.
        var worldCarouselIndex: Int? = null
        var regionArticleList: List<ArticleItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> subType = nullableStringAdapter.fromJson(reader)

                1 -> carouselArticleList = nullableListOfArticleItemAdapter.fromJson(reader)

                2 -> title = nullableTitleAdapter.fromJson(reader)

                3 -> button = nullableButtonAdapter.fromJson(reader)

                // A present key holding JSON null fails with a JsonDataException naming the field;
                // an absent key leaves the local null.
                4 -> worldCarouselIndex = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("worldCarouselIndex", "worldCarouselIndex", reader)

                5 -> regionArticleList = listOfArticleItemAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("regionArticleList", "regionArticleList", reader)

            }
        }
        reader.endObject()
        // Body properties are assigned after construction: with no worldCarouselIndex key the
        // teaser keeps 0, and with no regionArticleList key it keeps an empty list.
        return RegionPromotionTeaser(
            subType = subType,
            carouselArticleList = carouselArticleList,
            title = title,
            button = button,
        ).apply {
            this.worldCarouselIndex = worldCarouselIndex ?: this.worldCarouselIndex
            this.regionArticleList = regionArticleList ?: this.regionArticleList
        }
    }

    /**
     * A null teaser throws instead of writing JSON null; wrap the adapter with nullSafe() to write
     * nulls.
     */
    override fun toJson(writer: JsonWriter, value_: RegionPromotionTeaser?) {
        if (value_ == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("subType")
        nullableStringAdapter.toJson(writer, value_.subType)
        writer.name("carouselArticleList")
        nullableListOfArticleItemAdapter.toJson(writer, value_.carouselArticleList)
        writer.name("title")
        nullableTitleAdapter.toJson(writer, value_.title)
        writer.name("button")
        nullableButtonAdapter.toJson(writer, value_.button)
        // The body properties are written too, so fromJson can restore them from this output.
        writer.name("worldCarouselIndex")
        intAdapter.toJson(writer, value_.worldCarouselIndex)
        writer.name("regionArticleList")
        listOfArticleItemAdapter.toJson(writer, value_.regionArticleList)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("RegionPromotionTeaser").append(')')
    }


}
