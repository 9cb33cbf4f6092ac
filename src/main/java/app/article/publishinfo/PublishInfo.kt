/*
 * Renders an article's publish-info block in Compose from a PublishInfoViewData, which is either a
 * UAM variant or a byline variant. PublishInfo stacks a row of avatars and names, then a
 * description and source line for byline data only, then a date line when a publishing date
 * exists. Avatars load through Coil's async painter and show initials until loading succeeds.
 * Names are joined with separators by BylineAuthors. Two style helpers share the brand font and a
 * 14sp size.
 */
package app.article.publishinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import brand.BrandSpecificAttributes
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter
import nl.garnolin.mcdpg.amalia.common.compose.modifier.conditional

/**
 * This is a Composable responsible for displaying the article publish info,
 * which includes the:
 *
 *  - author names
 *  - author images
 *  - description
 *  - source
 *  - publication date
 */
@Composable
fun PublishInfo(
    viewData: PublishInfoViewData,
) {
    // spacedBy adds the 8dp gap only between children that are actually emitted, so a missing
    // description or date line leaves no empty gap.
    Column(
        modifier = Modifier
            .padding(start = 15.dp, top = 2.dp, end = 15.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AuthorImages(viewData)

            Column(
                horizontalAlignment = Alignment.Start,
            ) {
                // FlowRow lets long author lists wrap onto further lines instead of being clipped.
                FlowRow {
                    when (viewData) {
                        is PublishInfoViewData.UamViewData -> {
                            // name holds a numeric string resource id in text form, so it is
                            // parsed with toInt and then resolved. Nothing is drawn when name is
                            // null.
                            viewData.name?.let {
                                Text(
                                    text = stringResource(id = it.toInt()),
                                    style = authorTextStyle(FontWeight.Bold),
                                )
                            }
                        }
                        is PublishInfoViewData.BylineViewData -> {
                            // Null names are dropped first, so the first and last separator logic
                            // counts only names that are present.
                            BylineAuthors(viewData.authorNames.filterNotNull())
                        }
                    }
                }
            }
        }

        if (viewData is PublishInfoViewData.BylineViewData) {
            DescriptionAndSource(viewData)
        }

        // The date line is drawn only when publishingDate is non-null. lastUpdateDate is passed on
        // and may be null.
        viewData.publishingDate?.let { publishingDate ->
            PublicationDate(publishingDate, viewData.lastUpdateDate)
        }
    }
}

@Composable
private fun DescriptionAndSource(
    viewData: PublishInfoViewData.BylineViewData,
) {
    // A blank description is treated the same as a missing one.
    val description = viewData.description?.takeUnless(String::isBlank)
    val source = viewData.source
        ?.takeUnless(String::isBlank)
        ?.let { source -> stringResource(R.string.article_detail_source_format, source) }

    // Example: description "Staff" and source "X" give "Staff • " followed by the formatted source
    // text. If both are missing, the result is an empty string and no Text is emitted.
    val text = listOfNotNull(description, source).joinToString(" • ")

    if (text.isNotEmpty()) {
        Text(
            text = text,
            style = publishInfoTextStyle(),
        )
    }
}

@Composable
private fun AuthorImages(viewData: PublishInfoViewData) {
    when (viewData) {
        is PublishInfoViewData.BylineViewData -> {
            // Multiple author avatars overlap: every avatar after the first one
            // is shifted 8dp to the left and drawn below the previous one.
            viewData.authorImages?.forEachIndexed { index, author ->
                AuthorImage(
                    modifier = Modifier.conditional(index != 0) {
                        // zIndex is minus the index, so avatar 2 gets -2 and lies beneath avatar
                        // 1, which gets -1.
                        offset(x = (-8).dp)
                            .zIndex(-index.toFloat())
                    },
                    imageUrl = author.imageUrl,
                    initials = author.initials,
                )
            }

            // A single avatar gets the same trailing gap as the UAM avatar.
            val hasSingleAuthor = viewData.authorImages?.size == 1
            // This is false when authorImages is null or holds several entries, so only a lone
            // avatar gets the spacer.
            if (hasSingleAuthor) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }

        is PublishInfoViewData.UamViewData -> {
            // No initials are passed, so if the picture is missing or fails to load, only the
            // empty bordered circle shows.
            AuthorImage(
                modifier = Modifier.padding(end = 8.dp),
                imageUrl = viewData.picture,
                initials = null,
            )
        }
    }
}

