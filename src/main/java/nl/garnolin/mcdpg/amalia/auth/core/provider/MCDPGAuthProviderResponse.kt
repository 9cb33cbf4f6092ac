package nl.garnolin.mcdpg.amalia.auth.core.provider

/**
 * The response given by an MCDPGAuthProvider.
 */
sealed interface MCDPGAuthProviderResponse {

    /**
     * The response of a successful request given by an MCDPGAuthProvider.
     */
    enum class Success : MCDPGAuthProviderResponse {
        /**
         * The user is allowed to view the content.
         */
        Allowed,

        /**
         * The user is not allowed to view the content.
         */
        NotAllowed,
    }

    /**
     * The response of a unsuccessful request given by an MCDPGAuthProvider.
     *
     * @param exception Exception describing what went wrong.
     */
    data class Failure(val exception: Throwable) : MCDPGAuthProviderResponse
}
