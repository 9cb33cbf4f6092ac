package nl.garnolin.mcdpg.amalia.auth.core.data

import nl.garnolin.mcdpg.amalia.auth.core.model.MCDPGAuthContent
import nl.garnolin.mcdpg.amalia.auth.core.provider.MCDPGAuthProviderResponse

/**
 * One instance per Koin graph, so all callers see the same history.
 */
class AuthGateLastHistoryRepository {

    /**
     * Lives only in memory and is unsynchronized; every response is lost when this instance goes
     * away.
     */
    private val history = mutableMapOf<String, MCDPGAuthProviderResponse>()

    // Key is the content's class name combined with its content id.
    private fun MCDPGAuthContent.toKey(): String {
        // Two content objects of the same class with the same contentId share one entry, so the
        // later set overwrites the earlier response; contents of different classes never collide
        // even with equal ids.
        return "${this::class.java.simpleName}:${contentId}"
    }

    /**
     * Retrieves the last stored authentication provider response for a specific content type.
     *
     * @param contentType The type of authentication content to retrieve the response for.
     * @return The stored MCDPGAuthProviderResponse for the specified content type,
     *         or null if no response was stored.
     */
    fun get(contentType: MCDPGAuthContent): MCDPGAuthProviderResponse? {
        return history[contentType.toKey()]
    }

    /**
     * Stores the authentication provider response for a specific content type,
     * replacing any response stored earlier for the same content type.
     *
     * @param contentType The type of authentication content for which the response is being set.
     * @param response The MCDPGAuthProviderResponse object to be stored.
     */
    operator fun set(contentType: MCDPGAuthContent, response: MCDPGAuthProviderResponse) {
        history[contentType.toKey()] = response
    }
}
