package nl.garnolin.mcdpg.amalia.audio.playback.intent

/**
 * Marks launcher entry points that are meant for the SDK's own launch flow (resolving and playing
 * a playable directly); callers outside it opt in explicitly.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class AmaliaInternalLauncherApi

/**
 * Marks public SDK API that may still change between releases.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class ExperimentalMCDPGAmaliaApi
