/*
 * Reads and writes ArticleDetailPaidResponse JSON with Moshi. Each of the three known keys clears
 * one mask bit, and unknown keys are skipped. After the object ends, the mask decides between
 * calling the data class constructor directly and calling a cached reflective constructor, which
 * applies ArticleDetailPaidResponse's defaults for the bits still set. Writing always emits
 * articleComponents, trackingEvents and reduced in that order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

class ArticleDetailPaidResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleDetailPaidResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("articleComponents",
        "trackingEvents", "reduced")

    /**
     * A JSON null under "articleComponents" is an error, while an absent key leaves bit 0 set and
     * yields the data class default emptyList().
     */
    private val listOfArticleComponentAdapter: JsonAdapter<List<ArticleComponent>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleComponent::class.java),
        emptySet(), "articleComponents")

    private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String,
        Any?>>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)),
        emptySet(), "trackingEvents")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reduced")

    @Volatile
    private var constructorRef: Constructor<ArticleDetailPaidResponse>? = null

    override fun fromJson(reader: JsonReader): ArticleDetailPaidResponse {
        var articleComponents: List<ArticleComponent>? = null
        var trackingEvents: List<Map<String, Any?>>? = null
        var reduced: Boolean? = null
        reader.beginObject()
        // Bits still set after reading mark parameters that fall back to their defaults
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    articleComponents = listOfArticleComponentAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("articleComponents", "articleComponents", reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    // Since trackingEvents and reduced both default to null, an explicit JSON null
                    // and an absent key give the same result for them.
                    trackingEvents = nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    reduced = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 means bits 0–2 are all cleared. Example: {"articleComponents":[]} leaves mask
        // 0xfffffffe, so the reflective path fills trackingEvents and reduced with their null
        // defaults.
        if (mask == 0xfffffff8.toInt()) {
            return ArticleDetailPaidResponse(articleComponents as List<ArticleComponent>,
                    trackingEvents, reduced)
        } else {
            // Parameters are the three field types, the Int mask, then the marker class that the
            // trailing null argument fills.
            val localConstructor: Constructor<ArticleDetailPaidResponse> =
                this.constructorRef ?: ArticleDetailPaidResponse::class.java.getDeclaredConstructor(
                        List::class.java, List::class.java, Boolean::class.javaObjectType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(articleComponents, trackingEvents, reduced, mask, null)
        }
    }

    /**
     * Rejects a null value and writes all three keys in fixed order, with null properties handed
     * to their adapters as null.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleDetailPaidResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleComponents")
        listOfArticleComponentAdapter.toJson(writer, value_.articleComponents)
        writer.name("trackingEvents")
        nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.trackingEvents)
        writer.name("reduced")
        nullableBooleanAdapter.toJson(writer, value_.reduced)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ArticleDetailPaidResponse" + ')'
    }
}
