/*
 * Converts a successful device-login start response between JSON and
 * StartDeviceLoginResponse.Success with Moshi. fromJson reads the object one key at a time,
 * matches each name against the options table by index, and hands string and int values to two
 * shared adapters. toJson writes the six properties back in a fixed order. All six fields are
 * required and non-null: an explicit JSON null fails at that key, a key that is absent fails once
 * the object is closed, and unknown keys are skipped.
 */
package net.pellatix.pipoidcsdk.client.oidc

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class StartDeviceLoginResponse_SuccessJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartDeviceLoginResponse.Success>() {
  /**
   * The position of each name here is the index that selectName returns and that the when branches
   * in fromJson match on (0 is verification_uri_complete through 5 is expires_in), so reordering
   * this list would assign values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("verification_uri_complete",
      "verification_uri", "user_code", "device_code", "interval", "expires_in")

  /**
   * This one adapter is reused for all four string fields, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "verificationUriComplete")

  /**
   * Shared by interval and expires_in.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "interval")

  /**
   * 54 is only the initial buffer capacity; the resulting text does not depend on it.
   */
  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("StartDeviceLoginResponse.Success").append(')') }

  override fun fromJson(reader: JsonReader): StartDeviceLoginResponse.Success {
    // Each local starts as null so that, after the loop, null can only mean that the key never
    // appeared.
    var verificationUriComplete: String? = null
    var verificationUri: String? = null
    var userCode: String? = null
    var deviceCode: String? = null
    var interval: Int? = null
    var expiresIn: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a known name in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
            // A key that is present but set to JSON null throws here straight away, instead of
            // surfacing later as a missing property.
            verificationUriComplete = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("verificationUriComplete", "verification_uri_complete",
                reader)
        }
        1 -> {
            verificationUri = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("verificationUri", "verification_uri", reader)
        }
        2 -> {
            userCode = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("userCode", "user_code", reader)
        }
        3 -> {
            deviceCode = stringAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("deviceCode", "device_code", reader)
        }
        4 -> {
            interval = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("interval", "interval", reader)
        }
        5 -> {
            expiresIn = intAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("expiresIn", "expires_in", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the next hasNext/selectName would land on this
          // value instead of the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value wins: {"interval":5,"interval":10} gives interval
    // 10.
    return StartDeviceLoginResponse.Success(
        verificationUriComplete = verificationUriComplete ?: throw Util.missingProperty(
            "verificationUriComplete", "verification_uri_complete", reader),
        verificationUri = verificationUri ?: throw Util.missingProperty("verificationUri",
            "verification_uri", reader),
        userCode = userCode ?: throw Util.missingProperty("userCode", "user_code", reader),
        deviceCode = deviceCode ?: throw Util.missingProperty("deviceCode", "device_code", reader),
        interval = interval ?: throw Util.missingProperty("interval", "interval", reader),
        expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expires_in", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: StartDeviceLoginResponse.Success?) {
    // Nullable values must go through nullSafe(), because this adapter rejects null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("verification_uri_complete")
    stringAdapter.toJson(writer, value_.verificationUriComplete)
    writer.name("verification_uri")
    stringAdapter.toJson(writer, value_.verificationUri)
    writer.name("user_code")
    stringAdapter.toJson(writer, value_.userCode)
    writer.name("device_code")
    stringAdapter.toJson(writer, value_.deviceCode)
    writer.name("interval")
    intAdapter.toJson(writer, value_.interval)
    writer.name("expires_in")
    intAdapter.toJson(writer, value_.expiresIn)
    writer.endObject()
  }
}
