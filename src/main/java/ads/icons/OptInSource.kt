/*
 * Holds two drawable resource ids, one for each state of the control.
 */
package ads.icons

import com.pritefen.R

/** The icons a native ad's play/pause control shows when the ad gives none of its own. */
object OptInSource {
    val PLAY = R.drawable.mcdpg_ic_ad_play
    val PAUSE = R.drawable.mcdpg_ic_ad_pause
}
