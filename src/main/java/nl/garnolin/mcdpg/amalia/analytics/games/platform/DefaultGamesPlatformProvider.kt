/*
 * Keeps one global supplier of default params, which applyParams calls anew for each event; while
 * no supplier is set, applyParams adds nothing.
 */
package nl.garnolin.mcdpg.amalia.analytics.games.platform

internal object DefaultGamesPlatformProvider {

    private var defaultGamesPlatformParams: Function0<*>? = null

    fun applyParams(params: MutableMap<String, Any>) {
        (defaultGamesPlatformParams?.invoke() as DefaultGamesPlatformParams?)?.let { defaults ->
            params.putAll(defaults.toDict())
        }
    }

    fun setDefaultParams(source: Function0<*>) {
        defaultGamesPlatformParams = source
    }
}
