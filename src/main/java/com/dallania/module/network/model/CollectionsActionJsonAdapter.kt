/*
 * Converts CollectionsAction to and from a JSON object with the keys uri, title and
 * trackingEvents. fromJson accepts the keys in any order, hands each value to a nested adapter
 * obtained from the Moshi instance, and clears one bit of a mask for each key it sees. Unknown
 * keys are skipped. When every key was seen, the primary constructor is called directly. Otherwise
 * the Kotlin default-argument constructor is looked up by reflection, cached in a volatile field,
 * and given the mask so that absent parameters take their declared defaults. toJson always writes
 * the three keys in a fixed order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.TrackingEvents
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CollectionsActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CollectionsAction>() {
    /**
     * Index positions must match the when branches in fromJson: 0 is uri, 1 is title, 2 is
     * trackingEvents.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("uri", "title", "trackingEvents")

    /**
     * One nullable string adapter serves both uri and title; "uri" is only the property name
     * passed to moshi.adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "uri",
        )
    /**
     * The element type is built with Types.newParameterizedType because a plain List::class.java
     * would lose TeaserEvents' generic argument at runtime.
     */
    private val nullableListOfTrackingEventsAdapter:
            JsonAdapter<List<TrackingEvents>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TrackingEvents::class.java),
            emptySet(),
            "trackingEvents",
        )

    /**
     * Holds the reflective default-argument constructor after its first lookup; volatile so other
     * threads see the stored value, and two threads racing only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CollectionsAction>? = null

    override fun fromJson(reader: JsonReader): CollectionsAction {
        var uri: String? = null
        var title: String? = null
        var trackingEvents: List<TrackingEvents>? = null
        // Starts with every bit set; each key read clears its bit, so a bit still set means "use
        // the default". Example: only uri present gives -1 and ~1 = -2.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not listed in options, which sends it to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null is stored as null and still clears the bit, so an explicit null
                    // bypasses the declared default.
                    uri = nullableStringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    trackingEvents = nullableListOfTrackingEventsAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All three fields were present: no defaults needed.
        return if (mask == -8) {
            CollectionsAction(
                uri = uri,
                title = title,
                trackingEvents = trackingEvents,
            )
        } else {
            // Reached when at least one key was absent; the parameter list must match the
            // synthetic constructor exactly: three fields, the int mask, then the marker type.
            val constructorRef = this.constructorRef
                ?: CollectionsAction::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.constructorRef = it }
            // The mask marks which arguments to replace with defaults, and the trailing null fills
            // the marker parameter.
            val instance = constructorRef.newInstance(uri, title, trackingEvents, mask, null)
            instance
        }
    }

    override fun toJson(writer: JsonWriter, value: CollectionsAction?) {
        // Null values are rejected here; callers must wrap the adapter with nullSafe() to write a
        // JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value.uri)

        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)

        writer.name("trackingEvents")
        nullableListOfTrackingEventsAdapter.toJson(writer, value.trackingEvents)

        writer.endObject()
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CollectionsAction").append(')')
    }
}
