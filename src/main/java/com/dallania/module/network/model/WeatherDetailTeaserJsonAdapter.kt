/*
 * Maps WeatherDetailTeaser to and from a JSON object with twenty keys, using three delegate
 * adapters: one for strings, one for boxed booleans and one for DayPart lists. fromJson collects
 * each value into a local and builds the object in one constructor call. Because no property has a
 * default, absent keys stay null and no presence mask is kept. toJson writes every key in the
 * order of options.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.DayPart
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class WeatherDetailTeaserJsonAdapter(moshi: Moshi) :
    JsonAdapter<WeatherDetailTeaser>() {
  /**
   * selectName returns the position of a key in this list, and fromJson's when branches rely on
   * it: 0 is clickout, 7 is warning and 19 is dayparts. Reordering the list means renumbering
   * those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("clickout",
      "validDateTime", "temperature", "minimum", "maximum", "icon", "location", "warning", "color",
      "description", "forecast", "sunRise", "sunSet", "precipitationChance", "precipitation",
      "windDirection", "windSpeed", "windGust", "humidity", "dayparts")

  /**
   * This adapter is shared by all eighteen string-typed properties, not only clickout.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "clickout")

  /**
   * javaObjectType asks for java.lang.Boolean rather than the primitive boolean, so the adapter
   * can carry a JSON null into warning.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "warning")

  /**
   * Built from the parameterized type List<DayPart>, so the DayPart adapter handles each element.
   */
  private val nullableListOfDayPartAdapter: JsonAdapter<List<DayPart>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DayPart::class.java), emptySet(),
      "dayparts")

  /**
   * An explicit JSON null and a missing key both end up as null here, so callers cannot tell them
   * apart.
   */
  override fun fromJson(reader: JsonReader): WeatherDetailTeaser {
    var clickout: String? = null
    var validDateTime: String? = null
    var temperature: String? = null
    var minimum: String? = null
    var maximum: String? = null
    var icon: String? = null
    var location: String? = null
    var warning: Boolean? = null
    var color: String? = null
    var description: String? = null
    var forecast: String? = null
    var sunRise: String? = null
    var sunSet: String? = null
    var precipitationChance: String? = null
    var precipitation: String? = null
    var windDirection: String? = null
    var windSpeed: String? = null
    var windGust: String? = null
    var humidity: String? = null
    var dayparts: List<DayPart>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> clickout = nullableStringAdapter.fromJson(reader)
        1 -> validDateTime = nullableStringAdapter.fromJson(reader)
        2 -> temperature = nullableStringAdapter.fromJson(reader)
        3 -> minimum = nullableStringAdapter.fromJson(reader)
        4 -> maximum = nullableStringAdapter.fromJson(reader)
        5 -> icon = nullableStringAdapter.fromJson(reader)
        6 -> location = nullableStringAdapter.fromJson(reader)
        // warning is the only key read as a boolean; every other scalar arrives as a string.
        7 -> warning = nullableBooleanAdapter.fromJson(reader)
        8 -> color = nullableStringAdapter.fromJson(reader)
        9 -> description = nullableStringAdapter.fromJson(reader)
        10 -> forecast = nullableStringAdapter.fromJson(reader)
        11 -> sunRise = nullableStringAdapter.fromJson(reader)
        12 -> sunSet = nullableStringAdapter.fromJson(reader)
        13 -> precipitationChance = nullableStringAdapter.fromJson(reader)
        14 -> precipitation = nullableStringAdapter.fromJson(reader)
        15 -> windDirection = nullableStringAdapter.fromJson(reader)
        16 -> windSpeed = nullableStringAdapter.fromJson(reader)
        17 -> windGust = nullableStringAdapter.fromJson(reader)
        18 -> humidity = nullableStringAdapter.fromJson(reader)
        19 -> dayparts = nullableListOfDayPartAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, so the reader is positioned after this object for whatever reads
    // next.
    reader.endObject()
    // Named arguments bind each value by name, so a change in the constructor's parameter order
    // cannot swap two same-typed fields.
    return WeatherDetailTeaser(
      clickout = clickout,
      validDateTime = validDateTime,
      temperature = temperature,
      minimum = minimum,
      maximum = maximum,
      icon = icon,
      location = location,
      warning = warning,
      color = color,
      description = description,
      forecast = forecast,
      sunRise = sunRise,
      sunSet = sunSet,
      precipitationChance = precipitationChance,
      precipitation = precipitation,
      windDirection = windDirection,
      windSpeed = windSpeed,
      windGust = windGust,
      humidity = humidity,
      dayparts = dayparts
    )
  }

  override fun toJson(writer: JsonWriter, value: WeatherDetailTeaser?) {
    if (value == null) {
      // Only non-null values are accepted. A nullSafe() wrapper writes JSON null itself instead of
      // calling this method.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are still passed to their adapters; whether their names appear in the output
    // depends on the writer's null handling.
    writer.beginObject()
    writer.name("clickout")
    nullableStringAdapter.toJson(writer, value.clickout)
    writer.name("validDateTime")
    nullableStringAdapter.toJson(writer, value.validDateTime)
    writer.name("temperature")
    nullableStringAdapter.toJson(writer, value.temperature)
    writer.name("minimum")
    nullableStringAdapter.toJson(writer, value.minimum)
    writer.name("maximum")
    nullableStringAdapter.toJson(writer, value.maximum)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value.icon)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value.location)
    writer.name("warning")
    nullableBooleanAdapter.toJson(writer, value.warning)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value.color)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("forecast")
    nullableStringAdapter.toJson(writer, value.forecast)
    writer.name("sunRise")
    nullableStringAdapter.toJson(writer, value.sunRise)
    writer.name("sunSet")
    nullableStringAdapter.toJson(writer, value.sunSet)
    writer.name("precipitationChance")
    nullableStringAdapter.toJson(writer, value.precipitationChance)
    writer.name("precipitation")
    nullableStringAdapter.toJson(writer, value.precipitation)
    writer.name("windDirection")
    nullableStringAdapter.toJson(writer, value.windDirection)
    writer.name("windSpeed")
    nullableStringAdapter.toJson(writer, value.windSpeed)
    writer.name("windGust")
    nullableStringAdapter.toJson(writer, value.windGust)
    writer.name("humidity")
    nullableStringAdapter.toJson(writer, value.humidity)
    writer.name("dayparts")
    nullableListOfDayPartAdapter.toJson(writer, value.dayparts)
    writer.endObject()
  }

  /**
   * Capacity 41 is the 21-character prefix, 19 characters for the class name and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("WeatherDetailTeaser").append(')') }
}
