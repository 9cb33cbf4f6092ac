/*
 * Renders a single article component by checking its concrete model type and handing its fields to
 * the matching composable view. It also wires the caller's callbacks (link clicks, gallery
 * navigation, sharing, TTS feedback) into those views. renderArticleComponent is the entry point.
 * The two private helpers turn picture taps and inline-article link taps into calls of the
 * caller's navigateToImageGallery or onLinkClicked. No state is kept between calls: article-wide
 * context such as byline, media, theme and introLabel arrives as parameters on each call.
 */
package app.article.components

import app.teaser.ad.AdItem as AdArticle
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.dallania.module.network.model.AD
import com.dallania.module.network.model.Answer
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.AuthorInfo
import com.dallania.module.network.model.InlineArticleComponent
import com.dallania.module.network.model.Intro
import com.dallania.module.network.model.ListComponent
import com.dallania.module.network.model.LiveFeedMatchSummaryComponent
import com.dallania.module.network.model.Moment
import com.dallania.module.network.model.NotificationSuggestion
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.Poll
import com.dallania.module.network.model.PublishInfo
import com.dallania.module.network.model.Question
import com.dallania.module.network.model.Quote
import com.dallania.module.network.model.Rating
import com.dallania.module.network.model.ShareButtons
import com.dallania.module.network.model.Snippet
import com.dallania.module.network.model.Spotify
import com.dallania.module.network.model.SubHeader
import com.dallania.module.network.model.TableOfContents
import com.dallania.module.network.model.Title
import com.dallania.module.network.model.Tts
import com.dallania.module.network.model.TwitterTimeline
import com.dallania.module.network.model.TwitterTweet
import com.dallania.module.network.model.UitAndereMedia
import com.dallania.module.network.model.VideoComponent
import com.dallania.module.network.model.VideoProductionComponent
import com.zenvafen.core.model.data.Picture
import container.SingleArticleComponentRow
import embed.EmbeddedComponentRow
import selritia.components.SelriTiaMoment
import app.matchsummary.showMatchSummary
import app.push.suggestions.NotificationSuggestions
import playlist.PodcastPlaylistEmbed as Playlist
import poll.PollComponent
import app.article.publishinfo.PublishInfo as PublishInfoView
import app.article.publishinfo.toViewData
import app.article.components.Question as QuestionView
import app.article.components.Answer as AnswerView
import app.article.components.Spotify as SpotifyEmbed
import app.article.components.SubHeader as showSubHeader
import app.article.components.AuthorInfo as AuthorInfoView
import app.article.components.ListComponent as ArticleList
import tweeter.Tweet
import app.video.VideoProduction

/**
 * Emits the view for one component. Most parameters reach only one branch: byline goes only to
 * PublishInfo, subtitle only to NotificationSuggestion, introLabel only to Intro, and items only
 * to TtsPlayer as its noPlayIds. A non-null media switches Title to the UAM style and is also
 * passed into the publish-info view data.
 */
