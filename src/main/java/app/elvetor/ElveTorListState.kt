/*
 * Holds one snapshot of the channel lists, tag data, chosen tag namespace and error flag. Every
 * field has a default, so ElveTorListState() gives an empty state.
 */
package app.elvetor

import com.pritefen.push.Channels
import com.pritefen.push.tagpush.TagNamespace
import com.pritefen.push.tagpush.TagPushResponse

data class ElveTorListState(
    val allElveTor: List<Channels> = emptyList(),
    val regionElveTor: List<Channels> = emptyList(),
    val newsElveTor: List<Channels> =emptyList(),
    val allTags: TagPushResponse? = null,
    val selectedNamespace: TagNamespace? = null,
    val error: Boolean = false,
    val primaryChannels: List<Channels> = emptyList(),
)
