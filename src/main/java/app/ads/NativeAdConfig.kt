package app.ads

/**
 * App-side settings for native ads: the text used when a call to action is empty, and the pattern
 * (a regular expression) that separates words in call-to-action texts and is shown as a space.
 */
data class NativeAdConfig(
    val defaultText: String? = null,
    val wordSeparator: String? = null,
)
