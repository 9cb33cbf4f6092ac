/*
 * Keeps a replaceable source of default video player params and copies them into event maps.
 */
package nl.garnolin.mcdpg.amalia.analytics.player.video

object DefaultVideoPlayerProvider {
    private var defaultVideoPlayerParams: (() -> DefaultVideoPlayerParams)? = null

    fun setDefaultParams(source: () -> DefaultVideoPlayerParams) {
        defaultVideoPlayerParams = source
    }

    fun applyParams(params: MutableMap<String, in @JvmSuppressWildcards Any>) {
        // Called anew on each apply; unset, nothing is added.
        val playerParams = defaultVideoPlayerParams?.let { it() }
        playerParams?.toDict()?.let {
            params.putAll(it)
        }
    }
}
