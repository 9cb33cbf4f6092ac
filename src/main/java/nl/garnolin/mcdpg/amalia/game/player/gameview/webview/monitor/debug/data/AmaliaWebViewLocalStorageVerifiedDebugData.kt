package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

/**
 * (Static) data relating to a [WebView] with local storage data.
 *
 * @property isEnabled `true` when local storage is enabled, `false` if not
 * @property isOperational `true` when local storage enabled and operational, `false` if not
 * @property sizeInKb The size the local storage takes in KiloBytes
 * @property maxRecommendedSizeInKb The max size in KiloBytes the local storage should take, regarding web performance
 */
data class AmaliaWebViewLocalStorageVerifiedDebugData(
    val isEnabled: Boolean,
    val isOperational: Boolean,
    val sizeInKb: Double,
    val maxRecommendedSizeInKb: Double
)
