/*
 * Entry point of the SDK: a process-wide singleton, built by getInstance only after the init
 * bundle passes its check and the dependency containers are installed. It resolves paywall
 * templates from the TMS service and hands them to delegates. A resolve launches on the UI scope,
 * goes through a per-request ResolveBuffer guarded by its lock when marketing positions are given,
 * and calls the service with device, app and date data. The view engine then maps each returned
 * template to a PayWall before the delegate callbacks run. Tracking ID, device density and the app
 * activation and update dates persist in shared preferences across calls.
 */
package com.pellatix.temptationsdk

import android.content.res.Resources
import com.amazonaws.logging.LogFactory.Level
import com.pellatix.temptationsdk.base.ConfigException
import com.pellatix.temptationsdk.base.Error
import com.pellatix.temptationsdk.base.OK
import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.base.ensureAllParamsExistAndIfNotCallError
import com.pellatix.temptationsdk.base.ensureAllParamsExistAndIfNotThrowConfigException
import com.pellatix.temptationsdk.base.dynamicDeviceDensity
import com.pellatix.temptationsdk.base.screenHeight
import com.pellatix.temptationsdk.base.screenWidth
import com.pellatix.temptationsdk.base.log.aws.AwsCloudWatchLogger
import com.pellatix.temptationsdk.base.log.aws.AwsLog
import com.pellatix.temptationsdk.base.log.aws.toAwsLogLevel
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.base.log.logdog.ProdLogDog
import com.pellatix.temptationsdk.data.SharedPrefs
import com.pellatix.temptationsdk.data.TemplateModelVersion
import com.pellatix.temptationsdk.data.buffer.BufferKey
import com.pellatix.temptationsdk.data.buffer.ResolveBuffer
import com.pellatix.temptationsdk.data.buffer.TemptationPositions
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.Appearance
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.Source
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.Tracking
import com.pellatix.temptationsdk.data.model.TrackingAnalyticsEvent
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.data.network.TmsService
import com.pellatix.temptationsdk.data.parser.MessageParser
import com.pellatix.temptationsdk.di.Dependencies
import com.pellatix.temptationsdk.di.NetworkDependencies
import com.pellatix.temptationsdk.di.TemptationDependencies
import com.pellatix.temptationsdk.di.ViewEngineDependencies
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.LogDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.base.Cancellable
import com.pellatix.temptationsdk.viewEngine.base.TemptationCancellableJob
import com.pellatix.temptationsdk.viewEngine.base.TrackingJsonAdapter
import com.pellatix.temptationsdk.viewEngine.html.CustomFonts
import com.pellatix.temptationsdk.viewEngine.html.DummyActionDelegate
import com.pellatix.temptationsdk.viewEngine.html.DummyAnalyticsDelegate
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Runs the already-parsed paywall result on the given scope: success goes through ResolvePayWallsCallback, and a
 * parse failure is passed to the delegate's error callback.
 */
private fun onResolveSuccess(
    scope: CoroutineScope,
    parsedPaywallsResult: Res<List<PayWall>, Exception>,
    resolveResponse: TemplatesResponseRaw,
    resolveDelegate: ResolveDelegate,
    temptation: Temptation
) {
    // The mapping runs in a new coroutine on the given scope; OK only applies map and Error only
    // applies mapFailure, so exactly one of the two callbacks is invoked.
    scope.launch {
        parsedPaywallsResult
            .map(ResolvePayWallsCallback(resolveResponse, resolveDelegate, temptation))
            .mapFailure(ResolveErrorCallback(resolveDelegate))
    }
}

/**
 * Built only by the companion's init, which takes the service, view engine, prefs and UI scope
 * from the installed dependency containers and attaches an AWS logger prepared with the stored
 * tracking ID.
 */
