/*
 * Renders one article component in the collections layout. renderArticleComponent wraps the
 * content in a padded Box, then picks a composable by the component's runtime type and passes
 * ArticleStyle.Collections to the shared article components. Link taps go out through
 * onLinkClicked. Picture taps go through onPictureClick to navigateToImageGallery with the
 * picture's URL. Inset components and unmatched types draw nothing.
 */
package app.article.collections2

import playlist.PodcastPlaylistEmbed
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.article.components.ArticleStyle
import app.article.components.AuthorInfo
import app.article.components.Intro
import app.article.components.Paragraph
import app.article.components.PictureBlock
import app.article.components.PodcastEmbed
import app.article.components.Snippet
import app.article.components.showQuote
import app.article.components.showSubHeader
import app.video.VideoProduction
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.AuthorInfo
import com.dallania.module.network.model.InsetComponent
import com.dallania.module.network.model.Intro
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.Quote
import com.dallania.module.network.model.Snippet
import com.dallania.module.network.model.SubHeader
import com.dallania.module.network.model.VideoComponent
import com.dallania.module.network.model.VideoProductionComponent
import com.zenvafen.core.model.data.Picture

/**
 * Renders a single component, so a list of components needs one call per item; withBottomSpace
 * adds a gap below this one.
 */
@Composable
fun renderArticleComponent(
    component: ArticleComponent,
    onLinkClicked: (String) -> Unit,
    navigateToImageGallery: (String) -> Unit,
    withBottomSpace: Boolean = false
) {

    // Horizontal padding is a fixed 16dp on each side, and the bottom is 32dp only when
    // withBottomSpace is true, so with the default false, consecutive items sit flush against each
    // other vertically.
    val componentModifier = Modifier
        .padding(
            start = 16.dp,
            end = 16.dp,
            bottom = if (withBottomSpace) 32.dp else 0.dp,
            top = 0.dp
        )

    // The Box is emitted for every type, including those that render nothing, so an empty item
    // still occupies its padding, for example 32dp of height when withBottomSpace is true.
    Box(
        modifier = componentModifier
    ) {
        when (component) {
            is PictureComponent -> {
                // A picture component whose picture is null renders nothing.
                component.picture?.let {
                    PictureBlock(
                        imageUrl = it.url,
                        caption = it.caption,
                        credit = it.credit,
                        articleStyle = ArticleStyle.Collections,
                        onPictureClick = { onPictureClick(navigateToImageGallery, it) }
                    )
                }
            }
            is Intro -> {
                SelectionContainer {
                    // The intro is skipped entirely when its text is null.
                    if (component.text != null) {
                        Intro(
                            text = component.text.orEmpty(),
                            onAuthorClicked = null,
                            tagColor = colorResource(id = 2131099717),
                            style = ArticleStyle.Collections,
                            isLocked = false,
                            onLinkClicked = onLinkClicked
                        )
                    }
                }
            }
            // Inset components are not rendered in collections
            is InsetComponent -> Unit
            is Paragraph -> {
                SelectionContainer {
                    // Null text becomes an empty string, so a paragraph without text is still
                    // composed rather than skipped, unlike the intro.
                    Paragraph(
                        text = component.text.orEmpty(),
                        style = ArticleStyle.Collections,
                        onLinkClicked = onLinkClicked
                    )
                }
            }
            is SubHeader -> {
                SelectionContainer {
                    showSubHeader(
                        header = component.text.orEmpty(),
                        style = ArticleStyle.Collections,
                        onLinkClicked = onLinkClicked
                    )
                }
            }
            is Quote -> {
                // Unlike intro, paragraph and sub-header text, the quote is not placed in a
                // SelectionContainer here.
                showQuote(
                    text = component.text.orEmpty(),
                    quotee = component.quotee,
                    style = ArticleStyle.Collections
                )
            }
            is VideoProductionComponent -> {
                VideoProduction(videoProduction = component, handleUrl = onLinkClicked)
            }
            is VideoComponent -> {
                elvalia.ConsentWall {
                    Snippet(
                        html = component.video.html ?: component.video.embedCode,
                        url = component.video.url,
                        onLinkClicked = onLinkClicked
                    )
                }
            }
            is AuthorInfo -> AuthorInfo(component, ArticleStyle.Collections)
            is Snippet -> {
                // Podcast is checked before playlist, so a snippet with both flags set shows the
                // podcast embed, and only snippets with neither flag reach the generic html
                // Snippet.
                if (component.isPodcast) {
                    PodcastEmbed(component.mcId)
                } else if (component.isPlaylist) {
                    PodcastPlaylistEmbed(component.programSlug, component.slug)
                } else {
                    elvalia.ConsentWall {
                        Snippet(component.html, component.url, onLinkClicked)
                    }
                }
            }
            else -> Unit
        }
    }
}

/**
 * Forwards only the picture's url, so caption and credit never reach the gallery callback.
 */
private fun onPictureClick(navigateToImageGallery: (String) -> Unit, picture: Picture) {
    navigateToImageGallery(picture.url)
}
