/*
 * Builds the text a screen reader speaks for an article by appending short sentences, each ending
 * in a period, for the fields that are set, in a fixed order. Strings come from the current
 * composition context, so this must run inside composition. A teaser price holding a day-month
 * pair is spoken with a Dutch month name.
 */
package app.article

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ui.components.TeaserTypeListPrice
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zenvafen.core.model.data.ArticleItem

@Composable
fun ArticleItem.accessibilityDescription(teaser: TeaserTypeListPrice? = null, withTimeSincePublication: Boolean = false): String {
    val sb = StringBuilder()
    val context = LocalContext.current

    // Time since publication comes first, before the title
    if (withTimeSincePublication) {
        // Spells out the abbreviation, e.g. "5 min." becomes "5 minuten.".
        timeSincePublication?.let { sb.append(it.replace("min.", "minuten") + ".") }
    }

    sb.append("$title.")

    if (paidContent == true) {
        sb.append(" Premium.")
    }

    label?.let { sb.append("$it.") }

    if (commentsEnabled == true) {
        // One comment takes the singular string and more than one takes the plural; null, zero or
        // negative counts get the none string.
        val feedback = when {
            commentCount == 1 -> {
                " $commentCount ${context.getString(R.string.feedback_singular)}."
            }
            commentCount != null && commentCount!! > 1 -> {
                " $commentCount ${context.getString(R.string.feedback_plural)}."
            }
            else -> {
                " ${context.getString(R.string.feedback_none)}."
            }
        }
        sb.append(feedback)
    }

    if (isLive) sb.append(" Live.")

    location?.let { sb.append(" $it.") }

    if (video == true) sb.append(context.getString(R.string.video_label))

    if (teaser != null) {
        sb.append(linkDescription(teaser) + ".")
    }

    return sb.toString()
}

/**
 * Matches one or two digits, a hyphen, then one or two digits; group 1 is the day and group 2 the
 * month.
 */
private val dayMonthPattern = Regex("""(\d{1,2})-(\d{1,2})""")

private fun linkDescription(teaser: TeaserTypeListPrice): String {
    val raw = teaser.price

    if (dayMonthPattern.containsMatchIn(raw)) {
        return raw.expandDayMonth()
    }

    return teaser.buildDisplayText().toString()
}

/**
 * Only unpadded 1 to 12 map; "01" or "13" is logged to Crashlytics and yields an empty name
 * instead of throwing.
 */
private fun monthName(number: String): String = when (number) {
    "1" -> "januari"
    "2" -> "februari"
    "3" -> "maart"
    "4" -> "april"
    "5" -> "mei"
    "6" -> "juni"
    "7" -> "juli"
    "8" -> "augustus"
    "9" -> "september"
    "10" -> "oktober"
    "11" -> "november"
    "12" -> "december"
    else -> {
        FirebaseCrashlytics.getInstance().recordException(
            Exception("Month number $number does not exist in the Gregorian calendar")
        )
        ""
    }
}

/**
 * Replaces every match and keeps the surrounding text, e.g. "vanaf 1-5" becomes "vanaf 1 mei".
 */
private fun String.expandDayMonth(): String {
    return dayMonthPattern.replace(this) { match ->
        "${match.groupValues[1]} ${monthName(match.groupValues[2])}"
    }
}
