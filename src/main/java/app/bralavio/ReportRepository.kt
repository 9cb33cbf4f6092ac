/*
 * observe returns a Flow of upload states for the given report.
 */
package app.bralavio

import com.pritefen.bralavio.UploadState
import kotlinx.coroutines.flow.Flow

/** Sends a news report and follows its upload. */
interface ReportRepository {
    fun observe(newReport: NewsReportRequest): Flow<UploadState>
}
