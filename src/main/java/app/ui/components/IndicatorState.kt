/*
 * Colour presets for the indicator: each object carries two color resource ids, and VideoIndicator
 * uses the active one for the fill and the inactive one for the icon tint.
 */
package app.ui.components

import theme.ColorResources

sealed class IndicatorState(
    private val label: String,
    private val activeRes: Int,
    private val inactiveRes: Int
) {
    fun getActiveRes(): Int {
        return activeRes
    }

    fun getInactiveRes(): Int {
        return inactiveRes
    }

    object DefaultState : IndicatorState(
        label = "default",
        activeRes = ColorResources.defaultActive,
        inactiveRes = ColorResources.defaultInactive,
    )

    object Premium : IndicatorState(
        label = "premium",
        activeRes = ColorResources.premiumActive,
        inactiveRes = ColorResources.premiumInactive,
    )
    /**
     * VideoIndicator matches this object by equality and adds the pulsing halo only for it.
     */
    object LiveState : IndicatorState(
        label = "live",
        activeRes = ColorResources.liveActive,
        inactiveRes = ColorResources.liveInactive,
    )
}
