/*
 * Renders an article as a standard teaser by mapping its fields onto the shared teaser component
 * and turning taps into navigation attributes. Nullable flags are read with == true, so null
 * counts as false. The section config decides the bottom border and the button size.
 */
package app.teasers

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.article.accessibilityDescription
import teaser.TeaserImage
import generic.isCompactFormat
import app.recommendation.NavAttribute
import app.teaser.SectionConfig
import app.ui.components.ButtonSize
import app.ui.components.TeaserTypeStandard
import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Picture
import com.zenvafen.core.model.data.Style

/**
 * The title and intro are long, and a comment count, location, and the paid and video flags are
 * set, so most teaser parts show. The picture URL is empty.
 */
private val previewArticle = ArticleItem.getDummyItem()
	.copy(
		picture = Picture("", 600, 400),
		style = Style("STANDARD", "#292929", "#f3c642"),
		label = "Teaser Label",
		title = "Compact Teaser Preview Compact Teaser Preview Compact Teaser Preview Compact Teaser Preview Compact Teaser Preview Compact Teaser Preview Compact Teaser Preview Compact",
		introText = "TestIntro TestIntro TestIntro TestIntro TestIntro TestIntro TestIntro TestIntro",
		video = true,
		commentsEnabled = true,
		commentCount = 25,
		location = "Rotterdam",
		publicationDate = "12:35",
		additionalText = "additionalText",
		id = "",
		author = null,
		paidContent = true
	)

/**
 * The click callback gets only the article id, its tracking events and its external URL. The test
 * tag is applied after clickable on the caller's modifier.
 */
@Composable
fun StandardTeaser(
	article: ArticleItem,
	modifier: Modifier = Modifier,
	onItemTap: (NavAttribute) -> Unit,
	showTimeStamp: Boolean = true,
	sectionConfig: SectionConfig,
) = TeaserTypeStandard(
	image = TeaserImage(article.picture?.url, 2131231534),
	headline = article.title,
	flagA = article.commentsEnabled == true,
	badgeIcon = article.commentCount,
	flagC = false,
	isLive = article.isLive,
	label = article.label,
	isPremium = article.paidContent == true,
	showVideo = article.video == true,
	badgeText = article.location,
	flagB = article.isAdvertorial,
	showBottomBorder = sectionConfig.isRegion,
	subline = article.introText,
	accessibilityDescription = article.accessibilityDescription(),
	modifier = modifier
		.clickable(onClick = {
			onItemTap(
				NavAttribute(
					id = article.id,
					trackingEvents = article.trackingEvents,
					externalUrl = article.externalUrl
				)
			)
		})
		.testTag("standardTeaser"),
	buttonSize = if (isCompactFormat(sectionConfig.teaserLayoutFormat)) {
		// Compact layout formats get the extra-small button, and every other format falls to
		// Small.
		ButtonSize.XSmall
	} else {
		ButtonSize.Small
	},
	isHighlighted = false,
	selriTiaIndicator = {},
)
