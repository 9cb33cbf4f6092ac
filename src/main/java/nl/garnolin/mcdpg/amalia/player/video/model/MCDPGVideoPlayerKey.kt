/*
 * Wraps a UUID as a parcelable inline key whose string form is just the UUID text.
 */
package nl.garnolin.mcdpg.amalia.player.video.model

import android.os.Parcelable
import java.util.UUID
import kotlin.jvm.JvmInline
import kotlinx.parcelize.Parcelize

@Parcelize
@JvmInline
value class MCDPGVideoPlayerKey(
    val value: UUID
) : Parcelable {
    override fun toString() = value.toString()
}
