/*
 * Describes a stream by type, URL and quality; defaults let decoding succeed when fields are
 * absent.
 */
package nl.garnolin.mcdpg.amalia.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class Stream(
  val type: String = "undefined",
  val url: String = "",
  val quality: String = ""
) : java.io.Serializable {

  /**
   * Known type and quality values; the fields are plain strings and accept others too.
   */
  companion object {
    const val TYPE_ADAPTIVE = "adaptive"
    const val TYPE_PROGRESSIVE = "progressive"

    const val QUALITY_AUTO = "auto"
    const val QUALITY_1080P = "1080p"
    const val QUALITY_720P = "720p"
    const val QUALITY_540P = "540p"
    const val QUALITY_480P = "480p"
    const val QUALITY_360P = "360p"
    private const val QUALITY_POSTFIX = "p"
  }
}
