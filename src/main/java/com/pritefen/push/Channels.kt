/*
 * Parcelable Gson model for one push channel category, with its consent question id and an
 * optional image and description.
 */
package com.pritefen.push

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Channels(
    @SerializedName("categoryId")
    val categoryId: String,
    @SerializedName("categoryName")
    val categoryName: String,
    @SerializedName("consentQuestionId")
    val consentQuestionId: String,
    @SerializedName("defaultSubscribed")
    var subscriptionState: Boolean,
    @SerializedName("image")
    var image: String?,
    @SerializedName("description")
    var description: String?
) : Parcelable
