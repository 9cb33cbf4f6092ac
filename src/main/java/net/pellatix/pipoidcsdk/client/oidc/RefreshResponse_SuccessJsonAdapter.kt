/*
 * Converts RefreshResponse.Success to and from a JSON object whose keys are access_token,
 * userinfo_token and refresh_token. fromJson collects the three strings in a single pass over the
 * object and builds the data class only after the whole object is read. toJson writes the same
 * keys back in a fixed order.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RefreshResponse_SuccessJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RefreshResponse.Success>() {
  /**
   * The index each name has here is the number selectName returns, so this order must match the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token",
      "userinfo_token", "refresh_token")

  /**
   * A single String adapter reads and writes all three fields.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("RefreshResponse.Success").append(')') }

  public override fun fromJson(reader: JsonReader): RefreshResponse.Success {
    var accessToken: String? = null
    var userinfoToken: String? = null
    var refreshToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a known key throws at once rather than leaving the field unset, and a
        // repeated key keeps its last value.
        0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
        1 -> userinfoToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userinfoToken", "userinfo_token", reader)
        2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the object throws here; for example
    // {"access_token":"a","refresh_token":"r"} fails on userinfo_token.
    return RefreshResponse.Success(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
        userinfoToken = userinfoToken ?: throw Util.missingProperty("userinfoToken", "userinfo_token", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: RefreshResponse.Success?) {
    // A null Success cannot be written directly, so callers must wrap this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value_.accessToken)
    writer.name("userinfo_token")
    stringAdapter.toJson(writer, value_.userinfoToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value_.refreshToken)
    writer.endObject()
  }
}
