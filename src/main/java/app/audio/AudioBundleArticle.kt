package app.audio

/** One article of an audio bundle as the bundle's row shows it; [articleUrl] is the article's id. */
data class AudioBundleArticle(
    val title: String,
    val articleUrl: String,
    val imageUrl: String?,
    val subscriptionTag: Boolean,
    val label: String?,
    val totalTimeSpan: Int,
)
