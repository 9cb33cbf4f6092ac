package nl.garnolin.mcdpg.amalia.audio.playback.current.model

/**
 * Enum representing actions that can be triggered by the audio feature.
 */
internal enum class CurrentAudioAction {
    /**
     * Only two actions exist; CurrentAudioMockData lists all entries.
     */
    ChangeSpeed,
    ShowQueue,
}
