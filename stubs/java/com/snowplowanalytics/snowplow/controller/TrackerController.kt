// Stand-in for the Snowplow Android tracker 6.x API (com.snowplowanalytics:snowplow-android-tracker),
// which Maven Central does not serve (only 1.x, another API): just the members the app calls.
package com.snowplowanalytics.snowplow.controller

import android.util.Base64
import android.util.Log
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.AbstractSelfDescribing
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import java.io.IOException
import java.util.UUID
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns each tracked event into a tracker-protocol payload and POSTs it, in the order tracked, to
 * the collector's /com.snowplowanalytics.snowplow/tp2 path on a thread of its own.
 */
class TrackerController internal constructor(
    val namespace: String,
    private val network: NetworkConfiguration,
    private val config: TrackerConfiguration,
) {
    var appId: String = config.appId

    fun track(event: Event) {
        val payload = JSONObject()
            .put("e", if (event is Structured) "se" else "ue")
            .put("eid", UUID.randomUUID().toString())
            .put("dtm", System.currentTimeMillis().toString())
            .put("p", "mob")
            .put("tna", namespace)
            .put("aid", appId)
        when (event) {
            is Structured -> payload.put("se_ca", event.category).put("se_ac", event.action)
                .putOpt("se_la", event.label).putOpt("se_pr", event.property).putOpt("se_va", event.value?.toString())
            is AbstractSelfDescribing -> encode(payload, "ue_px", "ue_pr",
                SelfDescribingJson(UNSTRUCT_EVENT_SCHEMA, SelfDescribingJson(event.schema, event.dataPayload)).toJson())
        }
        if (event.contexts.isNotEmpty()) {
            encode(payload, "cx", "co",
                JSONObject().put("schema", CONTEXTS_SCHEMA).put("data", JSONArray(event.contexts.map { it.toJson() })))
        }
        val body = JSONObject().put("schema", PAYLOAD_DATA_SCHEMA).put("data", JSONArray().put(payload))
        // Each event goes out alone at once; Snowplow's emitter first stores events, can batch
        // several into one payload_data body, and adds the sent time.
        emitter.execute { send(body) }
    }

    private fun encode(payload: JSONObject, base64Key: String, plainKey: String, json: JSONObject) {
        if (config.base64encoding) {
            val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            payload.put(base64Key, Base64.encodeToString(json.toString().toByteArray(), flags))
        } else {
            payload.put(plainKey, json.toString())
        }
    }

    private fun send(body: JSONObject) {
        val request = Request.Builder()
            .url(network.endpoint + "/com.snowplowanalytics.snowplow/tp2")
            .post(body.toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        // Whether the request fails or the collector answers with an error, the event is only
        // logged and lost; Snowplow keeps failed events stored to retry them, except for codes it
        // counts as not retryable.
        try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) Log.w(TAG, "Collector answered ${response.code}")
            }
        } catch (e: IOException) {
            Log.w(TAG, "Event not sent: ${e.message}")
        }
    }

    private companion object {
        const val TAG = "Snowplow"
        const val PAYLOAD_DATA_SCHEMA = "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4"
        const val UNSTRUCT_EVENT_SCHEMA = "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0"
        const val CONTEXTS_SCHEMA = "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1"
        val client = OkHttpClient()
        val emitter = Executors.newSingleThreadExecutor { Thread(it, "snowplow-emitter").apply { isDaemon = true } }
    }
}
