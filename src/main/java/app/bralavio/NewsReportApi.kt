/*
 * A Retrofit endpoint that posts all parts to the relative news-report path. Because it returns a
 * Response, HTTP error codes arrive as a value rather than as an exception.
 */
package app.bralavio

import com.pritefen.bralavio.NewsReportResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The news report ("tip") backend: the report's text fields and media as one multipart upload.
 */
interface NewsReportApi {
    @Multipart
    @POST("news-report")
    suspend fun upload(@Part parts: List<MultipartBody.Part>): Response<NewsReportResponse>
}
