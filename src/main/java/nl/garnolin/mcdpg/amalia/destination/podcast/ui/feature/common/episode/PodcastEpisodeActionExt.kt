package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.AmaliaPodcastDestinationEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.detail.PodcastDetailAction
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeAction

/**
 * Returns the available actions for this episode.
 *
 * @param isBookmarkingEnabled Whether bookmarking is enabled.
 * @param onAction Callback for when an action is triggered.
 * @return A list of actions to display.
 */
internal fun AmaliaPodcastDestinationEpisode.getDetailActions(
    isBookmarkingEnabled: Boolean,
    onAction: (PodcastDetailAction) -> Unit
): List<PodcastEpisodeAction.Button> =
    listOfNotNull(
        PodcastEpisodeAction.Button.AddBookmark(
            onClick = { onAction(PodcastDetailAction.ToggleBookmark(this)) }
        ).takeIf { isBookmarkingEnabled && !isBookmarked },
        PodcastEpisodeAction.Button.RemoveBookmark(
            onClick = { onAction(PodcastDetailAction.ToggleBookmark(this)) }
        ).takeIf { isBookmarkingEnabled && isBookmarked },
        PodcastEpisodeAction.Button.Share(
            onClick = { onAction(PodcastDetailAction.ShareEpisode(this)) }
        ).takeIf { shareUrl != null }
    )

/**
 * Returns the available actions for this home episode.
 *
 * @param isBookmarkingEnabled Whether bookmarking is enabled.
 * @param isBookmarkItem Whether this episode is a bookmark item.
 * @param isContinueListeningItem Whether this episode is a continue listening item.
 * @param onAction Callback for when an action is triggered.
 * @return A list of actions to display.
 */
internal fun AmaliaPodcastDestinationEpisode.getHomeActions(
    isBookmarkingEnabled: Boolean,
    isBookmarkItem: Boolean = false,
    isContinueListeningItem: Boolean = false,
    onAction: (PodcastHomeAction) -> Unit
): List<PodcastEpisodeAction> =
    listOfNotNull(
        PodcastEpisodeAction.Button.AddBookmark(
            onClick = { onAction(PodcastHomeAction.ToggleEpisodeBookmark(this)) }
        ).takeIf { isBookmarkingEnabled && !isBookmarked },
        PodcastEpisodeAction.Button.RemoveBookmark(
            onClick = { onAction(PodcastHomeAction.ToggleEpisodeBookmark(this)) }
        ).takeIf { isBookmarkingEnabled && isBookmarked && !isBookmarkItem },
        PodcastEpisodeAction.Button.Share(
            onClick = { onAction(PodcastHomeAction.ShareEpisode(this)) }
        ).takeIf { shareUrl != null },
        PodcastEpisodeAction.Text.RemoveBookmark(
            onClick = { onAction(PodcastHomeAction.ToggleEpisodeBookmark(this)) }
        ).takeIf { isBookmarkingEnabled && isBookmarked && isBookmarkItem },
        PodcastEpisodeAction.Text.ResetProgress(
            onClick = { onAction(PodcastHomeAction.ResetEpisodeProgress(this)) }
        ).takeIf { isContinueListeningItem }
    )
