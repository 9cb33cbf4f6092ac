/*
 * Reads and writes the ArticleDetailResponse wrapper, handing its single articleDetail key to the
 * ArticleDetail adapter that Moshi resolves. Unknown keys are skipped. A JSON null under
 * articleDetail raises unexpectedNull, while a missing key leaves bit 0 set and routes
 * construction through a cached reflective constructor.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class ArticleDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ArticleDetailResponse>() {
    /**
     * One key, so a match always returns index 0 and anything else is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleDetail")

    private val articleDetailAdapter: JsonAdapter<ArticleDetail> =
        moshi.adapter(ArticleDetail::class.java, emptySet(), "articleDetail")

    @Volatile
    private var constructorRef: Constructor<ArticleDetailResponse>? = null

    override fun fromJson(reader: JsonReader): ArticleDetailResponse {
        var articleDetail: ArticleDetail? = null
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
                    // The nested object is decoded entirely by the ArticleDetail adapter, so its
                    // field rules and errors apply here too.
                    articleDetail = articleDetailAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("articleDetail", "articleDetail", reader)
                    mask = mask and (1 shl 0).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe means only bit 0 was cleared, so articleDetail was read as non-null and the
        // cast cannot fail.
        if (mask == 0xfffffffe.toInt()) {
            return ArticleDetailResponse(articleDetail as ArticleDetail)
        } else {
            // Reached only when articleDetail was absent. The constructor is then called with a
            // null articleDetail and mask -1, so bit 0 marks that parameter for its default.
            val localConstructor: Constructor<ArticleDetailResponse> =
                this.constructorRef ?: ArticleDetailResponse::class.java.getDeclaredConstructor(
                        ArticleDetail::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(articleDetail, mask, null)
        }
    }

    /**
     * Throws on null input; otherwise writes a one-key object whose value the ArticleDetail
     * adapter serializes.
     */
    override fun toJson(writer: JsonWriter, value_: ArticleDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleDetail")
        articleDetailAdapter.toJson(writer, value_.articleDetail)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ArticleDetailResponse" + ')'
    }
}
