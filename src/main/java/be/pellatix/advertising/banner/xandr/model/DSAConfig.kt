/*
 * Serializable settings grouping the required value, a publisher render mode and transparency
 * entries.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class DSAConfig(
    val required: Int,
    val pubRender: DSAPubRender,
    val transparencyList: ArrayList<DSATransparency>,
    val dataToPub: DSADataToPub = DSADataToPub.SEND_TRANSPARENCY_DATA
)
