/*
 * Builds the suggestions data in a single emission from the repository: the locally stored
 * channels, the ids of the user's subscriptions, the channels filtered by the given list, and the
 * section's own channel.
 */
package app.push.suggestions

import app.elvetor.PushChannelRepository
import com.pritefen.push.Channels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The push channels to suggest on a section or article page. */
class NotificationSuggestionsUseCase internal constructor(
    private val pushChannelRepository: PushChannelRepository,
) {
    /**
     * Emits the subscribed channel ids, the channels to suggest (those named by
     * [tagPushAvailableTags], by id or name, or all when it is null) and the channel of the
     * section itself, if there is one.
     */
    fun getSection(
        sectionKey: String?,
        tagPushAvailableTags: List<String>?,
    ): Flow<Triple<List<String>, List<Channels>, Channels?>> = flow {
        val channels = pushChannelRepository.loadLocalChannels()
        val subscribed = pushChannelRepository.getSubscribedChannels().map { it.categoryId }
        val suggested = if (tagPushAvailableTags == null) {
            channels
        } else {
            // A channel matches by id or by name; with the list ["sport"], a channel with id
            // "sport" or name "sport" is kept. An empty list keeps no channels.
            channels.filter { it.categoryId in tagPushAvailableTags || it.categoryName in tagPushAvailableTags }
        }
        emit(Triple(subscribed, suggested, channels.find { it.categoryId == sectionKey }))
    }
}
