/*
 * Labels the current audio as premium, live or neither.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current.model

internal enum class CurrentAudioTypeTag { Premium, Live, None }
