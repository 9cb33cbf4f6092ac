/*
 * Collects analytics events from across the app, adds the current page fields, page view id, user
 * fields and context data to each, and passes the result to every registered AnalyticsSink. A
 * screen_info event stores the page fields that later events copy, and may start a new page view
 * id and a background count of the day's screen views. The track methods only name the event and
 * copy the map before calling sendEvent. User properties, the user id and collection switches go
 * straight to the sinks.
 */
package app.analytics2

import android.content.Context
import com.pritefen.db.AppDatabase
import com.pritefen.extension.filterNotNullValues
import app.context.ContextDataProvider
import app.context.ContextRegistry
import java.time.LocalDate
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.text.toHashMap
import session.getPageViewId
import session.setPageViewId
import session.setPushToken
import app.teaser.TeaserInfoCache
import app.tracking2.PopularParamsProvider
import app.tracking2.PopularTrackingEvent
import app.tracking2.TrackingParams

// Helper singleton for analytics. It assembles the event payload from different struct formats
//  and hands it to the registered strategies.

object Analytics2 {
    /**
     * Set on the IO dispatcher by launchReachCheck and read on the caller's thread; once true, no
     * further screen views are counted in this process.
     */
    @Volatile
    private var qualitativeReachAchieved = false

    private fun addUserFields(analyticsMap: HashMap<String, Any?>) {
        // When params are available, logged_in and account_id overwrite whatever the caller put in
        // the map; push_token is added once setPushToken has run.
        PopularParamsProvider.get()?.let { provider ->
            provider()?.let { defaultParams ->
                analyticsMap["logged_in"] = defaultParams.loggedIn.value
                defaultParams.accountId?.let { analyticsMap["account_id"] = it }
            }
        }
        pushToken?.let {
            analyticsMap["push_token"] = it
        }
    }

    private var pushToken: String? = null

    /**
     * A HashSet, so adding an equal sink twice has no effect and sinks are called in no fixed
     * order.
     */
    private val strategies: MutableSet<AnalyticsSink> = HashSet()

    /**
     * Adds a strategy to receive analytics events
     * @param strategy The Strategy to add.
     */
    fun addSink(strategy: AnalyticsSink) {
        strategies.add(strategy)
    }

    fun logEvent(key: String, map: Map<String, Any?>) {
        // Copies the map, so sendEvent's additions never reach the caller; trackClicks instead
        // passes its HashMap through and fills it in place.
        sendEvent(key, HashMap(map))
    }

    fun setUserProperty(key: String, value: String) {
        strategies.forEach {
            it.setUserProperty(key, value)
        }
    }

    fun setCollectionEnabled(enabled: Boolean) {
        strategies.forEach {
            it.setCollectionEnabled(enabled)
        }
    }

    /**
     * The page fields of the params are kept for the following events, like a screen_info does.
     */
    fun setTrackingParams(params: TrackingParams) {
        // Entries stay until clearPageData runs or a later screen_info overwrites page_type,
        // page_navpath, page_category and page_screen_name.
        pageData.putAll(params.toMap())
    }

    fun trackPage(map: Map<String, Any?>, context: Context) {
        trackScreenInfo(map, context)
    }

    fun trackPageView(map: Map<String, Any?>, context: Context) {
        trackScreenInfo(map, context)
    }

    // data common to all events on the same page
    private val pageData = HashMap<String, Any?>()

    // default metadata to be added to every tracking call.
    private val defaultParams: ContextDataProvider = ContextRegistry

    fun clearPageData() {
        pageData.clear()
    }

    fun extractScreenValue(screenInfoFromMobileApi: Map<String, Any?>): Map<out Any?, Any?>? {
        // Returns the "value" entry only when it is a Map; a missing entry or any other type gives
        // null.
        val valueMap = screenInfoFromMobileApi.get("value")
        return if (valueMap is Map<*, *>) {
            valueMap
        } else {
            null
        }
    }

    fun trackClicks(map: HashMap<String, Any?>) {
        sendEvent("clicks", map)
    }

