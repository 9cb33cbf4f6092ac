package start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pritefen.extension.getOrCreateInstallId
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue

/** The consent the privacy gate's page would have saved for this install, with these ad permissions. */
fun storeConsent(permissions: String) {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val storage = JSONObject(mapOf(
        "IABTCF_TCString" to "TC-ads",
        "dpg-pg-backend-tc-string" to "TC-ads",
        "dpg-pg-backend-dpg-consent-string" to "analytics|marketing",
        "dpg-pg-backend-custom-permissions" to permissions,
    ))
    val body = JSONObject(mapOf("authId" to context.getOrCreateInstallId(), "integratorId" to "www.news-site.example", "mobileSdkStorageData" to storage))
    val request = Request.Builder().url("https://consent-api.example/api/consent").post(body.toString().toRequestBody())
        .header("Content-Type", "application/json").build()
    OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
}
