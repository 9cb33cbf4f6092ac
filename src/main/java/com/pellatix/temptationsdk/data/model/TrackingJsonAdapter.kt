/*
 * Converts Tracking objects to and from JSON, pairing ten snake_case keys with its string
 * properties, of which only id is required. fromJson reads the keys into locals and records in a
 * bitmask which of the nine optional keys appeared. When all of them appeared, it calls the
 * constructor directly; otherwise it calls Kotlin's synthetic defaults constructor through
 * reflection, so absent properties take the defaults declared on Tracking. That reflected
 * constructor is looked up once and cached in constructorRef. toJson writes every key back in a
 * fixed order.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** JSON adapter for [Tracking]. */
internal class TrackingJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Tracking>() {

    /**
     * Lazily filled cache of the defaults constructor; Volatile makes a write from one thread
     * visible to the others, and threads that race each look it up and store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Tracking>? = null

    /**
     * The index in this list is both the when branch in fromJson and the bit cleared in mask0, so
     * abtest_reference is index 7 and clears bit 7; reordering or inserting keys breaks both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "metering_count",
        "rule_reference",
        "content_access_category",
        "content_access_category_rule",
        "user_access_category",
        "user_access_category_rule",
        "abtest_reference",
        "abtest_name",
        "abtest_variant"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "meteringCount"
    )

    override fun toString(): String = "GeneratedJsonAdapter(Tracking)"

    override fun fromJson(reader: JsonReader): Tracking {
        // Bits 1..9 are cleared for each optional property present in the JSON
        var mask0 = -1
        reader.beginObject()
        var id: String? = null
        var meteringCount: String? = null
        var ruleReference: String? = null
        var contentAccessCategory: String? = null
        var contentAccessCategoryRule: String? = null
        var userAccessCategory: String? = null
        var userAccessCategoryRule: String? = null
        var abTestReference: String? = null
        var abTestName: String? = null
        var abTestVariant: String? = null
        // Starting from -1, every bit is set, which means "use the default" for each parameter of
        // the synthetic constructor; a present key clears its bit even when its value is JSON
        // null, so {"metering_count":null} gives null rather than Tracking's default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws unexpectedNull here; an absent id is caught later by
                // missingProperty in whichever constructor path runs.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id", reader
                )
                1 -> {
                    meteringCount = nullableStringAdapter.fromJson(reader)
                    // 0xfffffffd is all ones except bit 1, the bit for metering_count, the first
                    // optional parameter; each later branch clears the next bit up.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    ruleReference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    contentAccessCategory = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    contentAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    userAccessCategory = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    userAccessCategoryRule = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    abTestReference = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    abTestName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    abTestVariant = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                else -> {
                    // For an unknown key, the name and its entire value are skipped so parsing
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // 0xfffffc01 is -1 with bits 1 through 9 cleared, leaving bit 0 and bits 10 and up set;
        // if, say, abtest_variant was missing, bit 9 stays set, the comparison fails and the
        // reflective branch runs.
        reader.endObject()
        // All optional properties were present: call the primary constructor directly
        if (mask0 == 0xfffffc01.toInt()) {
            return Tracking(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                meteringCount = meteringCount,
                ruleReference = ruleReference,
                contentAccessCategory = contentAccessCategory,
                contentAccessCategoryRule = contentAccessCategoryRule,
                userAccessCategory = userAccessCategory,
                userAccessCategoryRule = userAccessCategoryRule,
                abTestReference = abTestReference,
                abTestName = abTestName,
                abTestVariant = abTestVariant
            )
        } else {
            // Use the synthetic defaults constructor so missing properties get their default values
            val localConstructor: Constructor<Tracking> = this.constructorRef
                ?: Tracking::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The arguments follow the reflected signature: ten strings, then the Int mask telling
            // the constructor which parameters take defaults, then null for the marker slot; id is
            // checked first, so a missing id throws missingProperty instead of being passed as
            // null.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                meteringCount,
                ruleReference,
                contentAccessCategory,
                contentAccessCategoryRule,
                userAccessCategory,
                userAccessCategoryRule,
                abTestReference,
                abTestName,
                abTestVariant,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all ten keys in options order; no defaults apply here, so each property's current
     * value, null or not, is handed to the writer.
     */
    override fun toJson(
        writer: JsonWriter,
        value: Tracking?
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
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
        writer.name("abtest_reference")
        nullableStringAdapter.toJson(writer, value.abTestReference)
        writer.name("abtest_name")
        nullableStringAdapter.toJson(writer, value.abTestName)
        writer.name("abtest_variant")
        nullableStringAdapter.toJson(writer, value.abTestVariant)
        writer.endObject()
    }
}
