/*
 * Reads and writes AudioBundleTeaser as a JSON object with title, subtitle, articleList and
 * lastVisibleItem. The first three go through the constructor and must be present and non-null.
 * lastVisibleItem is optional and is assigned after construction, because it is not a constructor
 * parameter. Keys not in options are skipped, and a repeated key keeps its last value.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.AudioBundleTeaserItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class AudioBundleTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<AudioBundleTeaser>() {
    /**
     * selectName returns the index in this order, so the when branches 0 to 3 must follow the same
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "articleList", "lastVisibleItem")
    /**
     * One String adapter serves both title and subtitle.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "title")
    private val listOfAudioBundleTeaserItemAdapter:
            JsonAdapter<List<AudioBundleTeaserItem>> = moshi.adapter<List<AudioBundleTeaserItem>>(
            Types.newParameterizedType(List::class.java, AudioBundleTeaserItem::class.java),
            emptySet(), "articleList")
    /**
     * Reads and writes lastVisibleItem.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
            emptySet(), "lastVisibleItem")

    override fun toString(): String {
        // Capacity 39: 21 for the prefix, 17 for the class name and 1 for the parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("AudioBundleTeaser").append(')') }
}

        override fun fromJson(reader: JsonReader): AudioBundleTeaser {
            var title: String? = null
            var subtitle: String? = null
            var articleList: List<AudioBundleTeaserItem>? = null
            // Stays null when the key is absent, which later keeps the property's initial 0.
            var lastVisibleItem: Int? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.selectName(options)) {
                    0 -> {
                        title = stringAdapter.fromJson(reader)
                        // A key present with JSON null fails at once through unexpectedNull; a key
                        // that never appears is caught after the loop through missingProperty.
                        if (title == null) {
                            throw Util.unexpectedNull("title", "title", reader)
                        }
                    }
                    1 -> {
                        subtitle = stringAdapter.fromJson(reader)
                        if (subtitle == null) {
                            throw Util.unexpectedNull("subtitle", "subtitle", reader)
                        }
                    }
                    2 -> {
                        articleList = listOfAudioBundleTeaserItemAdapter.fromJson(reader)
                        if (articleList == null) {
                            throw Util.unexpectedNull("articleList", "articleList", reader)
                        }
                    }
                    3 -> {
                        lastVisibleItem = intAdapter.fromJson(reader)
                        if (lastVisibleItem == null) {
                            throw Util.unexpectedNull("lastVisibleItem", "lastVisibleItem",
                                    reader)
                        }
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            // The required checks run only after endObject, so the whole object is consumed before
            // a missing field is reported.
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            }
            if (subtitle == null) {
                throw Util.missingProperty("subtitle", "subtitle", reader)
            }
            if (articleList == null) {
                throw Util.missingProperty("articleList", "articleList", reader)
            }
            return AudioBundleTeaser(
                    title = title,
                    subtitle = subtitle,
                    articleList = articleList
            ).apply {
                // Example: {"title":"a","subtitle":"b","articleList":[],"lastVisibleItem":4} sets
                // 4, while the same object without the last key leaves 0.
                this.lastVisibleItem = lastVisibleItem ?: this.lastVisibleItem
            }
        }

        override fun toJson(writer: JsonWriter, value: AudioBundleTeaser?) {
            if (value == null) {
                throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
}
            // Every key is written, lastVisibleItem included, so a round trip keeps the visible
            // position.
            writer.beginObject()
            writer.name("title")
            stringAdapter.toJson(writer, value.title)
            writer.name("subtitle")
            stringAdapter.toJson(writer, value.subtitle)
            writer.name("articleList")
            listOfAudioBundleTeaserItemAdapter.toJson(writer, value.articleList)
            writer.name("lastVisibleItem")
            intAdapter.toJson(writer, value.lastVisibleItem)
            writer.endObject()
        }
    }
