package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.debug.data

/**
 * (Static) data relating to PgSdkEvents
 *
 * @property sentEvents The list with PgSdkEvents that were sent
 * @property receivedEvents The list with PgSdkEvents that were received
 */
data class AmaliaPgsdkEventsDebugData(
    val sentEvents: List<String> = emptyList(),
    val receivedEvents: List<String> = emptyList()
)
