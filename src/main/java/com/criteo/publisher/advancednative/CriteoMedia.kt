/*
 * Holds the image URL of a native ad in a Moshi-serialized data class, mapped to the JSON key
 * imageUrl.
 */
package com.criteo.publisher.advancednative

import androidx.annotation.Keep
import com.criteo.publisher.annotation.Internal
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.net.URL

@Keep
@JsonClass(generateAdapter = true)
data class CriteoMedia(
    @field:Internal(value = "AdMob Adapter")
    @Json(name = "imageUrl")
    val imageUrl: URL
) {
    companion object {
        /**
         * JvmStatic lets Java callers write CriteoMedia.create(url) without going through
         * Companion.
         */
        @JvmStatic
        fun create(imageUrl: URL) = CriteoMedia(imageUrl)
    }
}
