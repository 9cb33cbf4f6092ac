/*
 * Wraps a session string in a parcelable inline type so it can be written to a Parcel.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class MCDPGVideoPlayerSessionId(
    val value: String
) : Parcelable
