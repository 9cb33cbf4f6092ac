package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.home

import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageConfig
import nl.garnolin.mcdpg.amalia.destination.kijk.data.model.AmaliaKijkPageData

/**
 * Every state carries the page config, so the toolbar can choose its back behaviour from the
 * mountpoint before any content has loaded.
 */
public sealed class KijkHomePageState(
    open val pageConfig: AmaliaKijkPageConfig
) {

    /**
     * State of the home page containing all necessary information for rendering.
     *
     * @constructor
     * @property pageConfig The [AmaliaKijkPageConfig] configuration that the [Content] has been loaded for.
     * @property pageData All data the page needs to render its content.
     * @property isFeedbackEnabled Whether the feedback feature is enabled.
     * @property showFeedbackDialog Whether the feedback dialog should be shown.
     * @property isRefreshing Whether the page is currently reloading its content in the background.
     */
    public data class Content(
        override val pageConfig: AmaliaKijkPageConfig,
        val pageData: AmaliaKijkPageData,
        val isFeedbackEnabled: Boolean,
        val showFeedbackDialog: Boolean,
        val isRefreshing: Boolean = false
    ) : KijkHomePageState(pageConfig)

    /**
     * State of the home page container while waiting for its content to be loaded.
     *
     * @property pageConfig The [AmaliaKijkPageConfig] configuration that the [Loading] state has been loaded for.
     */
    internal data class Loading(
        override val pageConfig: AmaliaKijkPageConfig
    ) : KijkHomePageState(pageConfig)
}
