package ads.banner.autofill

import androidx.compose.ui.graphics.Color

/**
 * Settings used when copying Android spans into an AnnotatedString: links take the label's
 * primary color.
 */
internal data class SpanConfig(val primaryColor: Color)
