/*
 * Converts RecapTeaser to and from JSON through Moshi, handing each property to a child adapter
 * built once from the Moshi instance. fromJson reads keys in any order and skips unknown ones. It
 * records which of the four properties arrived by clearing bits in a mask. If all four arrived it
 * calls the constructor directly; otherwise it calls Kotlin's synthetic defaults constructor by
 * reflection, so absent properties take their declared defaults.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class RecapTeaserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RecapTeaser>() {
    /**
     * The position of each name here is what selectName returns, and it matches the mask bit
     * cleared for that property: articleList 0 (0x1) through action 3 (0x8).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "articleList",
        "title",
        "subtitle",
        "action"
    )

    private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java),
            emptySet(), "articleList")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "title")

    private val teaserListActionAdapter: JsonAdapter<TeaserListAction> =
        moshi.adapter(TeaserListAction::class.java, emptySet(), "action")

    /**
     * Looked up on the first read that lacks a property, then reused; a race between threads only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RecapTeaser>? = null

    /**
     * The capacity of 33 is the exact length: 21 prefix characters, 11 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("RecapTeaser").append(')')
    }

    override fun fromJson(reader: JsonReader): RecapTeaser? {
        var articleList: List<ArticleItem>? = null
        var title: String? = null
        var subtitle: String? = null
        var action: TeaserListAction? = null
        // Starts with every bit set, so any low bit still set after the loop marks an absent
        // property.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for this non-null property throws instead of falling back to the
                    // default.
                    articleList = listOfArticleItemAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("articleList", "articleList", reader)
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
                    action = teaserListActionAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("action", "action", reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared. For example, a body with only title leaves
        // 0xfffffffd, so the else branch gives emptyList(), null and TeaserListAction() for the
        // rest.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return RecapTeaser(
                articleList = articleList as List<ArticleItem>,
                title = title,
                subtitle = subtitle,
                action = action as TeaserListAction
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            RecapTeaser::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                String::class.java, TeaserListAction::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The set bits of mask0 tell the synthetic constructor which arguments to replace with
            // defaults, so the null placeholders passed for absent values are ignored.
            val result = localConstructor.newInstance(
                articleList,
                title,
                subtitle,
                action,
                mask0,
                /* DefaultConstructorMarker */ null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: RecapTeaser?) {
        // A null value is rejected rather than written; wrapping with nullSafe() handles nullable
        // output.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleList")
        listOfArticleItemAdapter.toJson(writer, value_.articleList)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subtitle)
        writer.name("action")
        teaserListActionAdapter.toJson(writer, value_.action)
        writer.endObject()
    }
}
