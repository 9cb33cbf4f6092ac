package net.pellatix.pipoidcsdk.client

/**
 * Result of [net.pellatix.pipoidcsdk.PipOidc.checkSso]: [NoSessionsDetected] or [SessionsDetected].
 */
sealed interface CheckSsoResult