class Temptation internal constructor(
    private var temptationInitBundle: TemptationInitBundle,
    internal var tmsService: TmsService,
    private var viewEngine: ViewEngine,
    private var persister: SharedPrefs,
    internal var scopeUI: CoroutineScope,
    internal var analyticsDelegate: AnalyticsDelegate?,
    internal var awsCloudWatchLogger: AwsCloudWatchLogger? = null
) {
    /**
     * One buffer per BufferKey derived from the request; getBufferIfNeeded adds entries on first
     * use and nothing in this class removes them.
     */
    internal val resolveBuffers = mutableMapOf<BufferKey, ResolveBuffer>()

    /**
     * Runs at construction, so every new instance starts a remote config fetch; on success the
     * returned string becomes the AWS logger's maximum level, and on failure the level stays as it
     * was.
     */
    init {
        // Fetch the AWS Logging level from Remote Config
        getRemoteConfig { awsCloudWatchLogger?.maxLogLevel = it.toAwsLogLevel() }
    }

    /**
     * Dates are sent as day-only strings with a fixed English locale, so the output does not
     * depend on the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale("en"))

    companion object {
        const val TAG = "Temptation"

        // Volatile so the unlocked first read in getInstance sees an instance published by another
        // thread.
        @Volatile
        private var INSTANCE: Temptation? = null

        // Double-checked: an existing instance is returned without locking, and the second check
        // inside synchronized stops two threads from both building one. Arguments are ignored once
        // an instance exists, so a different bundle or different logging flags take effect only
        // after cleanInstance.
        @Throws(ConfigException::class)
        fun getInstance(
            temptationInitBundle: TemptationInitBundle,
            analyticsDelegate: AnalyticsDelegate? = null,
            shouldLogToConsole: Boolean = true,
            shouldLogBreadCrumbs: Boolean = true,
            shouldLogToDelegate: Boolean = true
        ): Temptation =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: init(
                    temptationInitBundle,
                    analyticsDelegate,
                    shouldLogToConsole,
                    shouldLogBreadCrumbs,
                    shouldLogToDelegate
                ).also { INSTANCE = it }
            }

        /**
         * The minimum version of templates model what current library can be able to interact.
         * @param forceOriginal return the original value instead of the current one
         */
        fun getMinModelVersion(forceOriginal: Boolean = false): Int {
            // forceOriginal bypasses whatever initModelVersions or overrideModelVersion stored in
            // TemplateModelVersion and returns the literal written here.
            return when (forceOriginal) {
                true -> 2
                else -> TemplateModelVersion.minModelVersion
            }
        }

        /**
         * The version of templates model what current library can be able to interact.
         * @param forceOriginal return the original value instead of the current one
         */
        fun getModelVersion(forceOriginal: Boolean = false): Int {
            return when (forceOriginal) {
                true -> 3
                else -> TemplateModelVersion.modelVersion
            }
        }

        @Throws(ConfigException::class)
        private fun init(
            temptationInitBundle: TemptationInitBundle,
            analyticsDelegate: AnalyticsDelegate?,
            shouldLogToConsole: Boolean,
            shouldLogBreadCrumbs: Boolean,
            shouldLogToDelegate: Boolean
        ): Temptation {
            // Order matters here. The bundle is checked before anything is installed, and
            // dependencies must be installed before the dependency containers are read below.
            // Logging is configured before construction so that the init block's remote-config
            // logging already uses the new flags.
            ensureAllParamsExistAndIfNotThrowConfigException(
                "missing essential param while initialising temptation library",
                temptationInitBundle
            )
            Dependencies.installDependencies(temptationInitBundle)
            setupLogging(shouldLogToConsole, shouldLogBreadCrumbs, shouldLogToDelegate)
            return Temptation(
                temptationInitBundle,
                NetworkDependencies.instance.tmsService,
                ViewEngineDependencies.instance.viewEngine,
                persister = TemptationDependencies.instance.sharedPrefs,
                scopeUI = TemptationDependencies.instance.scopeUI,
                analyticsDelegate,
                awsCloudWatchLogger = AwsCloudWatchLogger(temptationInitBundle.context)
                    .apply {
                        // The stream is prepared with the tracking ID already persisted, which may
                        // come from an earlier session; resolveFromTms prepares a new stream when
                        // TMS returns a different ID.
                        prepareLogStream(TemptationDependencies.instance.sharedPrefs.trackingId)
                    }
            ).also {
                // The density bucket is stored once at creation; a dpi value with no bucket stores
                // null.
                it.persister.deviceDensity = temptationInitBundle.context.dynamicDeviceDensity
            }
        }

        private fun setupLogging(
            shouldLog: Boolean,
            shouldLogBreadCrumbs: Boolean,
            shouldLogToDelegate: Boolean
        ) {
            // The delegate bound to the previous logger is unbound before ProdLogDog is installed,
            // so bindLogDelegate has to be called again after every init, including one through
            // initConfig.
            LogDog.apply {
                this.shouldLogToConsole = shouldLog
                this.shouldLogBreadCrumbs = shouldLogBreadCrumbs
                this.shouldLogToDelegate = shouldLogToDelegate
                logger?.unbindLogDelegate()
                logger = ProdLogDog
            }
        }

        fun addCustomFontAsset(fontFamily: String, asset: String) {
            CustomFonts.addAssetFont(fontFamily, asset)
        }

        fun addCustomFontResource(
            fontFamily: String,
            resources: Resources,
            resourceId: Int,
            format: String
        ) {
            CustomFonts.addResourceFont(fontFamily, resources, resourceId, format)
        }

        fun bindLogDelegate(logDelegate: LogDelegate) {
            LogDog.logger?.bindLogDelegate(logDelegate)
        }

        // Only the singleton reference and the dependency containers are cleared; an existing
        // Temptation object and its buffers stay as they are for anyone still holding it.
        fun cleanInstance() {
            INSTANCE = null
            Dependencies.cleanDependencies()
        }

        @Throws(Exception::class)
        fun initModelVersions() {
            // The debug log is skipped when no logger exists or when both console and delegate
            // output are off; TemplateModelVersion.init runs either way.
            LogDog.logger?.let { logger ->
                if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                    LogDog.log(
                        logger,
                        "Temptationconfiguration",
                        "init minModelVersion and modelVersion",
                        null,
                        LogDogLevel.Debug
                    )
                }
            }
            TemplateModelVersion.init()
        }

        @Throws(Exception::class)
        fun overrideModelVersion(minModelVersion: Int, modelVersion: Int) {
            // Values are stored as given, and the two getters return them unless forceOriginal is
            // true.
            LogDog.logger?.let { logger ->
                if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                    LogDog.log(
                        logger,
                        "Temptationconfiguration",
                        "update minModelVersion: $minModelVersion, modelVersion: $modelVersion",
                        null,
                        LogDogLevel.Debug
                    )
                }
            }
            TemplateModelVersion.minModelVersion = minModelVersion
            TemplateModelVersion.modelVersion = modelVersion
        }

        fun unbindLogDelegate() {
            LogDog.logger?.unbindLogDelegate()
        }
    }

    /**
     * The dates are initialised only on first use, so a stored date exists before it is formatted.
     */
    private fun appActivationDate(): String {
        if (persister.appActivationDate == null) {
            updateActivationAndUpdateDatesIfNeeded()
        }

        return dateFormat.format(persister.appActivationDate)
    }

    /**
     * Unlike appActivationDate, this always runs the version check, so an app upgrade moves the
     * update date to today before it is formatted.
     */
    private fun appUpdateDate(): String {
        updateActivationAndUpdateDatesIfNeeded()

        return dateFormat.format(persister.appUpdateDate)
    }

    /**
     * Buffering applies only when positions are given: an empty list returns null and the request
     * goes straight to TMS. Requests with equal BufferKeys share one buffer, created and stored
     * the first time its key is seen.
     */
    private fun getBufferIfNeeded(
        positions: List<TemptationPositions>,
        request: ResolveRequest
    ): ResolveBuffer? {
        var buffer: ResolveBuffer? = null
        if (positions.isNotEmpty()) {
            logResolveToAws("Resolve: Specific marketing positions specified, using ResolveBuffer", request)
            val bufferKey = BufferKey.fromRequest(request)
            // Use an existing buffer or create a new one
            buffer = resolveBuffers.getOrElse(bufferKey) {
                logResolveToAws("Resolve: No buffer found, creating new ResolveBuffer", request)
                ResolveBuffer(request)
                    .also { newBuffer -> resolveBuffers[bufferKey] = newBuffer }
            }
        }
        return buffer
    }

    private fun getRemoteConfig(
        onSuccess: (String) -> Unit
    ): Cancellable? {
        LogDog.logger?.let { logger ->
            if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                LogDog.log(logger, "network", "fetching getRemoteConfig", null, LogDogLevel.Info)
            }
        }

        // When the bundle check fails, no request is made and null is returned.
        if (!ensureAllParamsExistAndIfNotThrowConfigException(
                "error occured when try to getRemoteConfig",
                temptationInitBundle
            )
        ) {
            return null
        }

        // The fetch runs in a fresh IO-dispatcher scope that is separate from scopeUI. onSuccess
        // is called on that IO thread with the body cast to String, while failure logging moves to
        // scopeUI.
        return CoroutineScope(Dispatchers.IO).launch {
            val result =
                tmsService.getRemoteConfig(
                    temptationInitBundle.apiKey
                )

            if (result is Success) {
                onSuccess(result.data as String)
            }
            // catch error
            if (result is Failure) {
                // A Failure with a null error is not logged.
                result.error?.let { _ ->
                    scopeUI.launch {
                        logGetRemoteConfigError(result)
                    }
                }
            }

        }.let { TemptationCancellableJob(it) }

    }

    /**
     * Each entry starts from the request and optional response snapshot, then sets message, app
     * version, SDK version and the current tracking ID, so entries written after a tracking ID
     * change carry the new ID. Nothing is sent when no AWS logger is attached.
     */
    internal fun logResolveToAws(
        message: String,
        request: ResolveRequest,
        resolveResponse: TemplatesResponseRaw? = null,
        logLevel: Level = Level.DEBUG
    ) {
        awsCloudWatchLogger?.log(
            AwsLog.forResolveCallRaw(request, resolveResponse).copy(
                message = message,
                appVersion = temptationInitBundle.appVersion,
                sdkVersion = "1.3.5",
                trackingId = persister.trackingId
            ),
            logLevel
        )
    }

    /**
     * All-or-nothing: the first template the view engine cannot map makes the whole result that
     * Error, and later templates are not mapped. For example, with three templates where the
     * second fails, the result is Error holding the second's exception and the first paywall is
     * discarded. An empty template list gives OK with an empty list.
     */
    private fun mapJsonTemplatesToPayWalls(resolveResponse: TemplatesResponseRaw): Res<List<PayWall>, Exception> {
        val payWalls = ArrayList<PayWall>(resolveResponse.templates.size)
        for (template in resolveResponse.templates) {
            val payWallRes = viewEngine.mapJsonToPayWallViews(template)
            // Stop at the first template that could not be mapped
            if (payWallRes !is OK) {
                return Error((payWallRes as Error<PayWall, Exception>).value)
            }
            payWalls.add(payWallRes.value)
        }
        return OK(payWalls)
    }

    /**
     * Load tracking is sent before mapping and whether or not mapping succeeds. Mapping itself
     * runs on the calling thread; only the delegate callbacks are dispatched, first onto scopeUI
     * and then into a further coroutine by the top-level onResolveSuccess.
     */
    private fun onResolveSuccess(resolveResponse: TemplatesResponseRaw, resolveDelegate: ResolveDelegate) {
        LogDog.breadCrumb("onResolveResponseSuccess called with data: $resolveResponse")
        sendTemptationLoadTrackingEvent(resolveResponse.tracking)

        val gatheredPayWalls = mapJsonTemplatesToPayWalls(resolveResponse)
        scopeUI.launch {
            onResolveSuccess(this, gatheredPayWalls, resolveResponse, resolveDelegate, this@Temptation)
        }
    }

    private fun resolveFromBuffer(
        request: ResolveRequest,
        buffer: ResolveBuffer,
        positions: List<TemptationPositions>,
        resolveDelegate: ResolveDelegate
    ) {
        logResolveToAws("Resolve: Buffer has a response that should not be refreshed", request)
        // The response is built from the buffer's stored data alone, with null in place of a fresh
        // TMS response. Any exception thrown while building it becomes a LIBRARY_ERROR for the
        // delegate instead of escaping the coroutine.
        runCatching { buffer.resolveResponse(null, positions) }
            .onSuccess { newResponse ->
                onResolveSuccess(newResponse, resolveDelegate)
                logResolveToAws("Resolve: Created a clean response from buffer: $newResponse", request, newResponse)
            }
            .onFailure { cause ->
                resolveDelegate.error(SdkErrorType.LIBRARY_ERROR, Exception(cause.message))
                logResolveToAws("Resolve: Failed to create response from buffer", request, logLevel = Level.ERROR)
            }
    }

    private suspend fun resolveFromTms(
        request: ResolveRequest,
        resolveDelegate: ResolveDelegate,
        buffer: ResolveBuffer? = null,
        positions: List<TemptationPositions> = emptyList()
    ) {
        // With a buffer, resolve holds the buffer's lock around this whole call, so no other
        // request for the same key reads the buffer until this response has been applied.
        buffer?.registerCall(request, positions)

        // Computing appActivationDate and appUpdateDate may write to shared preferences, on first
        // use or after an app upgrade.
        val response =
            tmsService.resolveAsync(
                contentId = request.contentId,
                contentType = request.contentType?.contentType,
                accessLevel = request.accessLevel,
                source = request.source,
                paid = request.paid,
                appearance = request.appearance.appearance,
                userId = request.userId,
                trackingId = persister.trackingId,
                zoneId = request.zoneId,
                apiKey = request.apiKey,
                imageDensity = persister.deviceDensity,
                appVersion = temptationInitBundle.appVersion,
                preferredTemplateType = request.preferredTemplateType,
                screenWidth = temptationInitBundle.context.screenWidth,
                screenHeight = temptationInitBundle.context.screenHeight,
                freeParams = request.freeParams,
                sdkVersion = "1.3.5",
                appActivationDate = appActivationDate(),
                appUpdateDate = appUpdateDate(),
                accessToken = request.accessToken
            )

        if (response is Success) {
            val rawResponse = response.data
            // A tracking ID from TMS that differs from the stored one replaces it and starts a new
            // AWS log stream; an unchanged ID skips both.
            if (persister.trackingId != rawResponse.tracking.id) {
                persister.trackingId = rawResponse.tracking.id
                // Prepare the next log stream with the new tracking ID
                awsCloudWatchLogger?.prepareLogStream(rawResponse.tracking.id)
            }

            LogDog.logger?.let { logger ->
                if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                    LogDog.log(logger, "Temptationnetwork", "parsed response: $rawResponse", null, LogDogLevel.Debug)
                }
            }
            logResolveToAws("Resolve: Retrieved response from TMS", request, rawResponse)

            // Without a buffer this is null and the raw response is used as-is; with one, the
            // buffer adjusts the response for the requested positions.
            val cleanedUpResponse = buffer?.resolveResponse(rawResponse, positions)

            logResolveToAws("Resolve: ResolveBuffer manipulated response", request, cleanedUpResponse)

            onResolveSuccess(cleanedUpResponse ?: rawResponse, resolveDelegate)
        }
        // catch error
        if (response is Failure) {
            // A Failure whose error is null produces no delegate callback at all, since
            // handleResolveFromTmsError also requires a non-null error.
            response.error?.let { _ ->
                scopeUI.launch {
                    handleResolveFromTmsError(response, this, this@Temptation, request, resolveDelegate)
                }
            }
        }
    }

    /**
     * Rebuilds the singleton with a new bundle while keeping the current LogDog flags and this
     * instance's analytics delegate. The new instance is returned, and from then on getInstance no
     * longer returns this receiver.
     */
    @Throws(ConfigException::class)
    fun initConfig(
        temptationInitBundle: TemptationInitBundle
    ): Temptation = run {
        LogDog.logger?.let { logger ->
            if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                LogDog.log(logger, null, "initialising TemptationSdk", null, LogDogLevel.Info)
            }
        }
        val shouldLogToConsole = LogDog.shouldLogToConsole
        val shouldLogBreadCrumbs = LogDog.shouldLogBreadCrumbs
        val shouldLogToDelegate = LogDog.shouldLogToDelegate
        cleanInstance()
        getInstance(temptationInitBundle, analyticsDelegate, shouldLogToConsole, shouldLogBreadCrumbs, shouldLogToDelegate)
    }

    fun getTemptationTrackingId() = persister.trackingId

    fun getZoneTemplateIds(
        idsDelegate: GetIdsDelegate,
        zoneId: String,
        apiKey: String
    ): Cancellable? {

        // When the parameter check fails, no request is made and null is returned.
        if (!ensureAllParamsExistAndIfNotCallError(
                idsDelegate,
                "error occur when try to getZoneTemplateIdsAsync",
                temptationInitBundle
            )
        ) {
            return null
        }

        // Cancelling the returned Cancellable cancels this outer job. The handler coroutines below
        // are launched directly on scopeUI, so they are separate jobs that this cancellation does
        // not reach once started.
        return scopeUI.launch {
            val response =
                tmsService.getZoneTemplateIdsAsync(zoneId, apiKey)

            if (response is Success) {
                scopeUI.launch {
                    handleGetZoneTemplateIdsSuccess(response, idsDelegate)
                }
            }
            // catch error
            if (response is Failure) {
                response.error?.let { _ ->
                    scopeUI.launch {
                        handleGetZoneTemplateIdsError(response, idsDelegate)
                    }
                }
            }
        }.let { TemptationCancellableJob(it) }
    }

    fun getAllZoneIds(idsDelegate: GetIdsDelegate, apiKey: String): Cancellable? {

        if (!ensureAllParamsExistAndIfNotCallError(
                idsDelegate,
                "error occur when try to getAllZoneIdsAsync",
                temptationInitBundle
            )
        ) {
            return null
        }

        return scopeUI.launch {
            val response =
                tmsService.getAllZoneIdsAsync(apiKey)

            if (response is Success) {
                scopeUI.launch {
                    handleGetAllZoneIdsSuccess(response, idsDelegate)
                }
            }
            // catch error
            if (response is Failure) {
                response.error?.let { _ ->
                    scopeUI.launch {
                        handleGetAllZoneIdsError(response, idsDelegate)
                    }
                }
            }
        }.let { TemptationCancellableJob(it) }
    }

    /**
     * Parse an Action payload.
     */
    fun parseActionEvent(json: String): Action? = viewEngine.parseJsonToAction(json)

    /**
     * Parse an analytics event payload.
     */
    fun parseAnalyticsEvent(json: String): Array<Map<String, Any>> = viewEngine.parseJsonToAnalyticsEvent(json)

    /**
     * Parse a raw resolve response.
     * The response will be provided via the resolve delegate functions.
     */
    fun parseRawResponse(resolveResponse: TemplatesResponseRaw, resolveDelegate: ResolveDelegate) {
        // The tracking ID is stored without comparing it with the current one, and then the
        // response takes the normal success path.
        persister.trackingId = resolveResponse.tracking.id
        onResolveSuccess(resolveResponse, resolveDelegate)
    }

    fun resolve(
        request: ResolveRequest,
        resolveDelegate: ResolveDelegate,
        positions: List<TemptationPositions> = emptyList()
    ): Cancellable? {
        LogDog.breadCrumb("calling resolveAsync")

        if (!ensureAllParamsExistAndIfNotCallError(
                resolveDelegate,
                "error occur when try to resolveAsync",
                temptationInitBundle
            )
        ) {
            return null
        }

        return scopeUI.launch {
            val buffer = getBufferIfNeeded(positions, request)

            // The lock is waited on but not kept, so a request that arrives during a refresh of
            // the same buffer waits until that refresh ends before isRefreshCall checks the
            // buffer.
            buffer?.concurrencyLock?.run { withLock { /* Wait on lock to be released */ } }

            if (buffer == null) {
                // No buffer so handle the TMS call like you normally would
                resolveFromTms(request, resolveDelegate)
            } else if (!buffer.isRefreshCall(request, positions)) {
                // This request shouldn't trigger a new TMS call, so return data from the buffer
                resolveFromBuffer(request, buffer, positions, resolveDelegate)
            } else {
                // The request has an outdated or non-existing resolve response,
                // so it should be refreshed by calling TMS and adjusting the response
                buffer.concurrencyLock.withLock {
                    resolveFromTms(request, resolveDelegate, buffer, positions)
                }
            }
        }.let { TemptationCancellableJob(it) }
    }

    internal fun sendTemptationLoadTrackingEvent(tracking: Tracking) {
        // A new Moshi adapter is built on every call; serializeNulls keeps null fields in the
        // JSON.
        val adapter = Moshi.Builder().build().adapter(TrackingAnalyticsEvent::class.java)
        val trackingEvent = TrackingJsonAdapter().fromJson(tracking)
        // zipWithNext turns the two-element list into one pair, giving the map {"temptation_load"
        // to tracking JSON}. MessageParser then turns that map into the analytics payload, which
        // is parsed back into maps for the delegate.
        listOf(
            "temptation_load",
            adapter.serializeNulls().toJson(trackingEvent)
        ).zipWithNext().toMap().also { event ->
            event.let { MessageParser().parseToAnalytics(it) }.also {
                LogDog.logger?.let { logger ->
                    if (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole) {
                        LogDog.log(logger, null, "Tracking event created: $it", null, LogDogLevel.Debug)
                    }
                }
                // With no analytics delegate set, nothing is sent, but the event is still built
                // and logged.
                analyticsDelegate?.onAnalyticsEvent(parseAnalyticsEvent(it))
            }
        }
    }

    internal fun sendTrackingEvents(payWall: PayWall) {
        // Only native paywalls that carry events are forwarded, to both the app's analytics
        // delegate and the paywall view's internal delegate; other paywall types are ignored.
        if (payWall is NativePayWall && payWall.events.isNotEmpty()) {
            analyticsDelegate?.onAnalyticsEvent(payWall.events)
            payWall.view.internalAnalyticsDelegate.onAnalyticsEvent(payWall.events)
        }
    }

    /**
     * On first run, both dates become now and the current app version is recorded. After that, the
     * update date moves to now only when the running version is strictly greater than the recorded
     * one, for example recorded 2.3 and running 2.4. An equal or lower version changes nothing.
     */
    private fun updateActivationAndUpdateDatesIfNeeded() {
        if (persister.appActivationDate == null) {
            val now = Date()

            persister.appActivationDate = now
            persister.appUpdateDate = now
            persister.appLastVersion = temptationInitBundle.appVersion
        }

        persister.appLastVersion?.let {
            if (Version.fromString(temptationInitBundle.appVersion) > Version.fromString(it)) {
                persister.appUpdateDate = Date()
                persister.appLastVersion = temptationInitBundle.appVersion
            }
        }
    }

    fun getTemplateById(
        resolveDelegate: ResolveDelegate,
        zoneId: String,
        apiKey: String,
        templateId: String,
        appearance: Appearance = Appearance.LIGHT,
        actionDelegate: ActionDelegate = DummyActionDelegate(),
        analyticsDelegate: AnalyticsDelegate = DummyAnalyticsDelegate()
    ): Cancellable? {
        if (!ensureAllParamsExistAndIfNotCallError(
                resolveDelegate, "error occur when try to getTemplateByIdAsync",
                temptationInitBundle
            )
        ) {
            return null
        }

        return scopeUI.launch {
            // Always requests an HTML template for the Android source. Unlike resolve, it sends no
            // user, tracking or buffer data.
            val response =
                tmsService.getTemplateByIdAsync(
                    zoneId = zoneId,
                    apiKey = apiKey,
                    templateId = templateId,
                    source = Source.ANDROID,
                    appearance = appearance.appearance,
                    imageDensity = persister.deviceDensity,
                    appVersion = temptationInitBundle.appVersion,
                    preferredTemplateType = PreferredTemplateType.HTML,
                    screenWidth = temptationInitBundle.context.screenWidth,
                    screenHeight = temptationInitBundle.context.screenHeight,
                    sdkVersion = "1.3.5",
                    appActivationDate = appActivationDate(),
                    appUpdateDate = appUpdateDate()
                )

            // No load tracking event is sent and no tracking ID is stored here; the mapped result
            // goes to resolvePayWalls on scopeUI.
            if (response is Success) {
                val rawResponse = response.data
                mapJsonTemplatesToPayWalls(rawResponse)
                    .also { gatheredPayWalls ->
                        scopeUI.launch {
                            resolvePayWalls(gatheredPayWalls, resolveDelegate, rawResponse)
                        }
                    }
            }
            // catch error
            if (response is Failure) {
                response.error?.let { _ ->
                    scopeUI.launch {
                        handleGetTemplateByIdError(response, resolveDelegate)
                    }
                }
            }
        }.let { TemptationCancellableJob(it) }
    }
}