    /** Events named by the caller, or clicks when the map alone describes them. */
    fun track(name: String, map: Map<String, Any?>) = sendEvent(name, HashMap(map))

    fun trackEvent(name: String, map: Map<String, Any?>) = sendEvent(name, HashMap(map))

    fun track(map: Map<String, Any?>) = trackClicks(HashMap(map))

    fun trackParams(map: Map<String, Any?>) = trackClicks(HashMap(map))

    fun trackMap(map: Map<String, Any?>) = trackClicks(HashMap(map))

    fun trackContentView(map: Map<String, Any?>) = sendEvent("content_view", HashMap(map))

    fun sendEvent(
        key: String,
        analyticsMap: HashMap<String, Any?>,
        context: Context? = null,
        pageViewId: String? = null
    ) {
        if (key == "screen_info") {
            // Without a given id, a fresh random UUID is stored and read back below for this and
            // later events; a given id is used for this event only and leaves the stored one
            // unchanged.
            if (pageViewId == null) {
                PopularParamsProvider.setPageViewId(UUID.randomUUID().toString())
            }
            // A field missing from the screen_info map is stored as null, so it clears the
            // previous screen's value.
            pageData["page_type"] = analyticsMap["page_type"]
            pageData["page_navpath"] = analyticsMap["page_navpath"]
            pageData["page_category"] = analyticsMap["page_category"]
            pageData["page_screen_name"] = analyticsMap["page_screen_name"]

            launchReachCheck(context)
        } else {
            // Non-screen events always get the stored page fields, replacing any the caller set.
            analyticsMap["page_type"] = pageData["page_type"]
            analyticsMap["page_navpath"] = pageData["page_navpath"]
            analyticsMap["page_category"] = pageData["page_category"]
            analyticsMap["page_screen_name"] = pageData["page_screen_name"]
        }
        analyticsMap["page_world_identifier"] = pageData["page_world_identifier"]
        analyticsMap["pageViewId"] = pageViewId ?: PopularParamsProvider.getPageViewId()

        // add context information (if event field is not yet added)
        addUserFields(analyticsMap)
        // Context data fills only keys that are absent or null, so caller and user fields win.
        defaultParams.getContextData().forEach { (k, v) ->
            if (analyticsMap[k] == null) {
                analyticsMap[k] = v
            }
        }
        // Every sink gets this one separate HashMap rather than analyticsMap itself.
        val safeAnalyticsMap =
            HashMap<String, Any?>(analyticsMap.filterNotNullValues())

        strategies.forEach {
            it.logEvent(key, safeAnalyticsMap)
        }
    }

    fun trackEvent(event: PopularTrackingEvent) {
        sendEvent(event.name, event.params.toHashMap())
    }

    fun trackMenuClick(map: HashMap<String, Any?>, context: Context? = null) {
        sendEvent("menu_click", map, context)
    }

    /**
     * ArticleBrilaRel always passes 25 as scroll.
     */
    fun trackQualityView(articleId: String, scroll: Int) {
        val payload = hashMapOf<String, Any?>(
            "scroll" to scroll,
            "content_id" to articleId
        )
        sendEvent("quality_view", payload)
    }

