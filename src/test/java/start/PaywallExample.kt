/*
 * Chains the paywall SDK's three listing calls, each using the first id of the answer before it,
 * and prints every answer. Both delegates put what arrives, a list of ids or an error text, on one
 * queue that next polls while it runs the main looper. Each call is made only after the previous
 * answer has been taken, which keeps every answer matched to its call.
 */
package start

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The paywall SDK's zone and template listing (see README), an example run rather than a test: lists
 * the zones of an API key (-Dpaywall.apiKey), the templates of the first zone and that zone's first
 * template, and prints what the paywall service answers.
 */
@RunWith(AppTestRunner::class)
class PaywallExample {
    private val answers = LinkedBlockingQueue<Any>()
    private val ids = object : GetIdsDelegate {
        override fun error(sdkErrorType: SdkErrorType, errorMessage: String) { answers.add("$sdkErrorType: $errorMessage") }
        override fun success(idsResponse: IdsResponse) { answers.add(idsResponse.ids.toList()) }
    }
    private val template = object : ResolveDelegate {
        override fun error(sdkErrorType: SdkErrorType, error: Exception) { answers.add("$sdkErrorType: ${error.message}") }
        override fun success(resolveResponse: ResolveResponse) { answers.add(resolveResponse.payWalls.map { it.id }) }
    }

    @Test
    fun listZonesAndTemplates() {
        val apiKey = System.getProperty("paywall.apiKey", "DEFAULT_TENANT_KEY_PLACEHOLDER")
        val baseUrl = System.getProperty("paywall.baseUrl", "https://temptationmobileservice.api.mediagroup.example")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val temptation = Temptation.getInstance(TemptationInitBundle(app, baseUrl, _apiKey = apiKey))

        temptation.getAllZoneIds(ids, apiKey)
        // An error text or "no answer" is not a List, and an empty list has no first id; either
        // way the run ends quietly after printing it.
        val zone = (print("zones", next()) as? List<*>)?.firstOrNull()?.toString() ?: return
        temptation.getZoneTemplateIds(ids, zone, apiKey)
        val templateId = (print("templates of $zone", next()) as? List<*>)?.firstOrNull()?.toString() ?: return
        temptation.getTemplateById(template, zone, apiKey, templateId)
        print("template $templateId", next())
    }

    /** The next answer of the SDK, running the main looper while it works. */
    private fun next(): Any {
        // 500 rounds of a 20 ms poll wait about 10 s of real time, then give the "no answer" text
        // instead of throwing.
        repeat(500) {
            // Runs what is due on the main looper before each poll, so callbacks posted there can
            // be delivered.
            shadowOf(Looper.getMainLooper()).idle()
            answers.poll(20, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return "no answer"
    }

    /**
     * Returns the answer unchanged, so one expression can both print it and pass it on.
     */
    private fun print(what: String, answer: Any): Any = answer.also { println("$what: $it") }
}
