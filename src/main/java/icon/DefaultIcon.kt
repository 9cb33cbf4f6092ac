/*
 * MUTE is the volume-off drawable and UNMUTE the volume-on one.
 */
package icon

import com.pritefen.R

/** The icons a native ad's mute control shows when the ad gives none of its own. */
object DefaultIcon {
    val MUTE = R.drawable.mcdpg_ic_ad_volume_off
    val UNMUTE = R.drawable.mcdpg_ic_ad_volume_on
}