    fun trackScreenLeave(
        teaserList: List<Map<String, Any?>>? = null,
        pageLogId: String? = null,
        scrollReached: Int? = null,
        timeActive: Long? = null,
        timePaused: Long? = null,
        lastElementInView: String? = null,
        lastArticleElement: String? = null,
        elementInViewIndex: Int? = null,
        elementTotal: Int? = null,
        analyticsData: List<Map<String, Any?>>? = null
    ) {
        // Without a pageLogId the current page view id is used; passing it on as pageViewId makes
        // sendEvent use this id, and teasers are cached under the same id.
        val usedPageLogId = pageLogId ?: PopularParamsProvider.getPageViewId()
        if (teaserList != null) {
            TeaserInfoCache.putTeaserInfo(usedPageLogId, teaserList)
        }
        val payLoadMap: HashMap<String, Any?> = HashMap()
        // Maps merge in list order, so later maps win, and the fixed keys below overwrite any of
        // them.
        analyticsData?.forEach {
            payLoadMap.putAll(it)
        }
        payLoadMap["pageLogId"] = usedPageLogId

        // These four keys are put even when null, unlike time_active, time_paused and
        // scroll_reached.
        payLoadMap["last_element_in_view"] = lastElementInView
        payLoadMap["last_article_element_in_view"] = lastArticleElement
        timeActive?.let {
            payLoadMap["time_active"] = timeActive
        }
        timePaused?.let {
            payLoadMap["time_paused"] = timePaused
        }
        payLoadMap["element_in_view_index"] = elementInViewIndex
        payLoadMap["element_total"] = elementTotal
        scrollReached?.let {
            payLoadMap["scroll_reached"] = scrollReached
        }
        sendEvent(
            "screen_leave",
            payLoadMap,
            pageViewId = usedPageLogId
        )
    }

    /** A section screen left: its item count and the scroll reached, as a screen leave. */
    fun trackSectionEnd(items: List<Any?>, section: String, scrollPercentage: Int) = trackScreenLeave(
        scrollReached = scrollPercentage,
        elementTotal = items.size,
        analyticsData = listOf(mapOf("section" to section)),
    )

    fun trackTeaserClick(map: HashMap<String, Any?>) {
        sendEvent("teaser_click", map)
    }

    fun notifyKeyEvent(key: String) {
        strategies.forEach {
            it.setUserId(key)
        }
    }

    /**
     * The flag is inverted: true turns collection off in every sink.
     */
    fun notifyBooleanEvent(keyWord: Boolean) {
        strategies.forEach {
            it.setCollectionEnabled(!keyWord)
        }
    }

    fun notifyRegionSelected(value: String) {
        strategies.forEach {
            it.setUserProperty("region_selected", value)
        }
    }

    /**
     * Notifies strategies with a key–value pair for generic properties.
     * @param key Property key
     * @param value Property value
     */
    fun notifyValue(key: String, value: String) {
        strategies.forEach {
            it.setUserProperty(key, value)
        }
    }

    /**
     * Sends a virtual screen_info event
     * @param context used to trigger the qualitative reach check
     */
    fun trackScreenInfo(bundle: Map<String, Any?>, context:Context, pageViewId: String? = null) {
        sendEvent("screen_info", HashMap(bundle), context, pageViewId)
    }

    fun setPushToken(pushToken: String) {
        // Kept here for addUserFields and also handed to PopularParamsProvider.
        this.pushToken = pushToken
        PopularParamsProvider.setPushToken(pushToken)
    }

    /** The object sets itself up on first use; this call is that first use. */
    fun initialize() = Unit

    fun setPageWorldIdentifier(worldIdentifier: String?) {
        // Stored even when null; sendEvent copies it onto every event, screen_info included.
        pageData["page_world_identifier"] = worldIdentifier

    }

    // counts the screen views of the day and reports the qualitative reach once the counter is 2
    private fun launchReachCheck(context: Context?) {
        // Only screen_info events with a context run the check, and each run launches its own
        // coroutine that moves to the IO dispatcher.
        if (!qualitativeReachAchieved && context != null) {
            MainScope().launch {
                withContext(Dispatchers.IO) {
                    // LocalDate.toString gives ISO yyyy-MM-dd, so the counter row changes at local
                    // midnight.
                    val date = LocalDate.now().toString()
                    val screenInfoDao = AppDatabase.getInstance(context).getScreenInfoDao()
                    screenInfoDao.increment(date)
                    val screenInfo = screenInfoDao.getByDate(date)

                    // Exactly 2, not at least 2: the day's second screen view reports once, and a
                    // restarted process that reads 3 or more that day does not report again.
                    val reachAchieved = screenInfo?.amount == 2
                    if (reachAchieved) {
                        qualitativeReachAchieved = true
                        sendEvent(
                            key = "qualitative_reach_achieved",
                            analyticsMap = HashMap()
                        )
                    }
                }
            }
        }
    }
}
