/*
 * Hosts the news report screen. The static start entry launches it only when a remote-config flag
 * is on, and onCreate records a page view before setting Compose content. The content wraps the
 * screen in the app theme and passes it the activity-scoped view model, a repository and a file
 * manager built from the application context. Back clicks finish the activity.
 */
package com.pritefen.bralavio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.analytics2.Analytics2
import app.remoteconfig.RemoteConfigStore
import bralavio.NewsReportFileManager
import bralavio.BralaVioScreen
import brand.MaterialThemeCompose

class BralaVioActivity : InjectableBralaVioActivity() {

    companion object {
        fun start(context: Context) {
            // When the flag reads false, nothing is launched and the call returns without notice.
            val isEnabled = RemoteConfigStore.getBoolean("FEATURE_REPORT_NEWS_SCREEN", "disabled")
            if (isEnabled) {
                val intent = Intent(context, BralaVioActivity::class.java).apply {
                    // NEW_TASK lets callers start this from a non-activity context such as the
                    // application context.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Created lazily on first access and kept across configuration changes, unlike the objects
     * built inside setContent.
     */
    private val viewModel: BralaVioViewModel by viewModels()

    private fun trackScreenView() {
        Analytics2.trackPage(
            map = hashMapOf<String, Any?>(
                "page_type" to "other",
                "page_screen_name" to "report_news",
                "page_navpath" to "|BralaVio|",
                "page_category" to "report_news",
            ),
            context = applicationContext
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreenView()
        setContent {
            MaterialThemeCompose {
                val repository = NewsReportRepository(applicationContext)
                val fileManager = NewsReportFileManager(applicationContext)
                BralaVioScreen(
                    onBackClick = { finish() },
                    viewModel = viewModel,
                    repository = repository,
                    fileManager = fileManager,
                )
            }

        }
    }
}
