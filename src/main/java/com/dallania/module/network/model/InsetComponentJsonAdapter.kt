/*
 * Reads and writes InsetComponent as a JSON object with the keys components and id. The components
 * key maps to the _components property and is decoded through a List<ArticleComponent> adapter
 * from Moshi, so an inset can contain any component type that adapter handles.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class InsetComponentJsonAdapter(moshi: Moshi) : JsonAdapter<InsetComponent>() {

    /**
     * Index 0 is components and index 1 is id, matching the branches in fromJson.
     */
    private val options = JsonReader.Options.of(
        "components",
        "id",
    )

    private val nullableListOfArticleComponentAdapter: JsonAdapter<List<ArticleComponent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArticleComponent::class.java,
            ),
            emptySet(),
            "_components",
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id",
    )

    /**
     * A missing key leaves its value null; safeComponents on the result then falls back to an
     * empty list.
     */
    override fun fromJson(reader: JsonReader): InsetComponent {
        var components: List<ArticleComponent>? = null
        var id: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> components = nullableListOfArticleComponentAdapter.fromJson(reader)
                1 -> id = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return InsetComponent(
            _components = components,
            id = id,
        )
    }

    override fun toJson(writer: JsonWriter, value_: InsetComponent?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable " +
                        "values.",
            )
        }

        writer.beginObject()
        writer.name("components")
        // Writes the raw _components rather than safeComponents, so a null list stays null on
        // output instead of becoming an empty array.
        nullableListOfArticleComponentAdapter.toJson(writer, value_._components)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${InsetComponent::class.simpleName})"
    }
}
