package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * The `options` block of an audio item response. No SDK code reads its fields yet, so it holds
 * none; its keys are skipped when decoding.
 */
@Serializable
class PlaybackOptions
