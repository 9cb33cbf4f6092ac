/*
 * Holds one drawable id, the premium indicator, for shared use.
 */
package resources

import com.pritefen.R

// Drawables of the shared indicators.
object Drawables {
    val premiumIndicator = R.drawable.premium_indicator
}
