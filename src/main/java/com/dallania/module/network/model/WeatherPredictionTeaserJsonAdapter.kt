/*
 * Reads and writes WeatherPredictionTeaser as a JSON object with the keys clickout and days.
 * Unknown keys are skipped, and a missing or null key leaves its property null.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Day
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class WeatherPredictionTeaserJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeatherPredictionTeaser>() {
  /**
   * In fromJson's when, index 0 feeds clickout and index 1 feeds days.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clickout", "days")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clickout")

  /**
   * Reads the days array one element at a time with the Day adapter from the same Moshi instance.
   */
  private val nullableListOfDayAdapter: JsonAdapter<List<Day>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Day::class.java), emptySet(), "days")

  override fun fromJson(reader: JsonReader): WeatherPredictionTeaser {
    var clickout: String? = null
    var days: List<Day>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> clickout = nullableStringAdapter.fromJson(reader)
        1 -> days = nullableListOfDayAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeatherPredictionTeaser(clickout = clickout, days = days)
  }

  /**
   * Writes both keys, even when their values are null, in the same order fromJson reads them. A
   * null value itself throws.
   */
  override fun toJson(writer: JsonWriter, value: WeatherPredictionTeaser?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("clickout")
    nullableStringAdapter.toJson(writer, value.clickout)
    writer.name("days")
    nullableListOfDayAdapter.toJson(writer, value.days)
    writer.endObject()
  }

  /**
   * Capacity 45 is the 21-character prefix, 23 characters for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("WeatherPredictionTeaser").append(')') }
}
