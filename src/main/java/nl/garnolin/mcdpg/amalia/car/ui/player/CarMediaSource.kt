/*
 * The two kinds of car content: a podcast that still has to be resolved from its intent, or a
 * radio source that already holds its playable.
 */
package nl.garnolin.mcdpg.amalia.car.ui.player

import nl.garnolin.mcdpg.amalia.player.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent

internal sealed interface CarMediaSource {
    data class Podcast(val intent: AmaliaPodcastIntent) : CarMediaSource
    data class Radio(val playable: AmaliaAudioPlayable) : CarMediaSource
}
