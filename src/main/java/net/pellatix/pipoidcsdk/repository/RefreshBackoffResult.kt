package net.pellatix.pipoidcsdk.repository

import java.util.Date

//limit token refresh requests to one per backoff minute
internal sealed interface RefreshBackoffResult {
    data object RefreshAllowed : RefreshBackoffResult
    /**
     * Carries the time at which refreshing becomes allowed again.
     */
    data class RefreshBackoff(val expiry: Date) : RefreshBackoffResult
}
