/*
 * Converts TrackingAnalyticsEvent objects to and from JSON objects whose ten snake_case keys map
 * one-to-one onto its string properties. fromJson reads the object key by key, matching each name
 * against options by index, and stores the value in a local. It builds the event only after the
 * object is closed. toJson writes the same ten keys back in the same order. Only tm_tracking_id is
 * required and goes through the non-null string adapter; the other nine go through the nullable
 * one.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** JSON adapter for [TrackingAnalyticsEvent]. */
internal class TrackingAnalyticsEventJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TrackingAnalyticsEvent>() {

    /**
     * Key order matters here because selectName returns the position in this list, and the when
     * branches in fromJson expect tm_tracking_id at 0 through templateruleset_abtest_name at 9, so
     * inserting a key shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "tm_tracking_id",
        "metering_count",
        "rule_reference",
        "content_access_category",
        "content_access_category_rule",
        "user_access_category",
        "user_access_category_rule",
        "templateruleset_abtest_id",
        "templateruleset_abtest_variant",
        "templateruleset_abtest_name"
    )

    /**
     * Non-null adapter, used only for tmTrackingId, so a JSON null there reaches the elvis check
     * in fromJson instead of being stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tmTrackingId"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "meteringCount"
    )

    override fun toString(): String = "GeneratedJsonAdapter(TrackingAnalyticsEvent)"

    /**
     * Unknown keys are skipped, and a repeated key overwrites its earlier value; any optional key
     * that is absent or null leaves its property null, so {"tm_tracking_id":"a","extra":1} yields
     * an event with id a and nine nulls.
     */
    override fun fromJson(reader: JsonReader): TrackingAnalyticsEvent {
        reader.beginObject()
        var tmTrackingId: String? = null
        var meteringCount: String? = null
        var ruleReference: String? = null
        var contentAccessCategory: String? = null
        var contentAccessCategoryRule: String? = null
        var userAccessCategory: String? = null
        var userAccessCategoryRule: String? = null
        var templateRuleSetAbTestId: String? = null
        var templateRuleSetAbTestVariant: String? = null
        var templateRuleSetAbTestName: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for tm_tracking_id fails here with unexpectedNull, which is a
                // different error from the missingProperty raised after the loop when the key
                // never appears.
                0 -> tmTrackingId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "tmTrackingId", "tm_tracking_id", reader
                    )
                1 -> meteringCount = nullableStringAdapter.fromJson(reader)
                2 -> ruleReference = nullableStringAdapter.fromJson(reader)
                3 -> contentAccessCategory = nullableStringAdapter.fromJson(reader)
                4 -> contentAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                5 -> userAccessCategory = nullableStringAdapter.fromJson(reader)
                6 -> userAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                7 -> templateRuleSetAbTestId = nullableStringAdapter.fromJson(reader)
                8 -> templateRuleSetAbTestVariant = nullableStringAdapter.fromJson(reader)
                9 -> templateRuleSetAbTestName = nullableStringAdapter.fromJson(reader)
                else -> {
                    // selectName returned -1 for a name not in options, so both the name and its
                    // whole value, including any nested object or array, must be consumed to keep
                    // the reader on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required id is checked only after endObject, so a missing key is reported once the
        // whole object has been read.
        return TrackingAnalyticsEvent(
            tmTrackingId = tmTrackingId ?: throw Util.missingProperty(
                "tmTrackingId", "tm_tracking_id", reader
            ),
            meteringCount = meteringCount,
            ruleReference = ruleReference,
            contentAccessCategory = contentAccessCategory,
            contentAccessCategoryRule = contentAccessCategoryRule,
            userAccessCategory = userAccessCategory,
            userAccessCategoryRule = userAccessCategoryRule,
            templateRuleSetAbTestId = templateRuleSetAbTestId,
            templateRuleSetAbTestVariant = templateRuleSetAbTestVariant,
            templateRuleSetAbTestName = templateRuleSetAbTestName
        )
    }

    /**
     * Writes all ten keys in the same order as options; null optional values are passed to the
     * writer, which by Moshi's default drops the key unless serializeNulls is enabled.
     */
    override fun toJson(
        writer: JsonWriter,
        value: TrackingAnalyticsEvent?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tm_tracking_id")
        stringAdapter.toJson(writer, value.tmTrackingId)
        writer.name("metering_count")
        nullableStringAdapter.toJson(writer, value.meteringCount)
        writer.name("rule_reference")
        nullableStringAdapter.toJson(writer, value.ruleReference)
        writer.name("content_access_category")
        nullableStringAdapter.toJson(writer, value.contentAccessCategory)
        writer.name("content_access_category_rule")
        nullableStringAdapter.toJson(writer, value.contentAccessCategoryRule)
        writer.name("user_access_category")
        nullableStringAdapter.toJson(writer, value.userAccessCategory)
        writer.name("user_access_category_rule")
        nullableStringAdapter.toJson(writer, value.userAccessCategoryRule)
        writer.name("templateruleset_abtest_id")
        nullableStringAdapter.toJson(writer, value.templateRuleSetAbTestId)
        writer.name("templateruleset_abtest_variant")
        nullableStringAdapter.toJson(writer, value.templateRuleSetAbTestVariant)
        writer.name("templateruleset_abtest_name")
        nullableStringAdapter.toJson(writer, value.templateRuleSetAbTestName)
        writer.endObject()
    }
}
