/*
 * Keeps all push screens' state in one StateFlow. load fills the channels and tags, and refresh
 * decides whether a load is needed. The subscribe and follow calls change one channel or tag, then
 * update the state. A channel change sends the whole new subscribed set and reads the channels
 * back; a tag change calls the tag repository and reloads everything on success. Only one load
 * runs at a time, because a new load, pause or clearPushState cancels the running one. Every
 * failure ends in error = true, which the next refresh treats as a reason to load again.
 */
package com.pritefen.push

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.di2.TagPushModule
import app.elvetor.ElveTorListState
import app.elvetor.PushChannelRepository
import app.elvetor.PushChannelRepository2
import com.pritefen.db.AppDatabase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tagpush.TagCategory
import tagpush.TagPushRepository

/**
 * The push settings that MainActivity's push screens share (overview, channel list, tag
 * namespace): the push channels of the dynamic config with the user's choice, and the tag-push
 * namespaces with the tags this device follows. A failed load or change sets the error flag.
 */
class PushViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Gives the channels with their subscription state; both load and updateChannel take the
     * channel list from here.
     */
    private val channelStorage = PushChannelRepository2()
    /**
     * Takes the full list of subscribed category ids from updateChannel, not a single change.
     */
    private val channelRepository = PushChannelRepository(application)
    private val tagPushRepository: TagPushRepository = TagPushModule.provideTagPushRepository(
        application, TagPushModule.provideTagPushCategoryDao(AppDatabase.getInstance(application))
    )

    private val mutableState = MutableStateFlow(ElveTorListState())
    val state: StateFlow<ElveTorListState> = mutableState.asStateFlow()

    /**
     * The running load, kept so that load, pause and clearPushState can cancel it.
     */
    private var loadJob: Job? = null

    /** The namespace the tag screen shows (loadNamespace). */
    private var namespaceId: String? = null

    /** Loads the channels and the tag namespaces again; the selected namespace follows the new tags. */
    fun load() {
        // A second load while one runs replaces it, so an older, slower result cannot overwrite a
        // newer one.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            try {
                // Channels first, then tags, one after the other: a failure in either skips the
                // state update and sets the error flag.
                val channels = channelStorage.syncChannelSubscriptions()
                val tags = tagPushRepository.syncHighlightedTags()
                // The selected namespace is looked up again in the new tags; if the stored id is
                // null or no longer present, the selection becomes null.
                mutableState.update { old ->
                    old.copy(
                        allElveTor = channels,
                        primaryChannels = channels,
                        allTags = tags,
                        selectedNamespace = tags.namespaces.find { it.namespaceId == namespaceId },
                        error = false,
                    )
                }
            } catch (e: Exception) {
                // Cancellation by load, pause or clearPushState must not count as a failure, so it
                // is rethrown before the error flag is set.
                if (e is CancellationException) throw e
                mutableState.update { it.copy(error = true) }
            }
        }
    }

    /** Loads when [force]d, when nothing is loaded yet, or after an error. */
    fun refresh(force: Boolean = false) {
        val current = state.value
        // Example: with channels loaded and no error, refresh() does nothing and refresh(true)
        // loads; once the error flag is set, any refresh loads.
        if (force || current.error || (current.allElveTor.isEmpty() && current.allTags == null)) load()
    }

    /** Stops a load that is still running; the next screen's refresh starts it again. */
    fun pause() {
        loadJob?.cancel()
    }

    /** The channels the overview lists under "other": those not among the primary channels. */
    fun getSecondaryChannels(): List<Channels> = state.value.allElveTor.filterNot { it in state.value.primaryChannels }

    /** Selects the namespace [namespaceId] of the loaded tags, loading them first when needed. */
    fun loadNamespace(namespaceId: String) {
        // The id is stored before the early return so that a load started here can select the
        // namespace once the tags arrive; with tags already loaded, the selection is set at once.
        this.namespaceId = namespaceId
        val tags = state.value.allTags ?: return load()
        mutableState.update { it.copy(selectedNamespace = tags.namespaces.find { namespace -> namespace.namespaceId == namespaceId }) }
    }

    /** Forgets the loaded push state (the error view's action). */
    fun clearPushState() {
        loadJob?.cancel()
        // The load is cancelled first so a running one cannot refill the state that is reset here.
        mutableState.value = ElveTorListState()
    }

    fun subscribe(categoryId: String) = updateChannel(categoryId, true)

    fun unsubscribe(categoryId: String) = updateChannel(categoryId, false)

    fun subscribeToCategory(categoryId: String) = subscribe(categoryId)

    fun unsubscribeFromCategory(categoryId: String) = unsubscribe(categoryId)

    fun follow(tagId: String) = updateTag(tagId) { tagPushRepository.updateOptIn(TagCategory.REGION, tagId) }

    fun unfollow(tagId: String) = updateTag(tagId) { tagPushRepository.subscribeTag(tagId) }

    fun followTag(tagId: String) = follow(tagId)

    fun unfollowTag(tagId: String) = unfollow(tagId)

    /** Registers the subscribed channels with [categoryId] in or out; stored once the push API took them. */
    private fun updateChannel(categoryId: String, subscribed: Boolean) {
        viewModelScope.launch {
            // Builds the whole subscribed set from the loaded channels, plus or minus this id. For
            // example, with a and b subscribed, subscribe(c) sends a, b and c, and unsubscribe(a)
            // sends only b; a repeated subscribe sends the same set again.
            val ids = state.value.allElveTor.filter { it.subscriptionState }.map { it.categoryId }.toMutableSet()
            if (subscribed) ids += categoryId else ids -= categoryId
            try {
                channelRepository.updateChannels(ids.toList())
                // The stored channels are read back only after the push API accepted the list, so
                // the state shows what was registered.
                val channels = channelStorage.syncChannelSubscriptions()
                mutableState.update { it.copy(allElveTor = channels, primaryChannels = channels) }
            } catch (e: Exception) {
                // The channel list keeps its previous values; only the error flag changes.
                mutableState.update { it.copy(error = true) }
            }
        }
    }

    /** Sends a follow change of [tagId]; on success the tags are read again, else the error flag is set. */
    private fun updateTag(tagId: String, change: suspend () -> Boolean) {
        viewModelScope.launch {
            // A thrown exception counts as a refused change, the same as change returning false.
            val accepted = try {
                change()
            } catch (e: Exception) {
                false
            }
            // Success reloads channels and tags through load, which also cancels any load still
            // running.
            if (accepted) load() else mutableState.update { it.copy(error = true) }
        }
    }
}