@Composable
private fun AuthorImage(
    modifier: Modifier = Modifier,
    imageUrl: Any?,
    initials: String?,
) {
    // The painter is keyed on imageUrl. Any? allows any model type that Coil accepts, such as a
    // URL string.
    val authorImage = rememberAsyncImagePainter(imageUrl)
    // Collecting the painter's state flow triggers recomposition when loading moves from loading
    // to success or error.
    val authorImageState by authorImage.state.collectAsState()
    // Loading, error and empty states all count as not visible, which makes the initials fallback
    // show.
    val isImageVisible = authorImageState is AsyncImagePainter.State.Success

    val borderColor = colorResource(R.color.author_image_border)
    val backgroundColor = colorResource(R.color.author_image_background)

    // The clip comes before background, so the background fills only the 40dp circle. The border
    // is also drawn as a circle over it.
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = CircleShape,
            )
            .background(backgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        if (isImageVisible) {
            Image(
                painter = authorImage,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            // If initials are null and the image has not loaded, the box shows only its background
            // and border.
            initials?.let {
                Text(
                    text = initials,
                    textAlign = TextAlign.Center,
                    style = authorTextStyle(FontWeight.Bold).copy(color = colorResource(R.color.author_image_initials)),
                )
            }
        }
    }
}

@Composable
private fun BylineAuthors(authors: List<String>) {
    // Example: ["A","B","C"] renders "A", then ", B", then the last-name separator resource
    // followed by "C". ["A"] renders just "A", and an empty list renders nothing.
    authors.forEachIndexed { index, author ->
        val first = index == 0
        val last = index + 1 == authors.size

        when {
            // The first case is checked before last, so a single-name list, where index 0 is both
            // first and last, gets no separator.
            first -> Unit // Skip display of separator for first element
            last -> Text(
                text = stringResource(id = R.string.byline_auth_format_last),
                modifier = Modifier.padding(horizontal = 4.dp),
                style = authorTextStyle(),
            )

            else -> Text(
                text = ",",
                modifier = Modifier.padding(end = 4.dp),
                style = authorTextStyle(),
            )
        }

        Text(
            text = author,
            style = authorTextStyle(FontWeight.Bold),
        )
    }
}

/**
 * The normal weight is used for separators, while names pass Bold.
 */
@Composable
private fun authorTextStyle(
    weight: FontWeight = FontWeight.Normal,
) = TextStyle(
    color = colorResource(R.color.author_text),
    fontSize = 14.sp,
    fontWeight = weight,
    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
)

/**
 * No weight is set, so the text uses the default font weight.
 */
@Composable
private fun publishInfoTextStyle() = TextStyle(
    color = colorResource(R.color.publish_info_text),
    fontSize = 14.sp,
    fontFamily = FontFamily(BrandSpecificAttributes.getPrimaryBrandStyle()),
)

@Composable
private fun PublicationDate(
    publishingDate: String,
    lastUpdatedDate: String?,
) {
    // Example: "12 May" with an update date gives "12 May • " followed by the bold updated text
    // from the resource.
    val timelineAnnotation = buildAnnotatedString {
        append(publishingDate)
        if (lastUpdatedDate != null) {
            append(" • ")
            withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                append(stringResource(id = R.string.tdt_updated_using_date_infotext, lastUpdatedDate))
            }
        }
    }
    // toString flattens the annotated string and drops the bold span. The plain text is then
    // wrapped in the aria-label resource for screen readers.
    val timelineContentDescription = stringResource(
        id = R.string.common_old_tdt_aria_label,
        timelineAnnotation.toString(),
    )

    Text(
        text = timelineAnnotation,
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                contentDescription = timelineContentDescription
            },
        style = publishInfoTextStyle(),
    )
}
