/*
 * Reads and writes Moment objects as JSON for Moshi, with one adapter per value type shared by all
 * properties of that type. fromJson tracks only the "id" key in its bit mask, because id is the
 * one property with a default. When id is absent, fromJson uses a cached default-argument
 * constructor found by reflection; otherwise it calls Moment's constructor directly. Missing keys
 * other than id just leave their locals null. toJson emits all ten keys in declaration order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Moment>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "dateTime",
            "dateTimeFormatted",
            "gameTime",
            "hidden",
            "highlight",
            "liveComponents",
            "title",
            "type",
            "summary",
        )

    /**
     * Shared by all seven String? properties; "id" is only the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Also used for highlight; javaObjectType requests the boxed Boolean, which matches the
     * nullable Boolean? properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "hidden",
        )

    /**
     * Elements are decoded by whatever adapter this Moshi instance supplies for ArticleComponent.
     */
    private val nullableListOfArticleComponentAdapter: JsonAdapter<List<ArticleComponent>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ArticleComponent::class.java,
            ),
            emptySet(),
            "liveComponents",
        )

    /**
     * Looked up only when id is missing, then reused by later calls.
     */
    @Volatile
    private var constructorRef: Constructor<Moment>? = null

    override fun fromJson(reader: JsonReader): Moment {
        var id: String? = null
        var dateTime: String? = null
        var dateTimeFormatted: String? = null
        var gameTime: String? = null
        var hidden: Boolean? = null
        var highlight: Boolean? = null
        var liveComponents: List<ArticleComponent>? = null
        var title: String? = null
        var type: String? = null
        var summary: String? = null
        // A cleared bit 0 marks that "id" was read; otherwise it takes its default value.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // Even "id": null clears bit 0, so the direct constructor receives null, which
                    // is the same as id's default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 ->
                    dateTime = nullableStringAdapter.fromJson(reader)

                2 ->
                    dateTimeFormatted = nullableStringAdapter.fromJson(reader)

                3 ->
                    gameTime = nullableStringAdapter.fromJson(reader)

                4 ->
                    hidden = nullableBooleanAdapter.fromJson(reader)

                5 ->
                    highlight = nullableBooleanAdapter.fromJson(reader)

                6 ->
                    liveComponents = nullableListOfArticleComponentAdapter.fromJson(reader)

                7 ->
                    title = nullableStringAdapter.fromJson(reader)

                8 ->
                    type = nullableStringAdapter.fromJson(reader)

                9 ->
                    summary = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // 0xfffffffe means bit 0 was cleared, so id was present; the other bits stay set because
        // no other property is tracked.
        if (mask0 == 0xfffffffe.toInt()) {
            return Moment(
                id = id,
                dateTime = dateTime,
                dateTimeFormatted = dateTimeFormatted,
                gameTime = gameTime,
                hidden = hidden,
                highlight = highlight,
                liveComponents = liveComponents,
                title = title,
                type = type,
                summary = summary,
            )
        }
        // Example: JSON without "id" leaves mask0 at -1, so this constructor is used and bit 0
        // makes Moment fall back to id = null. The parameter types must match the declared ones
        // exactly, boxed Booleans included, or getDeclaredConstructor throws
        // NoSuchMethodException; the last two are the mask int and the marker slot that Kotlin
        // adds to default-argument constructors.
        val localConstructor: Constructor<Moment> =
            this.constructorRef ?: Moment::class.java
                .getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    Boolean::class.javaObjectType,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
        // The marker argument is passed as null; only its type matters when the constructor is
        // chosen.
        return localConstructor.newInstance(
            id,
            dateTime,
            dateTimeFormatted,
            gameTime,
            hidden,
            highlight,
            liveComponents,
            title,
            type,
            summary,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Moment?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null property values are still written with their key; the writer's serializeNulls
        // setting decides whether they appear.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("dateTime")
        nullableStringAdapter.toJson(writer, value_.dateTime)
        writer.name("dateTimeFormatted")
        nullableStringAdapter.toJson(writer, value_.dateTimeFormatted)
        writer.name("gameTime")
        nullableStringAdapter.toJson(writer, value_.gameTime)
        writer.name("hidden")
        nullableBooleanAdapter.toJson(writer, value_.hidden)
        writer.name("highlight")
        nullableBooleanAdapter.toJson(writer, value_.highlight)
        writer.name("liveComponents")
        nullableListOfArticleComponentAdapter.toJson(writer, value_.liveComponents)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("summary")
        nullableStringAdapter.toJson(writer, value_.summary)
        writer.endObject()
    }

    /**
     * 28 is exactly the length of "GeneratedJsonAdapter(Moment)".
     */
    override fun toString(): String =
        buildString(28) {
            append("GeneratedJsonAdapter(")
            append("Moment")
            append(')')
        }
}
