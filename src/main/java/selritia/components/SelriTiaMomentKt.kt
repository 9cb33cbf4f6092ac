/*
 * Renders one live-blog moment as a timeline entry: a vertical line with a bullet drawn behind the
 * entry, then a timestamp, a bold title and the moment's components. SelriTiaMoment picks the
 * bullet style. When the type maps to an icon, it draws a large hollow circle with the icon
 * centred on it; otherwise drawSimpleBullet draws a small dotted bullet. Both branches pass the
 * moment to SelriTiaMomentContent, which lays out the text and hands each live component to
 * SelriTiaItem. The highlight flag changes both the bullet colours and the content background.
 */
package selritia.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import app.article.components.ArticleStyle
import app.article.components.Paragraph as ArticleParagraph
import app.article.components.Picture
import app.article.components.Snippet as ArticleSnippet
import app.article.components.showQuote
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.Moment
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.Quote
import com.dallania.module.network.model.Snippet
import com.pritefen.R
import java.util.UUID
import elvalia.ConsentWall
import nl.garnolin.mcdpg.amalia.player.video.model.MCDPGVideoPlaybackOptions
import section.teasers.videocarousel.NativeVideo

@Composable
private fun SelriTiaItem(item: ArticleComponent, onHyperLinkClicked: (String) -> Unit) {
    // Each supported component type maps to one shared article composable, and any other type
    // renders nothing. Null text or quotee falls back to an empty string, and link callbacks that
    // do not carry a String are dropped.
    when (item) {
        is Paragraph -> ArticleParagraph(item.text ?: "", onHyperLinkClicked = { (it as? String)?.let(onHyperLinkClicked) })
        is Quote -> showQuote(item.text ?: "", item.quotee ?: "")
        is Snippet -> {
            // Looks for a data-mychannels-id attribute in the snippet HTML and takes the first
            // capture group. For example, html containing data-mychannels-id="abc" yields "abc". A
            // null html or no match gives null.
            val videoId = item.html?.let {
                val pattern = """data-mychannels-id="([^"]*)"""".toRegex()
                val match = pattern.find(it)
                match?.groupValues?.getOrNull(1)
            }
            // A found id is played with the native player, with autoplay and auto-mute both off.
            // Other snippets are embedded behind the consent wall.
            if (videoId != null) {
                NativeVideo(
                    productionId = videoId,
                    playbackOptions = MCDPGVideoPlaybackOptions(autoPlay = false, autoMute = false))
            } else {
                ConsentWall {
                    // a fresh key on every composition recreates the snippet
                    key(UUID.randomUUID()) {
                        ArticleSnippet(html = item.html, url = item.url, onHyperLinkClicked = onHyperLinkClicked)
                    }
                }
            }
        }
        is PictureComponent -> {
            Box(modifier = Modifier.background(colorResource(R.color.LightGray))) {
                Picture(
                    url = item.picture?.url,
                    caption = item.picture?.caption,
                    credits = item.picture?.credit,
                    showArticleImages = ArticleStyle.Regular,
                    onLaunchFullScreen = { }
                )
            }
        }
        else -> {
        }
    }
}

/**
 * The bullet and the content share one Box, so the line drawn behind it stretches to the full
 * height of the entry.
 */
@Composable
fun SelriTiaMoment(moment: Moment, onHyperLinkClicked: (String) -> Unit) {
    val mapping = ScoreCardsMapper.map(moment.type)
    // Only an explicit true highlight switches to the red colours, and null counts as not
    // highlighted. lineColor and circleColor are deliberately used in swapped roles below, so the
    // line takes circleColor and the ring takes lineColor.
    val lineColor = colorResource(if (moment.highlight == true) R.color.RedSportsBold else R.color.GreyMiddle)
    val circleColor = colorResource(if (moment.highlight == true) R.color.RedSportsBold else R.color.GreyDark)
    val hollowCircleColor = colorResource(R.color.LightGray)

    val icon = mapping.icon
    if (icon !== null) {
        // Line, centre x and circle radius are fixed here, so the icon box offsets below must
        // match them for the icon to sit on the circle.
        Box(modifier = Modifier.drawBehind {
            val bulletMargin = 25.dp
            val paddingTop = 10.dp
            drawLine(
                color = circleColor,
                strokeWidth = 2.dp.toPx(),
                start = Offset(x = bulletMargin.toPx(), y = 0f),
                end = Offset(x = bulletMargin.toPx(), y = size.height)
                )
            // The filled circle is drawn first and the 1dp outline second, so the ring sits on top
            // of the fill. Both are centred at y = 10dp * 2 = 20dp.
            drawCircle(
                color = hollowCircleColor,
                radius = 14.dp.toPx(),
                center = Offset(x = bulletMargin.toPx(), y = paddingTop.toPx() * 2)
            )
            drawCircle(
                color = lineColor,
                radius = 14.dp.toPx(),
                center = Offset(x = bulletMargin.toPx(), y = paddingTop.toPx() * 2),
                style = Stroke(1.dp.toPx())
            )
        }) {

            // A 20dp box offset by (15dp, 10dp) has its centre at (25dp, 20dp), which is the
            // circle centre drawn above.
            Box (
                modifier = Modifier
                    .size(20.dp)
                    .offset(x = 15.dp, y = 10.dp)
                    .zIndex(1f)
            ) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = mapping.type + " icoon",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            }

            // The higher zIndex keeps the content above the icon where the two overlap.
            Box (modifier = Modifier.zIndex(2f)) {
                SelriTiaMomentContent(moment, onHyperLinkClicked)
            }
        }
    } else {
        // The arguments map as color1 = fill, color2 = line and dot, and color3 = ring outline.
        Box(modifier = Modifier.drawSimpleBullet(
            hollowCircleColor,
            circleColor,
            lineColor
        )) {
            SelriTiaMomentContent(moment, onHyperLinkClicked)
        }
    }
}

