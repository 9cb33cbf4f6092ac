/*
 * Gson model of a popular-queries response; @Keep stops shrinkers renaming it.
 */
package com.dallania.module.network.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class PopularQueriesResponse(
  @SerializedName("popularQueries")
  val popularQueries: List<String>?
)
