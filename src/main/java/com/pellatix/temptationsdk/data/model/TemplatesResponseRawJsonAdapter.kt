/*
 * Converts TemplatesResponseRaw to and from JSON with Moshi, using one delegate adapter per field
 * type, each built once from the Moshi instance in the constructor. fromJson accepts the names in
 * any order, matching each by its position in options, and skips unknown names. It then requires
 * all four fields once the object closes. toJson writes the four fields in a fixed order and
 * refuses a null value.
 */
package com.pellatix.temptationsdk.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class TemplatesResponseRawJsonAdapter(moshi: Moshi) : JsonAdapter<TemplatesResponseRaw>() {
  /**
   * The position of each name here is the index that selectName returns, and fromJson's when
   * branches 0 to 3 depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reduced", "tracking", "templates",
      "auth")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "reduced")

  private val trackingAdapter: JsonAdapter<Tracking> = moshi.adapter<Tracking>(Tracking::class.java,
      emptySet(), "tracking")

  /**
   * Types.arrayOf describes an array-of-Template type, so Moshi supplies an adapter that reads a
   * JSON list into Array<Template>.
   */
  private val arrayOfTemplateAdapter: JsonAdapter<Array<Template>> =
      moshi.adapter<Array<Template>>(Types.arrayOf(Template::class.java), emptySet(), "templates")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "auth")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("TemplatesResponseRaw")
      append(')')
    }

  override fun fromJson(reader: JsonReader): TemplatesResponseRaw {
    // A null local means the name has not been seen yet. If a name appears twice, the later value
    // overwrites the earlier one.
    var reduced: Boolean? = null
    var tracking: Tracking? = null
    var templates: Array<Template>? = null
    var auth: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
        // Returns the index of the matching entry in options, or -1 when the name is not listed.
        val index = reader.selectName(options)
        when (index) {
          0 -> {
            // An explicit JSON null throws here at once, rather than being treated later as a
            // missing property.
            reduced = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reduced",
                "reduced", reader)
          }
          1 -> {
            tracking = trackingAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tracking",
                "tracking", reader)
          }
          2 -> {
            templates = arrayOfTemplateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "templates", "templates", reader)
          }
          3 -> {
            auth = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("auth", "auth",
                reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
    }
    reader.endObject()
    // Any field whose name never appeared causes a throw. For example,
    // {"reduced":true,"tracking":{},"templates":[]} fails with missingProperty for auth.
    return TemplatesResponseRaw(
        reduced = reduced ?: throw Util.missingProperty("reduced", "reduced", reader),
        tracking = tracking ?: throw Util.missingProperty("tracking", "tracking", reader),
        templates = templates ?: throw Util.missingProperty("templates", "templates", reader),
        auth = auth ?: throw Util.missingProperty("auth", "auth", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TemplatesResponseRaw?) {
    // A nullable value must go through an adapter wrapped with nullSafe(), which writes null
    // itself.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reduced")
    booleanAdapter.toJson(writer, value_.reduced)
    writer.name("tracking")
    trackingAdapter.toJson(writer, value_.tracking)
    writer.name("templates")
    arrayOfTemplateAdapter.toJson(writer, value_.templates)
    writer.name("auth")
    stringAdapter.toJson(writer, value_.auth)
    writer.endObject()
  }
}
