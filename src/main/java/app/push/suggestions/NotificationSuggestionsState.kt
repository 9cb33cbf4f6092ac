package app.push.suggestions

import com.pritefen.push.Channels

/**
 * Immutable UI state with empty defaults; hasMoreCategories defaults to false, and
 * smartAudiencePushChannel is null when unset.
 */
data class NotificationSuggestionsState(
    val allSubscribedCategories: List<Any> = emptyList(),
    val amountCappedSuggestedChannels: List<Any> = emptyList(),
    val allChannelsToSuggest: List<Any> = emptyList(),
    val amountCappedSuggestedTags: List<Any> = emptyList(),
    val allTagsToSuggest: List<Any> = emptyList(),
    val smartAudiencePushChannel: Channels? = null,
    val hasMoreCategories: Boolean = false
)
