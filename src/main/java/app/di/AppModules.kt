/*
 * Wires up the SDK's objects. Each register function returns a Module whose bind blocks each build
 * one type, getting its collaborators through get(). Many of those lookups ask for types bound in
 * a different module in this file, such as AppInfo, HttpClient, the SQLite stores and the
 * CoroutineScope, so they rely on the other modules also being registered. Device and app details
 * are gathered by the private helpers further down, and the API module keeps a unique id in shared
 * preferences.
 */
package app.di

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import app.actions.ActionStore
import app.actions.SqliteActionStore
import app.analytics.EventStore
import app.analytics.EventTracker
import app.analytics.ReportBuilder
import app.analytics.Reporter
import app.analytics.SessionManager
import app.api.ApiClient
import app.api.ApiClientImpl
import app.api.ApiRepository
import app.api.ApiRepositoryImpl
import app.api.ApiService
import app.api.ApiServiceImpl
import app.core.AppDispatchers
import app.core.ResultStore
import app.dao.QueryDao
import app.dao.SqliteQueryDao
import app.database.DatabaseHelper
import app.defaultevents.DefaultEventModuleFactory
import app.feedback.DefaultFeedbackStore
import app.feedback.FeedbackStore
import app.feedbackservice.FeedbackRepository
import app.feedbackservice.FeedbackService
import app.forms.FormRepository
import app.forms.SqliteFormRepository
import app.http.DefaultHttpClient
import app.http.HttpClient
import app.http.ResponseParser
import app.http.Tracker
import app.jobs.JobQueue
import app.jobs.JobQueueImpl
import app.jobs.JobScheduler
import app.jobs.JobSchedulerImpl
import app.mapper.EventMapper
import app.metrics.MetricsSource
import app.network.RequestQueueFactory
import app.pipeline.EventPipeline
import app.registry.Clock
import app.registry.IdGenerator
import app.registry.MetricsRegistry
import app.reportsync.ReportSync
import app.reportsync.ReportSyncImpl
import app.reviews.ReviewStore
import app.reviews.SqliteReviewStore
import app.screenshot.ScreenshotCache
import app.screenshot.ScreenshotFile
import app.screenshot.ScreenshotManager
import app.screenshot.ScreenshotSender
import app.screenshot.ScreenshotUploader
import app.sdk.R
import app.sdk.SdkVersionProvider
import app.users.SqliteUserStore
import app.users.UserStore
import app.util.AppInfoUtils
import com.android.volley.RequestQueue
import com.squareup.moshi.Moshi
import com.usabilla.sdk.ubform.AppInfo
import com.usabilla.sdk.ubform.PlayStoreInfo
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * The default for playStoreInfo is evaluated when registerCoreModule is called, so the store id
 * and name are read once, before any binding block runs.
 */
fun registerCoreModule(
    context: Context,
    uniqueId: String?,
    httpClient: HttpClient? = null,
    playStoreInfo: PlayStoreInfo = getPlayStoreInfo(context)
): Module = module {
    bind<RequestQueue> {
        createRequestQueue(context)
    }
    bind<AppInfo> {
        getAppInfo(context, uniqueId)
    }
    bind<PlayStoreInfo> {
        playStoreInfo
    }
    bind<HttpClient> {
        // A caller-supplied httpClient takes precedence. Only when it is null is a
        // DefaultHttpClient built, from a resolved dependency and a new ResponseParser.
        httpClient ?: DefaultHttpClient(
            get(),
            ResponseParser()
        )
    }
    bind<Tracker> {
        Tracker()
    }
    bind<FeedbackStore> {
        DefaultFeedbackStore(
            sdkVersionProvider = object : SdkVersionProvider {
                // The anonymous provider reads Build.VERSION.SDK_INT on each call, which reports
                // the API level of the device the app runs on.
                override fun getSdkVersion(): Int = Build.VERSION.SDK_INT
            },
            serviceFallback = get()
        )
    }
}

fun registerDatabaseModule(
    context: Context
): Module = module {
    bind<SQLiteDatabase> {
        // Passing the application context keeps the helper from holding a shorter-lived context,
        // such as an Activity, that the caller may have passed in.
        DatabaseHelper(context.applicationContext).writableDatabase
    }
    bind<ReviewStore> {
        SqliteReviewStore(get())
    }
    bind<FormRepository> {
        SqliteFormRepository(get())
    }
    bind<QueryDao> {
        SqliteQueryDao(
            get(),
            EventMapper
        )
    }
    bind<UserStore> {
        SqliteUserStore(get())
    }
    bind<ActionStore> {
        SqliteActionStore(get())
    }
}

/**
 * Only Clock, IdGenerator and ReportBuilder are built here from nothing. The other bindings get
 * collaborators that are bound here or in the other modules of this file.
 */
fun registerReportModule(): Module = module {
    bind<Clock> { Clock() }
    bind<IdGenerator> { IdGenerator() }
    bind<MetricsRegistry> {
        MetricsRegistry(
            get<IdGenerator>(),
            get<Clock>()
        )
    }
    bind<DefaultEventModuleFactory> {
        DefaultEventModuleFactory(
            appInfo = get(),
            actionStore = get(),
            scope = get()
        )
    }
    bind<ReportSync> {
        ReportSyncImpl(
            eventStore = get(),
            reporter = get(),
            scope = get(),
            actionStore = get()
        )
    }
    bind<EventPipeline> {
        EventPipeline(
            metricsRegistry = get(),
            moduleFactory = get(),
            actionStore = get(),
            reportSync = get(),
            scope = get()
        )
    }
    bind<ReportBuilder> { ReportBuilder() }
}

