/*
 * Carries the NoSessionReason as a CheckSsoResult when no session results.
 */
package net.pellatix.pipoidcsdk.client

data class NoSessionsDetected(val reason: NoSessionReason) : CheckSsoResult
