/*
 * Reads and writes CodeExchangeResponse.Success as a JSON object keyed by access_token,
 * refresh_token, userinfo_token and id_token. fromJson stores each matched key in a nullable
 * local, skips unknown keys, and builds Success only after the object closes. toJson writes the
 * four keys in a fixed order. A single String adapter from the given Moshi serves all four fields.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import net.pellatix.pipoidcsdk.client.oidc.CodeExchangeResponse.Success

class CodeExchangeResponse_SuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Success>() {
    /**
     * The position of each name sets the index 0 to 3 that selectName returns in fromJson, so
     * reordering these names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token",
        "refresh_token", "userinfo_token", "id_token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "accessToken")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("CodeExchangeResponse.Success").append(')') }

    override fun fromJson(reader: JsonReader): Success {
        var accessToken: String? = null
        var refreshToken: String? = null
        var userinfoToken: String? = null
        var idToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null throws at once, naming both the property
                // and its JSON key.
                0 -> accessToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("accessToken", "access_token", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("refreshToken", "refresh_token",
                                reader)
                2 -> userinfoToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("userinfoToken", "userinfo_token",
                                reader)
                3 -> idToken = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("idToken", "id_token", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue also drops a nested object or array under the unknown key, so the
                    // next hasNext starts at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object leaves its local null, and missingProperty throws here. If
        // a key appears twice, the later value wins because it overwrites the local.
        return Success(
            accessToken = accessToken ?: throw Util.missingProperty("accessToken",
                    "access_token", reader),
            refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken",
                    "refresh_token", reader),
            userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken",
                    "userinfo_token", reader),
            idToken = idToken ?: throw Util.missingProperty("idToken", "id_token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Success?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("userinfo_token")
        stringAdapter.toJson(writer, value_.userinfoToken)
        writer.name("id_token")
        stringAdapter.toJson(writer, value_.idToken)
        writer.endObject()
    }
}
