/*
 * Carries the verification URIs and user code shown during device login.
 */
package net.pellatix.pipoidcsdk.service.oidc

public data class DeviceLoginScreenInfo(
    val verificationUriComplete: String,
    val verificationUri: String,
    val userCode: String,
)
