/*
 * Startup task that fetches consent and then initializes ConsentManager2, both within one
 * two-second limit.
 */
package app.startup3

import android.content.Context
import app.consent3.ConsentManager2
import app.logging.AppLogger
import app.startup.StartupTask
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.withTimeout

class CrashReportingInitializer() : StartupTask {
    override suspend fun run(context: Context) {
        try {
            withTimeout(2000L) { // Sets max timeout to 2 seconds
                ConsentManager2.fetchConsent(context)
                ConsentManager2.initialize()
            }
        } catch(e: Exception) {
            // Any exception, including the timeout, is logged and sent to Crashlytics, not
            // rethrown, so startup continues.
            AppLogger.logError(e)
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(e)
        }
    }
}
