/*
 * Reads and writes TokenRefreshErrorResponse as a JSON object with a single required "error"
 * string. fromJson scans every key, keeps only "error" and skips the rest. It throws if "error" is
 * null or absent. toJson writes just that one key.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TokenRefreshErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TokenRefreshErrorResponse>() {
  /**
   * Index 0 in this table is "error"; every other name comes back as -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("TokenRefreshErrorResponse").append(')') }

  override fun fromJson(reader: JsonReader): TokenRefreshErrorResponse {
    var error: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails here, before the object has been fully read.
            error = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("error", "error", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value keeps the reader positioned at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body without "error", such as {}, throws missingProperty here.
    return TokenRefreshErrorResponse(
        error = error ?: throw Util.missingProperty("error", "error", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TokenRefreshErrorResponse?) {
    // The adapter rejects null values; callers must wrap it with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.endObject()
  }
}
