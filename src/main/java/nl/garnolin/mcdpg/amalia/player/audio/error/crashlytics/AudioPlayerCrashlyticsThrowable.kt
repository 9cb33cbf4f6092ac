package nl.garnolin.mcdpg.amalia.player.audio.error.crashlytics

/**
 * Throwable used for recording non fatal exceptions in Amalia.
 * Wraps non fatal error into a throwable whose message is prefixed with the class name and contains the original throwable.
 *
 * @constructor Wraps non fatal error into a throwable so they are easily identifiable in monitoring tools.
 *
 * @param cause original throwable that will be wrapped
 */
class AudioPlayerCrashlyticsThrowable(cause: Throwable) : Exception(
    "AudioPlayerCrashlyticsThrowable: $cause",
    cause,
)
