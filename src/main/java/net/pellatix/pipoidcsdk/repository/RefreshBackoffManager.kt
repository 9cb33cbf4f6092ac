/*
 * Blocks token refreshes for one minute after setRefreshBackoff is called. The block lasts until
 * that time passes or clearRefreshBackoff resets the in-memory expiry.
 */
package net.pellatix.pipoidcsdk.repository

import java.util.Date

//limit token refresh requests to one per backoff minute
internal class RefreshBackoffManager {

    private var backoffExpiry: Long = 0L

    fun getRefreshBackoffStatus(currentTime: Long = System.currentTimeMillis()): RefreshBackoffResult {
        return if (currentTime < backoffExpiry) {
            RefreshBackoffResult.RefreshBackoff(Date(backoffExpiry))
        } else {
            RefreshBackoffResult.RefreshAllowed
        }
    }

    fun clearRefreshBackoff() {
        backoffExpiry = 0L
    }

    fun setRefreshBackoff(currentTime: Long = System.currentTimeMillis()): Date {
        // For example, set at 1000 ms gives an expiry of 61000. A status check at 60999 returns
        // RefreshBackoff, and one at 61000 returns RefreshAllowed.
        backoffExpiry = currentTime + 60000
        return Date(backoffExpiry)
    }
}
