package nl.garnolin.mcdpg.amalia.analytics.audio.player

/**
 * Merges default audio player tracking parameters into any event dictionary.
 */
public object DefaultAudioPlayerProvider {
    /**
     * Null until setDefaultParams runs, so events built before then carry only their own keys. The
     * source is held, not its result, so each event reads the current values.
     */
    private var defaultAudioPlayerParams: (() -> DefaultAudioPlayerParams?)? =
        null

    /**
     * Invokes [defaultAudioPlayerParams] and applies the resulting [DefaultAudioPlayerParams] to
     * the given [params] map.
     *
     * @param params the mutable map to which the default audio player parameters will be added
     *               if [defaultAudioPlayerParams] returns a non-null value.
     */
    public fun applyParams(params: MutableMap<String, Any>) {
        // Does nothing when no source is set or it returns null. Keys already in params with the
        // same name are overwritten.
        defaultAudioPlayerParams?.invoke()?.let { params.putAll(it.toDict()) }
    }

    /**
     * Sets the source that provides default parameters for audio player events.
     *
     * @param source A Function0 that will be invoked to retrieve DefaultAudioPlayerParams.
     */
    public fun setDefaultParams(source: () -> DefaultAudioPlayerParams?) {
        // Replaces any earlier source; there is no way to clear it back to null.
        defaultAudioPlayerParams = source
    }
}
