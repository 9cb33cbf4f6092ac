package nl.garnolin.mcdpg.amalia.car.ui

/**
 * Optional car UI features, passed to the module through its feature provider.
 */
public enum class MCDPGCarUiFeature {

    /**
     * Feature for showing a radio tab.
     */
    RadioTab,
}
