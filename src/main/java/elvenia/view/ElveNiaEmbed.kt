package elvenia.view

import androidx.compose.runtime.Composable
import nl.garnolin.mcdpg.amalia.audio.article.data.domain.model.MCDPGElveNiaMetadata

/**
 * Composable function to embed the audio in an article view.
 * It includes the [publicationId] as the ID for the publication you want to retrieve the audio metadata from,
 * the [title] of the article, the [imageUrl] preview URL of the article,
 * the [shareUrl] web URL of the article preview,
 * and whether the article [isPlayable].
 * The text is styled with [textSizeInSp] and [textLineHeightInSp].
 *
 * When [initialWords] is given, it is loaded into the audio player.
 */
@Composable
fun ElveNiaEmbed(
    publicationId: String,
    title: String,
    imageUrl: String,
    shareUrl: String,
    isPlayable: Boolean,
    textSizeInSp: Long,
    textLineHeightInSp: Long,
    initialWords: List<MCDPGInitialWord>? = null,
) {
    // Metadata is rebuilt on every recomposition, so the view model downstream is recreated and
    // released only when this value is no longer equal.
    val elveNiaMetadata = MCDPGElveNiaMetadata(
        publicationId,
        title,
        imageUrl,
        shareUrl,
        isPlayable
    )
    // Text size and line height go to the root for styling only, while metadata and initial words
    // reach the audio view model.
    ElveNiaEmbedRoot(
        metadata = elveNiaMetadata,
        initialWords = initialWords,
        textSizeInSp = textSizeInSp,
        textLineHeightInSp = textLineHeightInSp
    )
}
