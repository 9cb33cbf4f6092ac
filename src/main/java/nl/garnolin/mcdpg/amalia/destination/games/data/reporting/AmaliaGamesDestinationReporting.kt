/*
 * Routes games reporting to the two backends. Events go to the BFF as one log map, exceptions go
 * to both Crashlytics and the BFF, and images go to the BFF with their log. The BFF use cases
 * merge in default log data before posting.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting

import android.graphics.Bitmap

import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportImageToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportMapToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.ReportThrowableToBffUsecase
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.crashlytics.ReportThrowableInCrashlyticsUsecase

internal class AmaliaGamesDestinationReporting(
    private val reportThrowableInCrashlyticsUsecase: ReportThrowableInCrashlyticsUsecase,
    private val reportThrowableToBffUsecase: ReportThrowableToBffUsecase,
    private val reportImageToBffUsecase: ReportImageToBffUsecase,
    private val reportMapToBffUsecase: ReportMapToBffUsecase
) {

    suspend fun reportEvent(eventName: String, log: Map<String, String> = emptyMap()) {
        // With map addition the right side wins, so an "event_name" key already in log is replaced
        // by eventName.
        reportMapToBffUsecase(log + mapOf("event_name" to eventName))
    }

    suspend fun reportException(throwable: Throwable, log: Map<String, String> = emptyMap()) {
        // Crashlytics is called first and does not suspend. If it throws, the BFF report is not
        // sent.
        reportThrowableInCrashlyticsUsecase(throwable, log)
        reportThrowableToBffUsecase(throwable, log)
    }

    suspend fun reportImage(tag: String, image: Bitmap, log: Map<String, String>) {
        reportImageToBffUsecase(tag, image, log)
    }
}
