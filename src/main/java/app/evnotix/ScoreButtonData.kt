/*
 * Each entry bundles a label string, an icon and the page it opens.
 */
package app.evnotix

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * The buttons shown after the score cards in [ScoreCardsRow]: a label, an icon and the page it opens.
 */
enum class ScoreButtonData(@StringRes val textRes: Int, @DrawableRes val iconRes: Int, val url: String) {
    FOOTBALL_CENTER(
        R.string.evnotix_football_center,
        R.drawable.evnotix_football_center,
        "https://www.newsapp.example/voetbalcenter"
    )
}
