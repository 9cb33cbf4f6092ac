/*
 * Gson-mapped weather summary made of six required strings. SerializedName binds each one to a
 * same-named JSON key, so renaming a property keeps its key.
 */
package com.zenvafen.core.model.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class WeatherWidget(
    @SerializedName("type") val type: String,
    @SerializedName("temperature") val temperature: String,
    @SerializedName("minimum") val minimum: String,
    @SerializedName("maximum") val maximum: String,
    @SerializedName("icon") val icon: String,
    @SerializedName("location") val location: String,
)
