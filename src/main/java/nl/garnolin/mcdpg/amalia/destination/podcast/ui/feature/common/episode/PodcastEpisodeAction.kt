/*
 * Models the actions an episode can offer, each pairing a string key label with a click callback.
 * Button variants add a drawable icon and a test tag so the action bar can draw them as icon
 * buttons, while Text variants carry only a label and the bar puts them in its overflow menu.
 * RemoveBookmark exists in both forms, so the same action can appear either way.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

sealed interface PodcastEpisodeAction {
    val label: StringKey
    val onClick: () -> Unit

    /**
     * Equality of these data classes compares only onClick, since label, icon and tag are body
     * properties rather than constructor ones.
     */
    sealed interface Button : PodcastEpisodeAction {
        @get:DrawableRes
        val iconRes: Int
        val testTag: String

        data class RemoveBookmark(override val onClick: () -> Unit) : Button {
            override val label = StringKey.Common.ContentDescription.Bookmark.Remove
            override val iconRes = R.drawable.mcdpg_ic_podcast_bookmark_saved
            override val testTag = "RemoveBookmarkButton"
        }

        data class AddBookmark(override val onClick: () -> Unit) : Button {
            override val label = StringKey.Common.ContentDescription.Bookmark.Add
            override val iconRes = R.drawable.mcdpg_ic_podcast_bookmark_add
            override val testTag = "AddBookmarkButton"
        }

        data class Share(override val onClick: () -> Unit) : Button {
            override val label = StringKey.Common.ContentDescription.Share
            override val iconRes = R.drawable.mcdpg_ic_share
            override val testTag = "ShareButton"
        }
    }

    /**
     * The callback is passed up through the Text constructor and also overridden by each
     * subclass's own property, both holding the same lambda.
     */
    sealed class Text(override val onClick: () -> Unit) : PodcastEpisodeAction {
        data class OpenSeries(override val onClick: () -> Unit) : Text(onClick) {
            override val label = StringKey.Destination.Podcast.Common.OptionOpenPodcast
        }

        data class ResetProgress(override val onClick: () -> Unit) : Text(onClick) {
            override val label = StringKey.Destination.Podcast.Common.OptionResetProgress
        }

        data class RemoveBookmark(override val onClick: () -> Unit) : Text(onClick) {
            override val label = StringKey.Common.ContentDescription.Bookmark.Remove
        }
    }
}
