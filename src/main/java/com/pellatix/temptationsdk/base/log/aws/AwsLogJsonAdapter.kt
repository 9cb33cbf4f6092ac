/*
 * Converts AwsLog to and from a JSON object with one required key, message, and fourteen optional
 * keys. Reading matches each key through the options table, decodes its value with one of three
 * delegate adapters and clears a bit in a mask for each optional key it sees. When every optional
 * key appeared, the primary constructor is called directly. Otherwise the Kotlin default-argument
 * constructor is found once by reflection, cached in constructorRef, and given the mask so that
 * absent properties take their declared defaults. Writing emits all fifteen keys in the same
 * order.
 */
package com.pellatix.temptationsdk.base.log.aws

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("Unused")
class AwsLogJsonAdapter(moshi: Moshi) : JsonAdapter<AwsLog>() {
    /**
     * The position in this list is the index that selectName returns and that the when branches in
     * fromJson switch on; reordering names without renumbering the branches would send values to
     * the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message",
        "appVersion", "sdkVersion", "logLevel", "trackingId", "userId", "accessToken",
        "zoneId", "contentId", "contentType", "templates", "contentAccessCategory",
        "contentAccessCategoryRule", "userAccessCategory", "userAccessCategoryRule")

    /**
     * Non-null string adapter used only for message; the trailing name labels the lookup and does
     * not tie the adapter to that property.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "message")

    /**
     * This one instance decodes and encodes all thirteen optional string properties, not only
     * appVersion.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "appVersion")

    /**
     * Handles templates as List<String>; a JSON null yields a null list.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "templates")

    /**
     * Holds the default-argument constructor after its first reflective lookup, so later partial
     * objects skip getDeclaredConstructor; volatile makes a stored value visible to other threads,
     * and two threads racing on the first lookup may each store one.
     */
    @Volatile
    private var constructorRef: Constructor<AwsLog>? = null

    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("AwsLog").append(')')
    }

    /**
     * Reads one JSON object and builds an AwsLog, throwing when message is absent or null; keys
     * outside the options table are skipped together with their values.
     */
    override fun fromJson(reader: JsonReader): AwsLog {
        var message: String? = null

        var appVersion: String? = null

        var sdkVersion: String? = null

        var logLevel: String? = null

        var trackingId: String? = null

        var userId: String? = null

        var accessToken: String? = null

        var zoneId: String? = null

        var contentId: String? = null

        var contentType: String? = null

        var templates: List<String>? = null

        var contentAccessCategory: String? = null

        var contentAccessCategoryRule: String? = null

        var userAccessCategory: String? = null

        var userAccessCategoryRule: String? = null

        // Starts with every bit set; bit n is cleared when the key at options index n is read, for
        // n from 1 to 14. Bit 0 belongs to message and is never cleared, since message has no
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here fails at once with unexpectedNull; a missing key is
                // caught after the loop by missingProperty.
                0 -> message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                1 -> {
                    appVersion = this.nullableStringAdapter.fromJson(reader)

                    // The bit is cleared even when the value was JSON null, so an explicit null is
                    // kept instead of being replaced by the default; only a missing key leaves its
                    // bit set.
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    sdkVersion = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    logLevel = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    trackingId = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    userId = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    accessToken = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> {
                    zoneId = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000080.inv()
                }
                8 -> {
                    contentId = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    contentType = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000200.inv()
                }
                10 -> {
                    templates = this.nullableListOfStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000400.inv()
                }
                11 -> {
                    contentAccessCategory = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00000800.inv()
                }
                12 -> {
                    contentAccessCategoryRule = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00001000.inv()
                }
                13 -> {
                    userAccessCategory = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00002000.inv()
                }
                14 -> {
                    userAccessCategoryRule = this.nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0x00004000.inv()
                }
            }
        }
        reader.endObject()
        // 0xffff8001 has bits 1 through 14 clear, meaning all fourteen optional keys were read.
        // Example: if only templates is missing, bit 0x400 stays set, the mask is 0xffff8401 and
        // the reflective path is taken.
        if (mask0 == 0xffff8001.toInt()) {
            return AwsLog(
                message = message ?: throw Util.missingProperty("message", "message", reader),
                appVersion = appVersion,
                sdkVersion = sdkVersion,
                logLevel = logLevel,
                trackingId = trackingId,
                userId = userId,
                accessToken = accessToken,
                zoneId = zoneId,
                contentId = contentId,
                contentType = contentType,
                templates = templates,
                contentAccessCategory = contentAccessCategory,
                contentAccessCategoryRule = contentAccessCategoryRule,
                userAccessCategory = userAccessCategory,
                userAccessCategoryRule = userAccessCategoryRule
            )
        } else {
            // Parameter types must match the fifteen properties in declaration order, followed by
            // the int mask and the marker type that Kotlin adds to its default-argument
            // constructor; any change to AwsLog's constructor needs the same change here.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AwsLog> = this.constructorRef ?: AwsLog::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                    List::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Properties whose mask bit is still set get their defaults in place of the null
            // passed here; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                message ?: throw Util.missingProperty("message", "message", reader),
                appVersion,
                sdkVersion,
                logLevel,
                trackingId,
                userId,
                accessToken,
                zoneId,
                contentId,
                contentType,
                templates,
                contentAccessCategory,
                contentAccessCategoryRule,
                userAccessCategory,
                userAccessCategoryRule,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null AwsLog; the message points callers to nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AwsLog?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in a fixed order; whether null optional values appear as JSON null or
        // are dropped depends on the writer's serializeNulls setting.
        writer.name("message")
        this.stringAdapter.toJson(writer, value_.message)
        writer.name("appVersion")
        this.nullableStringAdapter.toJson(writer, value_.appVersion)
        writer.name("sdkVersion")
        this.nullableStringAdapter.toJson(writer, value_.sdkVersion)
        writer.name("logLevel")
        this.nullableStringAdapter.toJson(writer, value_.logLevel)
        writer.name("trackingId")
        this.nullableStringAdapter.toJson(writer, value_.trackingId)
        writer.name("userId")
        this.nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("accessToken")
        this.nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("zoneId")
        this.nullableStringAdapter.toJson(writer, value_.zoneId)
        writer.name("contentId")
        this.nullableStringAdapter.toJson(writer, value_.contentId)
        writer.name("contentType")
        this.nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("templates")
        this.nullableListOfStringAdapter.toJson(writer, value_.templates)
        writer.name("contentAccessCategory")
        this.nullableStringAdapter.toJson(writer, value_.contentAccessCategory)
        writer.name("contentAccessCategoryRule")
        this.nullableStringAdapter.toJson(writer, value_.contentAccessCategoryRule)
        writer.name("userAccessCategory")
        this.nullableStringAdapter.toJson(writer, value_.userAccessCategory)
        writer.name("userAccessCategoryRule")
        this.nullableStringAdapter.toJson(writer, value_.userAccessCategoryRule)
        writer.endObject()
    }
}
