package nl.garnolin.mcdpg.amalia.analytics.audio.ui

/**
 * Merges default audio UI interaction tracking parameters into any event dictionary.
 */
public object DefaultAudioUiInteractionProvider {
    /**
     * Null until setDefaultParams runs, so events built before then lack scene, yaml_version and
     * is_tablet. The source is stored, not a value, so every event reads it afresh.
     */
    private var defaultAudioUiInteractionParams: (() -> DefaultAudioUiInteractionParams?)? =
        null

    /**
     * Invokes [defaultAudioUiInteractionParams] and applies the resulting [DefaultAudioUiInteractionParams] to
     * the given [params] map.
     *
     * @param params the mutable map to which the default audio ui interaction parameters will be added
     *               if [defaultAudioUiInteractionParams] returns a non-null value.
     */
    public fun applyParams(params: MutableMap<String, Any?>) {
        // Does nothing when no source is set or it returns null. The factories call this before
        // adding their own keys, so theirs overwrite these.
        defaultAudioUiInteractionParams?.invoke()?.let { params.putAll(it.toDict()) }
    }

    /**
     * Sets the source that provides default parameters for audio ui interaction events.
     *
     * @param source A Function0 that will be invoked to retrieve DefaultAudioUiInteractionParams.
     */
    public fun setDefaultParams(source: () -> DefaultAudioUiInteractionParams?) {
        // Replaces any earlier source; there is no way to clear it back to null.
        defaultAudioUiInteractionParams = source
    }
}
