/*
 * Publisher render modes, serialized as the strings "0" to "2" matching each value.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DSAPubRender(val value: Int) {
    @SerialName("0")
    NO_RENDER(0),
    @SerialName("1")
    RENDER_DEPENDING_AD_RENDER(1),
    @SerialName("2")
    RENDER(2);

    companion object {
        /**
         * Linear search over values(); an unmatched integer such as 3 yields null.
         */
        fun fromValue(value: Int): DSAPubRender? {
            return DSAPubRender.values().find { it.value == value }
        }
    }
}