fun registerAnalyticsModule(): Module = module {
    bind<ResultStore> {
        ResultStore()
    }
    bind<EventStore> {
        EventStore(
            httpClient = get(),
            feedbackStore = get()
        )
    }
    bind<SessionManager> {
        SessionManager(
            appInfo = get(),
            eventStore = get(),
            resultStore = get(),
            scope = get()
        )
    }
    bind<EventTracker> {
        EventTracker(
            eventStore = get(),
            queryDao = get(),
            actionStore = get()
        )
    }
    bind<Reporter> {
        Reporter(
            metricsSource = MetricsSource(),
            eventTracker = get(),
            sessionManager = get(),
            hybridSdkTags = get<AppInfo>().a(),
            hybridSdkTagsPlayStore = get<PlayStoreInfo>().a()
        )
    }
}

fun registerApiModule(context: Context): Module = module {
    bind<Moshi> {
        // The builder adds no custom adapters, so this Moshi uses only its built-in ones.
        Moshi.Builder().build()
    }
    bind<ApiClient> {
        ApiClientImpl(
            httpClient = get(),
            feedbackStore = get(),
            moshi = get()
        )
    }
    bind<ApiService> {
        ApiServiceImpl(get())
    }
    bind<ApiRepository> {
        ApiRepositoryImpl(
            apiService = get(),
            uniqueId = getUniqueId(context)
        )
    }
}

fun registerScreenshotModule(context: Context): Module = module {
    bind<ResultStore> {
        ResultStore()
    }
    bind<ScreenshotUploader> {
        ScreenshotUploader(
            httpClient = get(),
            feedbackStore = get()
        )
    }
    bind<ScreenshotCache> {
        ScreenshotCache(
            uploader = get(),
            formRepository = get()
        )
    }
    bind<ScreenshotFile> {
        ScreenshotFile(
            file = AppInfoUtils.screenshotFile(context, "usabilla_screenshot.jpg"),
            screenshotCache = get()
        )
    }
    bind<ScreenshotSender> {
        ScreenshotSender(
            uploader = get(),
            userStore = get()
        )
    }
    bind<ScreenshotManager> {
        ScreenshotManager(
            context = context.applicationContext,
            appInfo = get(),
            screenshotUploader = get(),
            userStore = get(),
            resultStore = get(),
            scope = get()
        )
    }
}

private fun getPlayStoreInfo(context: Context): PlayStoreInfo {
    // Both values come from AppInfoUtils and are passed positionally, store id first and store
    // name second.
    return PlayStoreInfo(
        AppInfoUtils.getStoreId(context),
        AppInfoUtils.getStoreName(context)
    )
}

/**
 * Builds a snapshot: battery level, orientation, screen size, connectivity and memory are read
 * once per call, so the AppInfo keeps the values from that moment.
 */
private fun getAppInfo(context: Context, uniqueId: String?): AppInfo {
    val packageInfo = AppInfoUtils.getPackageInfo(context)
    // Falls back to the package name when the application label cannot be resolved.
    val appName = try {
        val applicationInfo = context.packageManager.getApplicationInfo(context.applicationInfo.packageName, 0)
        context.packageManager.getApplicationLabel(applicationInfo) as String
    } catch (e: PackageManager.NameNotFoundException) {
        packageInfo.packageName
    }
    return AppInfo(
        appName!!,
        packageInfo.versionName ?: "",
        uniqueId,
        AppInfoUtils.isDebuggable(context),
        batteryLevel = AppInfoUtils.getBatteryLevel(context),
        orientation = AppInfoUtils.getOrientation(context),
        screenSize = AppInfoUtils.getScreenSize(context),
        connectivity = AppInfoUtils.getConnectivity(context),
        freeMemory = AppInfoUtils.getFreeMemory(context, ActivityManager.MemoryInfo()),
        totalMemory = AppInfoUtils.getTotalMemory(context, ActivityManager.MemoryInfo())
    )
}

private fun createRequestQueue(context: Context): RequestQueue = RequestQueueFactory.create(context)!!

fun registerCoroutineModule(
    dispatchers: AppDispatchers
): Module = module {
    bind<JobQueue> {
        JobQueueImpl()
    }
    bind<CoroutineScope> {
        // The scope takes its context from the supplied dispatchers, so work launched through this
        // scope by bindings such as JobSchedulerImpl runs on whatever dispatchers.context()
        // provides.
        CoroutineScope(dispatchers.context())
    }
    bind<JobScheduler> {
        JobSchedulerImpl(
            scope = get(),
            jobQueue = get()
        )
    }
    bind<FeedbackService> {
        // The HttpClient and FeedbackStore it gets are bound in the core module, not in this one.
        FeedbackService(
            httpClient = get(),
            feedbackStore = get()
        )
    }
    bind<FeedbackRepository> {
        FeedbackRepository(
            feedbackService = get()
        )
    }
}

private fun getUniqueId(context: Context): String {
    val key = "uniqueId"
    val sharedPrefs = context.getSharedPreferences(
        context.getString(R.string.preferencesName),
        Context.MODE_PRIVATE
    )
    // On the first call a random UUID is generated and stored. Later calls, including ones in
    // later launches, return the stored value, so the id stays the same until the preferences are
    // cleared.
    if (!sharedPrefs.contains(key)) {
        val newUniqueId = UUID.randomUUID().toString()
        // apply() writes asynchronously, so the new id is returned directly instead of being read
        // back from the preferences.
        sharedPrefs.edit().putString(key, newUniqueId).apply()
        return newUniqueId
    }
    return sharedPrefs.getString(key, "")!!
}
