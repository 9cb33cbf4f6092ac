/*
 * Reads and writes GetAccountInfoResponse as a JSON object with a single required "email" string.
 * fromJson walks every key, keeps "email", skips unknown keys, and throws if the email is null or
 * missing. toJson emits only "email".
 */
package net.pellatix.pipoidcsdk.client.ooas

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetAccountInfoResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetAccountInfoResponse>() {
  /**
   * selectName returns 0 for "email" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetAccountInfoResponse").append(')') }

  override fun fromJson(reader: JsonReader): GetAccountInfoResponse {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A JSON null email throws immediately.
            email = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("email", "email", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unknown value has to be consumed so the loop can reach the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"name":"x"} with no email fails here with missingProperty.
    return GetAccountInfoResponse(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetAccountInfoResponse?) {
    // Null input is rejected here; wrap the adapter with nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
