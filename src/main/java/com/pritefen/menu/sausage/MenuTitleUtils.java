/*
 * Picks a menu title: the region name if it is short, otherwise a shortened name or a fixed
 * fallback.
 */
package com.pritefen.menu.sausage;

import com.pritefen.region.Region;

import app.text.TextKtKt;

import kotlin.text.StringsKt;

public abstract class MenuTitleUtils {
    public static final String getRegionTitle(Region currentRegion, boolean withEllipsis) {
        if (currentRegion == null) {
            return "Mijn Gemeente";
        }
        // Names of at most 12 characters are returned whole; a 15-character name with withEllipsis
        // gives its first 12 characters plus the ellipsis, 13 in all.
        if (currentRegion.getName().length() <= 12) {
            return currentRegion.getName();
        }

        if (withEllipsis) {
            return StringsKt.take(currentRegion.getName(), 12) + "…";
        }

        // Used when there is no region, or when the name is too long and withEllipsis is false.
        return "Mijn Gemeente";
    }

    // When bit 0 of the mask is set, withEllipsis is taken from the "enabled" flag instead.
    public static String getRegionTitleWithDefaults(Region currentRegion, boolean withEllipsis, int mask, Object marker) {
        return getRegionTitle(currentRegion, (mask & 1) != 0 ? TextKtKt.isEnabled("enabled") : withEllipsis);
    }
}
