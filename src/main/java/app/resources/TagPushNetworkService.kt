/*
 * Holds the resource ids of the audio player's error text and its pause and play labels.
 */
package app.resources

import app.res.R

/** The string resources of the article audio embed. */
object TagPushNetworkService {
    val errorMessage = R.string.article_audio_error
    val pauseDescription = R.string.article_audio_pause_description
    val playDescription = R.string.article_audio_play_description
}
