/*
 * Converts CollectionsList to and from a JSON object with the keys articleList, title, subtitle
 * and action. fromJson reads the keys in any order, delegating each value to a nested adapter, and
 * clears one mask bit per key seen. Unknown keys are skipped. articleList may be absent but not
 * null. With all four keys present the constructor is called directly. Otherwise the cached
 * default-argument constructor receives the mask, so absent fields fall back to the defaults
 * declared in CollectionsList: an empty list and nulls. toJson writes all four keys in a fixed
 * order.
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

class CollectionsListJsonAdapter(moshi: Moshi) : JsonAdapter<CollectionsList>() {
    /**
     * Index positions match the when branches: 0 articleList, 1 title, 2 subtitle, 3 action.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("articleList", "title", "subtitle", "action")

    /**
     * Declared non-null, so a JSON null for articleList is caught in fromJson rather than stored.
     */
    private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ArticleItem::class.java),
        emptySet(),
        "articleList"
    )
    /**
     * Shared by title and subtitle; "title" is only the property name given to moshi.adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title"
    )
    private val nullableCollectionsActionAdapter: JsonAdapter<CollectionsAction?> =
        moshi.adapter(CollectionsAction::class.java, emptySet(), "action")

    /**
     * Reflective default-argument constructor, found once and reused; volatile so a value stored
     * by one thread is visible to others.
     */
    @Volatile
    private var constructorRef: Constructor<CollectionsList>? = null

    override fun fromJson(reader: JsonReader): CollectionsList {
        var articleList: List<ArticleItem>? = null
        var title: String? = null
        var subtitle: String? = null
        var action: CollectionsAction? = null
        // Four bits, one per key; after all four are cleared the value is -1 and ~15 = -16.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null throws the exception built by Util.unexpectedNull, which
                    // names the field and the reader's path, so only a missing key can lead to the
                    // empty-list default.
                    articleList = listOfArticleItemAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("articleList", "articleList", reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    // Nested action objects are parsed by whatever adapter Moshi supplies for
                    // CollectionsAction, and JSON null is kept as null.
                    action = nullableCollectionsActionAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All four fields were present: no defaults needed.
        if (mask == -16) {
            // The cast holds because bit 0 is cleared only after a non-null list was assigned.
            return CollectionsList(
                articleList as List<ArticleItem>,
                title,
                subtitle,
                action
            )
        }
        // Example: {"title":"X"} leaves mask = -1 and ~2 = -3, so this path runs and articleList,
        // subtitle and action take their defaults.
        val localConstructor: Constructor<CollectionsList> = constructorRef
            ?: CollectionsList::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                String::class.java,
                CollectionsAction::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Absent fields are passed as null; the constructor ignores them because their mask bits
        // are set, and the final null fills the marker parameter.
        return localConstructor.newInstance(
            articleList,
            title,
            subtitle,
            action,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: CollectionsList?) {
        // Writing null must go through nullSafe(); this adapter always produces an object.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // articleList is always written, so an empty list appears as an empty JSON array.
        writer.name("articleList")
        listOfArticleItemAdapter.toJson(writer, value.articleList)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("action")
        nullableCollectionsActionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CollectionsList").append(')')
    }
}
