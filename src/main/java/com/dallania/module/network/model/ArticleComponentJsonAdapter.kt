/*
 * Reads and writes ArticleComponent with the keys "componentType" and "id". fromJson reads the
 * required type and the optional id into locals, with a bit mask that records whether "id"
 * appeared. It builds the result through the plain constructor when "id" was present, and
 * otherwise through a cached reflective constructor that applies the id default.
 */
package com.dallania.module.network.model

import analytics.ArticleComponentType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ArticleComponentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleComponent>() {
    @Volatile
    private var constructorRef: Constructor<ArticleComponent>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("componentType", "id")

    private val componentsTypeAdapter: JsonAdapter<ArticleComponentType> =
        moshi.adapter(ArticleComponentType::class.java, emptySet(), "actionType")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): ArticleComponent {
        var actionType: ArticleComponentType? = null
        var id: String? = null
        // A cleared bit marks a parameter with a default value that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once; a missing key fails later through
                // missingProperty.
                0 -> actionType = componentsTypeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("actionType", "componentType", reader)
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, which stands for the second parameter: -1 and 0xfffffffd gives
                    // 0xfffffffd, which is -3.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the id bit is tracked; the type bit stays set because the type has no default.
        if (mask0 == 0xfffffffd.toInt()) {
            return ArticleComponent(
                actionType = actionType ?: throw Util.missingProperty("actionType", "componentType",
                    reader),
                id
            )
        }
        // Missing values fall back to the defaults of the synthetic constructor.
        val localConstructor: Constructor<ArticleComponent> = this.constructorRef
            ?: ArticleComponent::class.java.getDeclaredConstructor(ArticleComponentType::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
        // Bit 1 is still set, which makes the constructor use the default for id; the result is
        // always a plain ArticleComponent, never a subclass such as Answer.
        return localConstructor.newInstance(
            actionType ?: throw Util.missingProperty("actionType", "componentType", reader),
            id,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ArticleComponent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("componentType")
        // For a subclass instance only these two values are written; an Answer's text, for
        // example, is dropped.
        componentsTypeAdapter.toJson(writer, value_.actionType)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ArticleComponent").append(')')
    }
}
