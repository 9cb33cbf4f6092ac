package app.ui.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import app.ui.util.transformTextCase
import designsystem.Strings

data class TeaserTypeListPrice(
    val price: String,
    val oldPrice: String?,
) {
    /**
     * Builds the display text for price information.
     * Shows old price + current price if old price is non-empty, otherwise just current price.
     */
    fun buildDisplayText(): AnnotatedString {
        return buildAnnotatedString {
            // Null and empty old prices both fall back to the single-price form.
            if (oldPrice.isNullOrEmpty()) {
                // Only this branch applies the case transform; the old-price branch appends both
                // prices unchanged.
                append(price.transformTextCase(Strings.priceTextCase()))
            } else {
                append("Van ")

                // The underline applies only to the old price; the surrounding words stay
                // unstyled.
                withStyle(
                    style = SpanStyle(
                        textDecoration = TextDecoration.Underline
                    )
                ) {
                    append(oldPrice)
                }

                append(" voor $price")
            }
        }
    }
}
