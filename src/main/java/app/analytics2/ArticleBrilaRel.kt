/*
 * Measures one article screen. Lifecycle callbacks time the active and paused periods,
 * handleAction records scroll progress and the elements in view, and flushData turns that state
 * into article_time_scroll and screen_leave events, plus a quality_view when the scroll passed 25
 * percent. Flushing runs on onStop or finish, and only once until the next handleAction call
 * clears leaveScreenTracked. Nothing is sent before the first onResume, since the active timer
 * starts there.
 */
package app.analytics2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ArticleBrilaRel(
    private val articleId: String
) : DefaultLifecycleObserver {

    private var articleVisible = false
    private var activeStartTime: Long? = null
    private var pausedStartTime: Long? = null
    private var totalPausedMs = 0L
    private var scrollArticleEndReached = false
    private var scrollMilestoneReported = false
    private var maxScrollPercentageVisible = 0
    private var elementInViewId: String? = null
    private var articleElementIdInView: String? = null
    private var elementInViewIndex: Int = 0
    private var totalItemsNumber: Int = 0
    private var leaveScreenTracked = false
    /**
     * For each element id, the indexes it was seen at; a null entry means no count is kept for
     * that id.
     */
    private var elementsVisible = HashMap<String?, Set<Int>?>()
    private var analyticsData: List<Map<String,Any?>>? = null

    private fun startActiveTimer() {
        // The first resume starts the clock for good; later resumes only close the open pause, so
        // active time spans the whole stay and paused time is reported beside it.
        if (activeStartTime == null) {
            activeStartTime = System.currentTimeMillis()
        } else {
            endPause()
        }
    }

    // adds the time since the last pause to the paused total
    private fun endPause() {
        pausedStartTime?.let { pause ->
            totalPausedMs += System.currentTimeMillis() - pause
            pausedStartTime = null
        }
    }

    private fun pauseActiveTimer() {
        // A second pause without a resume keeps the earlier start, so no paused time is lost.
        if (pausedStartTime == null) {
            pausedStartTime = System.currentTimeMillis()
        }
    }

    private fun logArticleTimeScroll(activeSecs: Long, pausedSecs: Long) {
        val bundle = hashMapOf<String, Any?>(
            "content_id" to articleId,
            "time_active" to activeSecs,
            "time_paused" to pausedSecs,
            "scroll_article_end_reached" to scrollArticleEndReached
        )
        Analytics2.sendEvent("article_time_scroll", bundle)
    }


    private fun logQualityView(current: Int) {
        // Reported at most once per instance, and only while setVisible(true) holds.
        if (!articleVisible || scrollMilestoneReported) return
        Analytics2.trackQualityView(articleId, current)
        scrollMilestoneReported = true
    }


    private fun trackScreenLeave(
        scrollReached: Int,
        activeSecs: Long,
        pausedSecs: Long,
        lastElementInView: String?,
        lastArticleElementInView: String?,
        elementInViewIndex:Int,
        totalElements:Int,
        analyticsData: List<Map<String,Any?>>?
    ) {
        Analytics2.trackScreenLeave(
            teaserList = null,
            pageLogId = null,
            scrollReached = scrollReached,
            timeActive = activeSecs,
            timePaused = pausedSecs,
            lastElementInView = lastElementInView,
            lastArticleElement = lastArticleElementInView,
            elementInViewIndex = elementInViewIndex,
            elementTotal = totalElements,
            analyticsData = analyticsData
        )
    }

    fun handleAction(action: ScrollAction) {
        // Any action allows another flush, which again measures active time from the first resume.
        leaveScreenTracked = false
        when (action) {
            is ScrollAction.UpdateScrollPercentage -> {
                maxScrollPercentageVisible =
                    maxOf(maxScrollPercentageVisible, action.percentage)
                // A null id keeps the last known one, so the reported id can come from an earlier
                // update.
                action.elementInViewId?.let { elementInViewId = it }
                action.articleElementIdInView?.let { articleElementIdInView = it }
                elementInViewIndex = action.elementInViewIndex
                totalItemsNumber = action.totalItemsNumber
                action.elementInViewId?.let {
                    // With no count yet, an update without an article element id starts an empty
                    // set, while one with it stores null; for example, id x seen at indexes 3 and
                    // 5 gives {3, 5}, reported as x_2.
                    val previousSet = elementsVisible[it] ?: if(action.articleElementIdInView == null) emptySet() else null
                    val updatedSet = previousSet?.toMutableSet()?.also { mutableSet ->
                        mutableSet.add(action.elementInViewIndex)
                    }
                    elementsVisible[it] = updatedSet
                }
            }

            // Clears scroll state only; the timers, the end flag, analytics data and the
            // quality_view flag stay.
            ScrollAction.CleanUpScrollUpdates -> {
                maxScrollPercentageVisible = 0
                elementInViewId = null
                articleElementIdInView = null
                elementInViewIndex = 0
                elementsVisible = HashMap()
                totalItemsNumber = 0
            }

            ScrollAction.EndReached -> {
                scrollArticleEndReached = true


            }
            is ScrollAction.SetAnalyticsData ->{
                analyticsData = action.analyticsData
            }
        }
    }


    fun setVisible(visible: Boolean) {
        articleVisible = visible
    }

    private fun flushData() {
        endPause()
        if (!leaveScreenTracked) {
            activeStartTime?.let { start ->
                val activeMs = System.currentTimeMillis() - start
                // Integer division truncates, so 1999 ms gives 1. Resume at 0 s, pause at 10 s,
                // resume at 25 s and stop at 40 s give 40 active and 15 paused seconds.
                val activeSecs = activeMs / 1000
                val pausedSecs = totalPausedMs / 1000
                val uniqueMapElementInView = elementsVisible[elementInViewId]

                // Without a count the bare id is sent, or null when no id was seen.
                val uniqueElementInViewId = uniqueMapElementInView?.size?.let {"${elementInViewId}_$it"}?:elementInViewId

                logArticleTimeScroll(
                    activeSecs = activeSecs,
                    pausedSecs = pausedSecs
                )
                trackScreenLeave(
                    maxScrollPercentageVisible,
                    activeSecs,
                    pausedSecs,
                    uniqueElementInViewId,
                    articleElementIdInView,
                    elementInViewIndex,
                    totalItemsNumber,
                    analyticsData
                )
                // The quality_view always reports 25, however far past it the scroll went.
                if (maxScrollPercentageVisible > 25) {
                    logQualityView(25)
                }
                leaveScreenTracked = true
            }
        }
    }

    fun finish() {
        flushData()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseActiveTimer()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startActiveTimer()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        flushData()
    }
}
