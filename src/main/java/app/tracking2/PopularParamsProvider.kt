/*
 * Keeps tracking state in process-wide fields: a page view id made fresh when the object loads,
 * the push token, and a provider lambda that SessionStorage installs. Readers call get and invoke
 * the lambda, so they see whatever the last set installed.
 */
package app.tracking2

import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the parameters every tracking event carries: the page view id of the screen in front, the
 * push token, and the session's default parameters (login state and account id) once startup has
 * stored them.
 */
object PopularParamsProvider {

    internal var pageViewId: String = UUID.randomUUID().toString()

    internal var pushToken: String? = null

    private var provider: (() -> PopularParams?)? = null

    /**
     * The source of the session's default parameters; null until startup stored one.
     */
    fun get(): (() -> PopularParams?)? = provider

    fun set(provider: () -> PopularParams?) {
        this.provider = provider
    }
}

/**
 * The session's default tracking parameters.
 */
class PopularParams(
    val loggedIn: StateFlow<Boolean>,
    val accountId: String?,
    val adProvider: String?,
    val installationId: String?,
)
