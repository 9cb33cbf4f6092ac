/*
 * Converts the JSON body of a successful device-flow poll to DevicePollResponse.Success and back
 * with Moshi. fromJson walks the object once and matches each key against a fixed option table by
 * index. It keeps each token in a nullable local and builds the result only after endObject. A key
 * that is absent therefore fails with missingProperty, while a key present with a null value fails
 * with unexpectedNull. toJson writes the four tokens in a fixed order under the same snake_case
 * names, and one String adapter serves all four fields.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DevicePollResponse_SuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DevicePollResponse.Success>() {
    /**
     * Each name's position here is the branch number in fromJson's when, so reordering these names
     * means renumbering those branches to match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "access_token",
            "refresh_token",
            "userinfo_token",
            "id_token",
        )

    /**
     * One adapter is shared by all four token fields, because every one of them is a non-null
     * String.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "accessToken",
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"DevicePollResponse.Success"})"

    override fun fromJson(reader: JsonReader): DevicePollResponse.Success {
        reader.beginObject()

        // These stay null until their key is read, so a null after the loop means that key never
        // appeared in the object.
        var _accessToken: String? = null
        var _refreshToken: String? = null
        var _userinfoToken: String? = null
        var _idToken: String? = null

        while (reader.hasNext()) {
            // selectName gives the index into options, or -1 for a name outside it, so a key such
            // as "token_type" falls to the -1 branch.
            when (reader.selectName(options)) {
                0 -> {
                    _accessToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "accessToken",
                            "access_token",
                            reader,
                        )
                }

                1 -> {
                    _refreshToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "refreshToken",
                            "refresh_token",
                            reader,
                        )
                }

                2 -> {
                    _userinfoToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "userinfoToken",
                            "userinfo_token",
                            reader,
                        )
                }

                3 -> {
                    _idToken =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "idToken",
                            "id_token",
                            reader,
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value has to be skipped as well as the name, or the next selectName
                    // would try to read that value as a name.
                    reader.skipValue()
                }
            }
        }
        // The closing brace is consumed before validation, and all four tokens are required, so a
        // body that lacks id_token still parses to the end and then throws missingProperty.
        reader.endObject()
        return DevicePollResponse.Success(
            accessToken = _accessToken ?: throw Util.missingProperty(
                "accessToken",
                "access_token",
                reader,
            ),
            refreshToken = _refreshToken ?: throw Util.missingProperty(
                "refreshToken",
                "refresh_token",
                reader,
            ),
            userinfoToken =
                _userinfoToken ?: throw Util.missingProperty(
                    "userinfoToken",
                    "userinfo_token",
                    reader,
                ),
            idToken = _idToken ?: throw Util.missingProperty("idToken", "id_token", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DevicePollResponse.Success?,
    ) {
        // This adapter rejects null; callers that need null written must wrap it with nullSafe().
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
