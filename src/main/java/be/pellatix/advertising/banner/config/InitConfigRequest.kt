/*
 * Serializable payload of SDK, app, OS and device details plus a fraction, with Poko-generated
 * equality.
 */
package be.pellatix.advertising.banner.config

import dev.drewhamilton.poko.Poko
import kotlinx.serialization.Serializable

@Poko @Serializable
internal class InitConfigRequest(
    val sdkVersion: String,
    val appVersion: String,
    val osVersion: String,
    val os: String,
    val deviceType: String,
    val deviceModel: String,
    val fraction: Double,
)
