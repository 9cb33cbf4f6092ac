/*
 * Converts AudioBundleTeaserItem to and from a JSON object, handing each field to an adapter of
 * its type that is fetched from Moshi once, at construction. fromJson walks the object's names and
 * matches each one to an index in options. It gathers the values into nullable locals, then builds
 * the item after the closing brace, and it throws if a required value was null or missing. toJson
 * writes all twelve names in the order of the constructor.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AudioBundleTeaserItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AudioBundleTeaserItem>() {

    /**
     * The position of each name is the index that selectName returns, so the when branches in
     * fromJson must keep the same order. For example, "duration" is 4, and inserting a name here
     * shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "urn",
        "title",
        "label",
        "duration",
        "detailUrl",
        "picture",
        "paidContent",
        "contentUrl",
        "textToSpeechEnabled",
        "trackingInfo",
        "trackingEvents"
    )
    /**
     * This one instance reads and writes id, urn and title.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "id"
    )
    /**
     * Shared by label, detailUrl and contentUrl.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(), "label"
    )
    /**
     * javaObjectType gives the boxed Integer, so the adapter's type can hold a null duration.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "duration"
    )
    private val nullablePictureAdapter: JsonAdapter<Picture?> = moshi.adapter<Picture?>(
        Picture::class.java,
        emptySet(), "picture"
    )
    /**
     * Shared by paidContent and textToSpeechEnabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "paidContent"
    )
    private val trackingInfoAdapter: JsonAdapter<TrackingInfo> = moshi.adapter<TrackingInfo>(
        TrackingInfo::class.java,
        emptySet(), "trackingInfo"
    )
    /**
     * The parameterized type keeps the element type, which a bare List class would lose to
     * erasure, so Moshi can find the adapter for TrackingEvents.
     */
    private val listOfTrackingEventsAdapter: JsonAdapter<List<TrackingEvents>> = moshi.adapter<List<TrackingEvents>>(
        Types.newParameterizedType(List::class.java, TrackingEvents::class.java),
        emptySet(), "trackingEvents"
    )

    /**
     * Keys may come in any order. If a key repeats, the last value wins, because each branch
     * simply reassigns its local.
     */
    override fun fromJson(reader: JsonReader): AudioBundleTeaserItem {
        // Each local starts as null, so a required local that is still null after the loop means
        // its key never appeared.
        var id: String?         = null
        var urn: String?        = null
        var title: String?      = null
        var label: String?      = null
        var duration: Int?      = null
        var detailUrl: String?  = null
        var picture: Picture?   = null
        var paidContent: Boolean? = null
        var contentUrl: String? = null
        var textToSpeechEnabled: Boolean? = null
        var trackingInfo: TrackingInfo? = null
        var trackingEvents: List<TrackingEvents>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {

                // A JSON null for a required string fails here with unexpectedNull. A key that is
                // missing fails later with missingProperty, so the two errors stay distinct.
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    urn = stringAdapter.fromJson(reader)
                    if (urn == null) throw Util.unexpectedNull("urn", "urn", reader)
                }
                2 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }
                // For optional fields, an explicit null and a missing key both end up as null in
                // the item.
                3 -> label = nullableStringAdapter.fromJson(reader)
                4 -> duration = nullableIntAdapter.fromJson(reader)
                5 ->  detailUrl = nullableStringAdapter.fromJson(reader)
                6 -> picture = nullablePictureAdapter.fromJson(reader)
                7 -> {
                    paidContent = booleanAdapter.fromJson(reader)
                    if (paidContent == null) throw Util.unexpectedNull(
                        "paidContent",
                        "paidContent",
                        reader
                    )
                }
                8 -> contentUrl = nullableStringAdapter.fromJson(reader)
                // The elvis throw has the same effect as the if check used for paidContent.
                9 -> {
                    textToSpeechEnabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "textToSpeechEnabled",
                            "textToSpeechEnabled",
                            reader
                        )
                }
                10 -> {
                     trackingInfo = trackingInfoAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("trackingInfo", "trackingInfo", reader)
                }
                11 -> {
                    trackingEvents = listOfTrackingEventsAdapter.fromJson(reader)
                    if (trackingEvents == null) throw Util.unexpectedNull(
                        "trackingEvents",
                        "trackingEvents",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well, or it would be read as the next name. For
                    // example, an unlisted "foo": {"a": 1} is dropped whole, nested object
                    // included.
                    reader.skipValue()
                }
            }
        }
        // This consumes the closing brace, so an enclosing adapter resumes right after this
        // object.
        reader.endObject()
        // The required fields are checked in argument order, and the first one missing throws. For
        // example, {"urn":"u","title":"t"} reports id, not paidContent.
        return AudioBundleTeaserItem(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            urn = urn ?: throw Util.missingProperty("urn", "urn", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            label = label,
            duration = duration,
            detailUrl = detailUrl,
            picture = picture,
            paidContent = paidContent ?: throw Util.missingProperty(
                "paidContent", "paidContent",
                reader
            ),
            contentUrl = contentUrl,
            textToSpeechEnabled = textToSpeechEnabled ?: throw Util.missingProperty(
                "textToSpeechEnabled",
                "textToSpeechEnabled",
                reader
            ),
            trackingInfo = trackingInfo ?: throw Util.missingProperty(
                "trackingInfo",
                "trackingInfo",
                reader
            ),
            trackingEvents = trackingEvents ?: throw Util.missingProperty(
                "trackingEvents",
                "trackingEvents",
                reader
            )
        )
    }

    /**
     * Only a non-null item can be written, and names come out in the same order every time.
     */
    override fun toJson(writer: JsonWriter, value: AudioBundleTeaserItem?) {
        if (value == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values."
        )
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("urn")
        stringAdapter.toJson(writer, value.urn)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("label")
        // A null here goes to the nullable adapter. Whether a null name and value pair appears in
        // the output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("duration")
        nullableIntAdapter.toJson(writer, value.duration)
        writer.name("detailUrl")
        nullableStringAdapter.toJson(writer, value.detailUrl)
        writer.name("picture")
        nullablePictureAdapter.toJson(writer, value.picture)
        writer.name("paidContent")
        booleanAdapter.toJson(writer, value.paidContent)
        writer.name("contentUrl")
        nullableStringAdapter.toJson(writer, value.contentUrl)
        writer.name("textToSpeechEnabled")
        booleanAdapter.toJson(writer, value.textToSpeechEnabled)
        writer.name("trackingInfo")
        trackingInfoAdapter.toJson(writer, value.trackingInfo)
        writer.name("trackingEvents")
        listOfTrackingEventsAdapter.toJson(writer, value.trackingEvents)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AudioBundleTeaserItem)"
}
