/*
 * Posts the record that the privacy gate's page would save straight to the consent API, so a test
 * starts with stored consent. The call blocks, and the test fails unless the answer is a 2xx.
 */
package start

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.pritefen.extension.getOrCreateInstallId
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue

/**
 * The consent the privacy gate's page would have saved for [authId] (this install's by default): its
 * [purposes] and the custom (ad) [permissions].
 */
fun storeConsent(
    permissions: String,
    purposes: String = "analytics|marketing",
    authId: String = ApplicationProvider.getApplicationContext<Application>().getOrCreateInstallId(),
) {
    // Example: the default "analytics|marketing" gives analytics and marketing true and
    // socialMedia false in the tracking consents, and "TC-analytics|marketing" as both TC strings.
    val chosen = purposes.split("|")
    val storage = JSONObject(mapOf(
        "IABTCF_TCString" to "TC-$purposes",
        "dpg-pg-backend-tc-string" to "TC-$purposes",
        "dpg-pg-backend-dpg-consent-string" to purposes,
        "dpg-pg-backend-custom-permissions" to permissions,
        "dpg-pg-backend-tracking-consents" to JSONObject(listOf("analytics", "marketing", "socialMedia").associateWith { it in chosen }).toString(),
    ))
    val body = JSONObject(mapOf("authId" to authId, "integratorId" to "www.news-site.example", "mobileSdkStorageData" to storage))
    val request = Request.Builder().url("https://consent-api.example/api/consent").post(body.toString().toRequestBody())
        .header("Content-Type", "application/json").build()
    // execute blocks until the answer arrives, and use closes the answer after the assertion.
    OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
}