@Composable
private fun SelriTiaMomentContent(moment: Moment, onHyperLinkClicked: (String) -> Unit) {
    // The background applies only when the highlight is true, and it is set before the padding, so
    // the 5dp vertical spacing is tinted too.
    val spacing = 5.dp
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (moment.highlight == true)
                    Modifier.background(colorResource(R.color.CueBallWhite))
                else
                    Modifier
            )
            .padding(horizontal = 0.dp, vertical = spacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SelriTiaTimeStamp(moment.dateTimeFormatted, moment.gameTime)

        Text(
            text = "${moment.title}",
            style = TextStyle(
                color = colorResource(R.color.ColorOnPrimary),
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier
                .padding(vertical = 10.dp)
                .padding(start = 50.dp),
        )

        // Pictures get no start padding, so they span the full width including the bullet column.
        // Other items start at 35dp, and snippets also keep 10dp free on the right.
        moment.liveComponents?.forEach { item ->
            val paddingStart = if (item is PictureComponent) 0 else 35
            val paddingEnd = if (item is Snippet) 10 else 0

            Box (modifier = Modifier.padding(start = paddingStart.dp, end= paddingEnd.dp)) {
                SelriTiaItem(item, onHyperLinkClicked)
            }
        }
    }
}

@Composable
private fun SelriTiaTimeStamp(dateTimeFormatted: String?, gameTime: String?) {

    val timeColor = colorResource(R.color.ColorOnPrimary)
    // A non-null, non-empty gameTime is shown on its own. Otherwise the formatted date-time is
    // used.
    var minimumValue = 0
    if (gameTime != null) {
        minimumValue = gameTime.length
    }
    if (minimumValue > 0) {
        Text(
            text = gameTime.toString(),
            style = TextStyle(
                color = timeColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            ),
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(start = 50.dp),
        )
    } else {
        // Splits on single spaces and shows only the first two parts: the first bold at 14sp, the
        // second dark grey at 12sp. For example, "a b c" renders as bold "a", a space, then grey
        // "b", and "c" is dropped. A null or single-part value leaves the missing parts empty.
        val dateParts = dateTimeFormatted?.split(" ")
        Text(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = timeColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)) {
                    append(dateParts?.getOrNull(0).orEmpty())
                }
                append(" ")
                withStyle(SpanStyle(color = Color.DarkGray, fontSize = 12.sp)) {
                    append(dateParts?.getOrNull(1).orEmpty())
                }
            },
            modifier = Modifier
                .padding(vertical = 5.dp)
                .padding(start = 50.dp),
        )
    }

}

/**
 * Draws a bullet with a vertical line behind the modified element: a filled circle, a smaller dot
 * in its centre, and a ring outline. All three are centred at (marginLeft, 20dp).
 */
fun Modifier.drawSimpleBullet(
    color1: Color,
    color2: Color,
    color3: Color,
    // distance from left
    marginLeft: Dp = 25.dp,
    // radius of the dot inside the circle
    dotRadius: Dp = 3.dp,
    // radius of the circle
    circleRadius: Dp = 7.dp,
    // stroke of circle
    strokeWidth: Dp = 1.dp,
    // size of line
    lineWidth: Dp = 2.dp,
    // line after balloon
    lineWeight: Boolean = false
) = drawBehind {
    // vertical position of the bullet's center
    val bulletTop = 20.dp
    // With lineWeight set, the line starts at the bullet centre rather than the top, so nothing is
    // drawn above the bullet. It always runs to the bottom of the element.
    drawLine(
        color = color2,
        strokeWidth = lineWidth.toPx(),
        start = Offset(x = marginLeft.toPx(), y = if (lineWeight) bulletTop.toPx() else 0f),
        end = Offset(x = marginLeft.toPx(), y = size.height)
    )
    // The draw order matters: the line is covered by the filled circle, the dot is painted on the
    // fill, and the ring is drawn last so its outline stays visible.
    drawCircle(
        color = color1,
        radius = circleRadius.toPx(),
        center = Offset(x = marginLeft.toPx(), y = bulletTop.toPx())
    )
    drawCircle(
        color = color2,
        radius = dotRadius.toPx(),
        center = Offset(x = marginLeft.toPx(), y = bulletTop.toPx())
    )
    // third part / hollow circle
    drawCircle(
        color = color3,
        radius = circleRadius.toPx(),
        center = Offset(x = marginLeft.toPx(), y = bulletTop.toPx()),
        style = Stroke(strokeWidth.toPx())
    )
}
