/*
 * Groups raw size steps, Compose dimensions, resource ids and font settings that the shared
 * components read by name. The design package's ResIds builds on Res below, and both packages draw
 * their fonts from the same TypographyTokens.
 */
package designsystem

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.TypographyTokens
import com.pritefen.R

// Design-system tokens of the shared components: sizes, colour and drawable resources, and the
// label/teaser copy settings (font names as FontUtils reads them, text cases as transformTextCase).
object Dimensions {
    /**
     * Bare Float steps with the same numbers as IconSizes, but carrying no unit.
     */
    const val xxSmall = 8f
    const val xSmall = 12f
    const val small = 16f
    const val medium = 20f
    const val large = 24f
    const val xLarge = 32f
    const val xxLarge = 40f
}

/**
 * The avatar's border colour is Res.avatarBorder.
 */
object Dimens {
    val avatarSize = 32.dp
    val avatarBorderWidth = 1.dp
}

object Res {
    /**
     * Shared with design.ResIds, and the advertorial entry also backs Colors below, so one change
     * recolours all of them.
     */
    val advertorialBackground = R.color.design_advertorial_background
    val uamBackground = R.color.design_uam_background
    val avatarBorder = R.color.design_avatar_border
}

object Spacing {
    val disclaimerHorizontal = 8.dp
    val disclaimerVertical = 4.dp
}

object LabelTokens {
    val smallTextSize = 10.sp
    /**
     * Each label size keeps its horizontal padding at twice its vertical padding: 4/2 dp for
     * small, 6/3 dp for medium.
     */
    val smallHorizontalPadding = 4.dp
    val smallVerticalPadding = 2.dp
    val mediumTextSize = 12.sp
    val mediumHorizontalPadding = 6.dp
    val mediumVerticalPadding = 3.dp
    const val primaryFontFamily = TypographyTokens.labelFontFamily
    /**
     * The primary label takes its family from the label tokens but its weight from the overline
     * tokens.
     */
    const val primaryFontWeight = TypographyTokens.overlineFontWeight
    const val advertorialFontFamily = TypographyTokens.smallFontFamily
    const val advertorialFontWeight = TypographyTokens.labelFontWeight
    const val textTransform = "uppercase"
    const val lineHeightMultiplier = 1.2f
}

object Colors {
    val primaryBackground = R.color.design_label_primary_background
    val primaryRegionBackground = R.color.design_label_region_background
    val primaryText = R.color.design_label_primary_text
    val advertorialBackground = Res.advertorialBackground
    val advertorialText = R.color.design_advertorial_text
}

object Drawables {
    val facebook = R.drawable.design_ic_facebook
    val whatsApp = R.drawable.design_ic_whatsapp
    val xLogo = R.drawable.design_ic_x
    val speaker = R.drawable.design_ic_speaker
    val listen = R.drawable.design_ic_listen
    val search = R.drawable.design_ic_search
    val triangle = R.drawable.design_ic_triangle
    val questionMarkInCircle = R.drawable.design_ic_question
    val chevronDown = R.drawable.design_ic_chevron_down
    val comments = R.drawable.design_ic_comments
    val mappin = R.drawable.design_ic_mappin
    val chevronRight = R.drawable.design_ic_chevron_right
    val xMark = R.drawable.design_ic_close
    val liveIndicator = R.drawable.design_live_indicator
}

// Teaser text settings per teaser type: the title's font name and weight (kicker, headline) and
// the intro's (subheadline, byline), as FontUtils reads them; the price's text case.
object Strings {
    /**
     * Each type pairs a title font name and weight with an intro font name and weight. Primary
     * pairs Roboto Slab Bold with Roboto Regular; UAM pairs Stag Regular with Stag Sans Medium.
     */
    fun primaryKicker() = "Roboto Slab"
    fun primaryHeadline() = "Bold"
    fun primarySubheadline() = "Roboto"
    fun primaryByline() = "Regular"
    fun advertorialKicker() = "Roboto"
    fun advertorialHeadline() = "Bold"
    fun advertorialSubheadline() = "Roboto"
    fun advertorialByline() = "Regular"
    fun uamKicker() = "Stag"
    fun uamHeadline() = "Regular"
    fun uamSubheadline() = "Stag Sans"
    fun uamByline() = "Medium"
    fun priceTextCase() = "none"
}

object CoverDimens {
    /**
     * The medium cover is about two thirds of the large one on both sides (80/120 and 113/170 ≈
     * 0.67), so the shape stays the same.
     */
    fun largeWidth() = 120.dp
    fun largeHeight() = 170.dp
    fun mediumWidth() = 80.dp
    fun mediumHeight() = 113.dp
}

object ImageDimens {
    /**
     * Unlike the covers, the two image sizes differ slightly in shape: 48×20 has a ratio of 2.4,
     * and 36×16 a ratio of 2.25.
     */
    fun largeWidth() = 48.dp
    fun largeHeight() = 20.dp
    fun mediumWidth() = 36.dp
    fun mediumHeight() = 16.dp
}
