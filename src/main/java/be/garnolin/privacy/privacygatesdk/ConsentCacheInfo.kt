/*
 * Snapshot of cached consent; isExpired is computed once at construction, and a null expiration
 * never counts as expired.
 */
package be.garnolin.privacy.privacygatesdk

import java.util.Calendar
import java.util.Date

internal class ConsentCacheInfo(
    val hasValidConsent: Boolean,
    expirationDate: Date?,
    val isAuthenticated: Boolean
) {
    val isExpired: Boolean = if (expirationDate == null) {
        false
    } else {
        expirationDate.before(Calendar.getInstance().time)
    }
}