@Composable
fun renderArticleComponent(
    component: ArticleComponent,
    media: UitAndereMedia?,
    byline: String?,
    subtitle: String?,
    introLabel: String?,
    isSpecial: Boolean,
    navigateToImageGallery: (shareUrl: String) -> Unit,
    onLinkClicked: (url: String) -> Unit,
    adContext: Context,
    shareOnClick: (shareType: ShareType) -> Unit,
    onTtsFeedbackClicked: () -> Unit,
    theme: ArticleStyle,
    items: List<String>? = null,
    isFirst: Boolean = false
) {
    // Kotlin takes the first branch whose type check matches. Any component type not listed
    // reaches the final else branch and produces no UI.
    when (component) {
        is PictureComponent -> {
            // A PictureComponent whose picture is null renders nothing. A tap hands the picture to
            // notifyPictureClicked, which opens the gallery with its url.
            component.picture?.let { picture ->
                Picture(
                    picture.url,
                    picture.caption,
                    picture.credit,
                    theme,
                ) { notifyPictureClicked(navigateToImageGallery, picture) }
            }
        }

        is Title -> {
            SingleArticleComponentRow {
                // The heading semantics mark the title as a heading for accessibility services. A
                // null text is shown as an empty string, as in the other text branches.
                Title(
                    Modifier.semantics { heading() },
                    component.text ?: "",
                    if (media != null) ArticleStyle.UAM else theme
                )
            }
        }

        is Question -> {
            SingleArticleComponentRow {
                QuestionView(
                    component.text ?: "",
                    theme,
                    onLinkClicked
                )
            }
        }

        is Answer -> {
            SingleArticleComponentRow {
                AnswerView(
                    component.text ?: "",
                    theme,
                    onLinkClicked
                )
            }
        }

        is Quote -> {
            // Unlike text, quotee is passed through as it is, so it may be null.
            showQuote(component.text ?: "", component.quotee, theme)
        }

        is PublishInfo -> {
            // The view data is built from the component together with the article's byline and
            // media.
            PublishInfoView(
                viewData = component.toViewData(byline, media)
            )
        }

        is ShareButtons -> {
            ShareButtons(shareOnClick)
        }

        is Rating -> {
            showRating(component.title, component.text, component.rating)
        }

        is Intro -> {
            // Advertorial is checked first, so it wins over isSpecial. For example, theme
            // Advertorial with isSpecial true picks the first colour, and a normal theme with
            // isSpecial false falls to the last one. The chosen colour is passed to Intro as
            // textColor.
            val background = when {
                theme == ArticleStyle.Advertorial -> colorResource(2131099680)
                isSpecial -> colorResource(2131100857)
                else -> colorResource(2131099717)
            }
            SingleArticleComponentRow {
                Intro(
                    component.text ?: "",
                    textColor = background,
                    heading = introLabel,
                    style = theme,
                    onHyperLinkClicked = onLinkClicked
                )
            }
        }

        is Snippet -> {
            // Podcasts and playlists have dedicated players; other snippets are embedded.
            if (component.isPodcast()) {
                // isPodcast is tested before isPlaylist, so a snippet that matches both is played
                // in the podcast player, keyed by its mcId.
                PodcastPlayer(component.mcId)
            } else if (component.isPlaylist()) {
                Playlist(component.programSlug, component.slug)
            } else {
                // Anything that is neither a podcast nor a playlist is rendered from its raw html
                // and url inside an embed row.
                EmbeddedComponentRow { Snippet(component.html, component.url, onLinkClicked) }
            }
        }

        is Paragraph -> {
            SingleArticleComponentRow {
                // The paragraph's link callback receives an untyped value. Only String values are
                // forwarded to onLinkClicked; any other value is dropped.
                Paragraph(
                    component.text ?: "",
                    theme,
                    { (it as? String)?.let(onLinkClicked) }
                )
            }
        }

        is AD -> {
            // The ad receives the caller's Context, the component's ad config, and the component's
            // hashCode as its third argument.
            AdArticle(adContext, component.config, component.hashCode())
        }

        is SubHeader -> {
            SingleArticleComponentRow {
                showSubHeader(
                    component.text ?: "",
                    theme,
                    { (it as? String)?.let(onLinkClicked) }
                )
            }
        }

        is VideoProductionComponent -> {
            VideoProduction(
                component,
                onLinkClicked
            )
        }

        is VideoComponent -> {
            EmbeddedComponentRow {
                // The video's html is used when it is non-null; otherwise embeddedUrl is used.
                // fullEmbeddedUrl is always passed as the url.
                Snippet(
                    component.video.html ?: component.video.embeddedUrl,
                    component.video.fullEmbeddedUrl,
                    onLinkClicked
                )
            }
        }

        is TwitterTweet -> {
            EmbeddedComponentRow {
                // The same Tweet composable serves both single tweets (tweetId plus userName) and
                // timelines (named owner, screen name and slug arguments in the next branch).
                Tweet(component.tweetId, component.userName, onHyperLinkClicked = onLinkClicked)
            }
        }

        is TwitterTimeline -> {
            EmbeddedComponentRow {
                Tweet(
                    listOwner = component.owner,
                    timelineUser = component.screenName,
                    listId = component.slug,
                    onHyperLinkClicked = onLinkClicked
                )
            }
        }

        is LiveFeedMatchSummaryComponent -> {
            showMatchSummary(component.matchSummary)
        }

        is Poll -> {
            PollComponent(component)
        }

        is Moment -> {
            SelriTiaMoment(component, onLinkClicked)
        }

        is NotificationSuggestion -> {
            // The third argument is fixed to null and isLoggedIn is fixed to true here. The
            // article's subtitle is passed as the header of the suggestions.
            NotificationSuggestions(
                component.title,
                component.subtitle,
                null,
                tags = component.tags,
                notificationSuggestionTopicFavorite = component.followables,
                isLoggedIn = true,
                articleHeader = subtitle
            )
        }

        is Spotify -> {
            SpotifyEmbed(component.embedUrl, onLinkClicked)
        }

        is Tts -> {
            // The second argument is always an empty string and the fifth is always false. items,
            // which defaults to null, becomes the player's noPlayIds.
            TtsPlayer(
                component.publicationId,
                "",
                component.imageUrl,
                component.shareUrl,
                false,
                onDisclaimerClicked = onTtsFeedbackClicked,
                noPlayIds = items
            )
        }

        is TableOfContents -> {
            // Only horizontal padding of 16dp is applied. The callback passed to
            // TableOfContentsView is empty, so that event has no effect here.
            Box(Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp)) {
                TableOfContentsView(
                    component,
                    {},
                    theme
                )
            }
        }

        is AuthorInfo -> {
            AuthorInfoView(component, theme)
        }

        is InlineArticleComponent -> {
            // The two positional arguments are null. Image taps go straight to the gallery. Inline
            // link taps are routed through onInlineLinkClicked together with this component.
            renderInlineArticle(
                component,
                null,
                null,
                onArticleLinkClicked = onLinkClicked,
                onImageClicked = navigateToImageGallery,
                onInlineLinkClicked = { baseUrl, start, end, caption, credit, shareUrl ->
                    onInlineLinkClicked(
                        component,
                        onLinkClicked,
                        baseUrl,
                        start,
                        end,
                        caption,
                        credit,
                        shareUrl
                    )
                }
            )
        }

        is ListComponent -> {
            // The list model is converted to view data before rendering, and links inside it go to
            // onLinkClicked.
            ArticleList(component.toListViewData(), onLinkClicked)
        }

        else -> {
            // Other component types are not rendered.
        }
    }
}

/**
 * Opens the gallery with the picture's url. When url is null, nothing happens.
 */
private fun notifyPictureClicked(
    navigateToImageGallery: (shareUrl: String) -> Unit,
    picture: Picture
) {
    picture.url?.let(navigateToImageGallery)
}

/**
 * Handles a link tap inside an inline article. It opens the inline component's own url through
 * onLinkClicked, and does nothing when that url is null.
 */
private fun onInlineLinkClicked(
    component: ArticleComponent,
    onLinkClicked: (url: String) -> Unit,
    url: String,
    richStart: Int?,
    richEnd: Int?,
    label: String?,
    introLabel: String?,
    shareUrl: String?
) {
    // The cast throws for any other component type. Its only caller in this code is the
    // InlineArticleComponent branch, which passes that same component.
    val inlineComponent = component as InlineArticleComponent
    inlineComponent.url?.let {
        onLinkClicked(it)
    }
}
