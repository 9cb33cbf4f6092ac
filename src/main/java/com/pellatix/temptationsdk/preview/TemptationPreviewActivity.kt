package com.pellatix.temptationsdk.preview

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.ActionType
import com.pellatix.temptationsdk.data.model.IdsResponse
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.LogDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate

/**
 * Template preview, opened by temptation://preview?baseUrl=<paywall service>&apiKey=<key>: lists the
 * zones of the API key, then the templates of the zone picked, and shows the template picked the way
 * the app shows it. The SDK's log lines (bound through [LogDelegate]) are listed under it.
 */
class TemptationPreviewActivity : Activity(), GetIdsDelegate, ResolveDelegate, LogDelegate {
    private lateinit var temptation: Temptation
    private lateinit var apiKey: String
    private var zoneId: String? = null
    internal lateinit var list: LinearLayout
    internal lateinit var preview: FrameLayout
    internal lateinit var logView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        apiKey = uri?.getQueryParameter("apiKey").orEmpty()
        list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        preview = FrameLayout(this)
        logView = TextView(this)
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(list)
            addView(preview)
            addView(logView)
        }
        setContentView(ScrollView(this).apply { addView(content) })
        runCatching {
            Temptation.getInstance(TemptationInitBundle(application, uri?.getQueryParameter("baseUrl"), _apiKey = apiKey))
        }.onSuccess {
            temptation = it
            // Bound once the instance exists: building it replaces the logger and drops its delegate.
            Temptation.bindLogDelegate(this)
            it.getAllZoneIds(this, apiKey)
        }.onFailure { log(TAG, "${SdkErrorType.CONFIGURATION_ERROR}: ${it.message}", Log.ERROR) }
    }

    override fun onDestroy() {
        Temptation.unbindLogDelegate()
        super.onDestroy()
    }

    /** The zones of the key first; once a zone is picked, its templates. */
    override fun success(idsResponse: IdsResponse) {
        list.removeAllViews()
        val zone = zoneId
        idsResponse.ids.forEach { id ->
            list.addView(Button(this).apply {
                text = id
                setOnClickListener {
                    if (zone == null) {
                        zoneId = id
                        temptation.getZoneTemplateIds(this@TemptationPreviewActivity, id, apiKey)
                    } else {
                        temptation.getTemplateById(this@TemptationPreviewActivity, zone, apiKey, id)
                    }
                }
            })
        }
    }

    override fun error(sdkErrorType: SdkErrorType, errorMessage: String) = log(TAG, "$sdkErrorType: $errorMessage", Log.ERROR)

    override fun success(resolveResponse: ResolveResponse) {
        preview.removeAllViews()
        resolveResponse.payWalls.firstOrNull()?.let { payWall ->
            payWall.view.actionDelegate = object : ActionDelegate {
                override fun onActionEvent(action: Action) {
                    log(TAG, "action ${action.type} on ${payWall.id}", Log.INFO)
                    if (action.type == ActionType.dismiss) preview.removeAllViews()
                }
            }
            preview.addView(payWall.view)
        }
    }

    override fun error(sdkErrorType: SdkErrorType, error: Exception) = log(TAG, "$sdkErrorType: ${error.message}", Log.ERROR)

    override fun log(tag: String, log: String, logDogLevel: Int) {
        logView.post { logView.append("$tag: $log\n") }
    }

    override fun breadCrumb(message: String) {
        logView.post { logView.append("$message\n") }
    }

    private companion object {
        const val TAG = "TemptationPreview"
    }
}
