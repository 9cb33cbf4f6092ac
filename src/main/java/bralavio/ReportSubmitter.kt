/*
 * Builds one multipart request from the report's fields and files and turns every outcome, whether
 * an HTTP failure or a thrown exception, into a Result2.
 */
package bralavio

import app.bralavio.NewsReportRequest
import app.network.api.NetworkApi
import app.recommendation.Result2
import java.io.File
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Uploads a news report with its compressed media to the news report backend; the outcome is
 * [Result2.Success] with the backend's [com.pritefen.bralavio.NewsReportResponse] or
 * [Result2.Error].
 */
class ReportSubmitter {

    suspend fun submitReport(report: NewsReportRequest, files: List<File>?): Result2 = try {
        // Null fields are left out rather than sent empty, so a report with only a description and
        // an email gives two parts.
        val fields = listOf(
            "description" to report.description, "name" to report.name, "email" to report.email,
            "phone" to report.phone, "location" to report.location,
        ).mapNotNull { (key, value) -> value?.let { MultipartBody.Part.createFormData(key, it) } }
        // All files share the part name "media", each with its own file name; null or an empty
        // list adds no parts.
        val media = files.orEmpty().map {
            MultipartBody.Part.createFormData("media", it.name, it.asRequestBody("image/jpeg".toMediaType()))
        }
        val response = NetworkApi.getNewsReportService().upload(fields + media)
        val body = response.body()
        // A success status with no body also counts as a failure and is reported with its status
        // code.
        if (response.isSuccessful && body != null) {
            Result2.Success(body)
        } else {
            Result2.Error(IOException("news report upload failed: HTTP ${response.code()}"))
        }
    } catch (e: Exception) {
        Result2.Error(e)
    }
}
