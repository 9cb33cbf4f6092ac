/*
 * Three data-to-publisher options, serialized as the strings "0" to "2" that mirror each value
 * field.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DSADataToPub(val value: Int) {
    @SerialName("0")
    DO_NOT_SEND(0),
    @SerialName("1")
    OPTIONAL(1),
    @SerialName("2")
    SEND_TRANSPARENCY_DATA(2),
}
