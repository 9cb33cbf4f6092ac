package nl.garnolin.mcdpg.amalia.player.audio.statemachine.model

import nl.garnolin.mcdpg.amalia.player.core.model.AmaliaProgressState

/**
 * The audio playback states that carry progress.
 */
public sealed interface AmaliaAudioProgressState : AmaliaProgressState
