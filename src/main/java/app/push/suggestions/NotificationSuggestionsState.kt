/*
 * Immutable state holding subscribed categories, capped and full lists of suggested channels and
 * tags, one optional channel and a more-categories flag, each defaulting to empty, null or false.
 */
package app.push.suggestions

import com.dallania.module.network.model.TagPushTag
import com.pritefen.push.Channels

data class NotificationSuggestionsState(
    val allSubscribedCategories: List<String> = emptyList(),
    val amountCappedSuggestedChannels: List<Channels> = emptyList(),
    val allChannelsToSuggest: List<Channels> = emptyList(),
    val amountCappedSuggestedTags: List<TagPushTag> = emptyList(),
    val allTagsToSuggest: List<TagPushTag> = emptyList(),
    val smartAudiencePushChannel: Channels? = null,
    val hasMoreCategories: Boolean = false
)
