/*
 * Backs a push-notification suggestions screen: it loads subscribed categories, suggested channels
 * and region tags from NotificationSuggestionsUseCase and TagPushUseCase into one
 * NotificationSuggestionsState. The screen shows only the first maxItems entries of each list, and
 * raiseMaxItems widens that window. Category changes rewrite the subscribed list in state, log an
 * analytics event and enqueue a PushSubscriptionWorker with the new list. Tag changes go straight
 * to TagPushUseCase and are logged, without touching state.
 */
package app.push.suggestions

import app.analytics2.Analytics2
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkManager
import com.dallania.module.network.model.TagPushTag
import com.pritefen.push.Channels
import com.pritefen.push.PushSubscriptionWorker
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tagpush.TagCategory
import tagpush.TagPushUseCase

class PushSubscriptionViewModel(
    private val suggestionsUseCase: NotificationSuggestionsUseCase,
    private val tagPushUseCase: TagPushUseCase,
    val context: Context,
) : ViewModel() {
    private val mutableState = MutableStateFlow(NotificationSuggestionsState())
    val state: StateFlow<NotificationSuggestionsState> = mutableState

    private var screenName: String? = null
    private var pageType: String? = null
    /**
     * Visible window size for each suggested list; it starts at 6 and grows by 7 with each
     * raiseMaxItems call.
     */
    private var maxItems = 6

    /**
     * Checks the smart-audience channel first, then only the capped channel list, so an ID outside
     * the visible window yields a null title.
     */
    private fun findCategoryName(categoryID: String): String? {
        return if (mutableState.value.smartAudiencePushChannel?.categoryId == categoryID) {
            mutableState.value.smartAudiencePushChannel?.categoryName
        } else {
            mutableState.value.amountCappedSuggestedChannels.find { it.categoryId == categoryID }?.categoryName
        }
    }

    private fun logSubscriptionChange(action: String, title: String?) {
        Analytics2.logEvent(
            "push_subscription_change",
            mapOf(
                "page_screen_name" to screenName,
                "subscribed" to (action == "turn on"),
                "type" to "pushCategories",
                "element" to "button",
                "action" to action,
                "title" to title,
                "page_type" to pageType
            )
        )
    }

    private fun syncSubscriptions() {
        viewModelScope.launch {
            // Reads state at launch time, so callers must update allSubscribedCategories before
            // calling this.
            val req = PushSubscriptionWorker.createRequest(mutableState.value.allSubscribedCategories)
            WorkManager.getInstance(context).enqueue(req)
        }
    }

    fun loadSection(
        sectionKey: String?,
        pageType: String?,
        screenName: String?,
        channelNames: List<String>?,
        tagsList: List<TagPushTag>?,
    ) {
        viewModelScope.launch {
            // Hidden tags are dropped before counting, so they never add to hasMoreCategories.
            val filteredGeoTags = tagsList?.filter { !tagPushUseCase.isTagHidden(it.tagId) }

            suggestionsUseCase.getSection(
                sectionKey = sectionKey,
                tagPushAvailableTags = channelNames
            ).collect { section ->
                var smartAudiencePushChannel: Channels? = null
                mutableState.update {
                    // Example: 5 channels plus 3 tags gives 8, which is more than 6, so
                    // hasMoreCategories is true; tags are still shown because 5 is not more than
                    // 6.
                    val allCategoriesSanitized = section.second.size + (filteredGeoTags?.size ?: 0)
                    val hasMoreCategories = allCategoriesSanitized > maxItems
                    smartAudiencePushChannel = section.third

                    it.copy(
                        allSubscribedCategories = section.first,
                        amountCappedSuggestedChannels = section.second.take(maxItems),
                        allChannelsToSuggest = section.second,
                        // Suggest tags only when the channels don't exceed the limit
                        amountCappedSuggestedTags = if (section.second.size > maxItems || filteredGeoTags == null) {
                            emptyList()
                        } else {
                            filteredGeoTags.take(maxItems)
                        },
                        allTagsToSuggest = filteredGeoTags ?: emptyList(),
                        smartAudiencePushChannel = smartAudiencePushChannel,
                        hasMoreCategories = hasMoreCategories
                    )
                }
            }
        }
        // These run right after the launch call, before the section arrives, so later log events
        // use the new values.
        this.screenName = screenName
        this.pageType = pageType
    }

    fun raiseMaxItems() {
        // Example: 6 becomes 13; 10 channels plus 4 tags gives 14, so hasMoreCategories stays
        // true. Tags are capped here whatever the channel count.
        maxItems += 7
        mutableState.update { prev ->
            prev.copy(
                amountCappedSuggestedChannels = prev.allChannelsToSuggest.take(maxItems),
                amountCappedSuggestedTags = prev.allTagsToSuggest.take(maxItems),
                hasMoreCategories = (prev.allChannelsToSuggest.size + prev.allTagsToSuggest.size) > maxItems
            )
        }
    }

    fun subscribeCategory(categoryID: String) {
        viewModelScope.launch {
            // Works on a copy so the state update publishes a new list; add appends even if the ID
            // is already present.
            val newSubs = mutableState.value.allSubscribedCategories.toMutableList().apply {
                add(categoryID)
            }
            mutableState.update {
                it.copy(allSubscribedCategories = newSubs)
            }
            logSubscriptionChange("turn on", findCategoryName(categoryID))
            syncSubscriptions()
        }
    }

    fun subscribeTag(tag: TagPushTag) {
        viewModelScope.launch {
            // Subscribes through TagPushUseCase under the REGION category; state and the worker
            // are not involved.
            tagPushUseCase.updateSubscription(TagCategory.REGION, tag.tagId)
            logSubscriptionChange("turn on", tag.name)
        }
    }

    fun unsubscribeCategory(categoryID: String) {
        viewModelScope.launch {
            // remove drops only the first matching entry and does nothing if the ID is absent.
            val newSubs = mutableState.value.allSubscribedCategories.toMutableList().apply {
                remove(categoryID)
            }
            mutableState.update {
                it.copy(allSubscribedCategories = newSubs)
            }
            // Logged after the update; findCategoryName reads the channel lists, which this update
            // does not change.
            logSubscriptionChange("turn off", findCategoryName(categoryID))
            syncSubscriptions()
        }
    }

    fun unsubscribeTag(tag: TagPushTag) {
        viewModelScope.launch {
            // The tag is removed only by its ID; the category is not passed here, unlike
            // updateSubscription.
            tagPushUseCase.removeTags(tag.tagId)
            logSubscriptionChange("turn off", tag.name)
        }
    }
}
