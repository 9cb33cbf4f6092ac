package nl.garnolin.mcdpg.amalia.player.video.model

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState

/**
 * The video playback states that carry progress.
 */
public sealed interface AmaliaVideoProgressState : AmaliaProgressState
