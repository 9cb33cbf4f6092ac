/*
 * Creates a random player key and a new session id, each held by rememberSaveable so the same
 * value survives recomposition and state restoration, and returns the unwrapped UUID or String.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import nl.garnolin.mcdpg.amalia.player.core.tracking.AmaliaPlayerSessionIdProvider
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerKey
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlayerSessionId
import java.util.UUID

@Composable
public fun rememberMCDPGPlayerKey(): UUID = rememberSaveable { MCDPGVideoPlayerKey(UUID.randomUUID()) }.value

@Composable
public fun rememberMCDPGPlayerSessionId(): String =
    rememberSaveable { MCDPGVideoPlayerSessionId(AmaliaPlayerSessionIdProvider.new()) }.value
