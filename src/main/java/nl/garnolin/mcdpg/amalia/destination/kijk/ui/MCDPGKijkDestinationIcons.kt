/*
 * Holds the brand logo's drawable resource id, which lint checks through @DrawableRes.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui

import androidx.annotation.DrawableRes

public data class MCDPGKijkDestinationIcons(
  @DrawableRes
  public val brandLogo: Int,
)
