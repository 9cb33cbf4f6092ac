package nl.garnolin.mcdpg.amalia.destination.games.data.network.environment

/**
 * Environment in which Amalia Games Destination BFF will be requested on
 */
sealed class AmaliaGamesDestinationBffEnvironment private constructor(
    val baseUrl: String,
    open val brand: String
) {
    /**
     * Production environment
     */
    data class Production(override val brand: String) : AmaliaGamesDestinationBffEnvironment(
        baseUrl = PRODUCTION_ENDPOINT,
        brand
    )

    /**
     * Acceptance (preview) environment
     */
    data class Acceptance(override val brand: String) : AmaliaGamesDestinationBffEnvironment(
        baseUrl = ACCEPTANCE_ENDPOINT,
        brand
    )

    /**
     * Development environment
     */
    data class RailwayDevelopment(override val brand: String) : AmaliaGamesDestinationBffEnvironment(
        baseUrl = DEVELOPMENT_ENDPOINT,
        brand
    )

    /**
     * Pull request environment
     *
     * @param id ID of the Pull Request
     */
    data class PullRequest(val id: String, override val brand: String) : AmaliaGamesDestinationBffEnvironment(
        baseUrl = PR_ENDPOINT.format(id),
        brand
    )

    /**
     * Local environment
     *
     * @param localIp IP of the host running the BFF
     * @param port of the host on which the BFF is running, default port: 8765
     */
    data class Local(val localIp: String, val port: String = "8765", override val brand: String) :
        AmaliaGamesDestinationBffEnvironment(
            baseUrl = "http://$localIp:$port",
            brand
        )

    /**
     * These endpoints are private, so a base URL can only come from one of the subclasses, whose
     * constructor is private too.
     */
    companion object {
        private const val PR_ENDPOINT = "https://bff-pr-%s.example"
        private const val PRODUCTION_ENDPOINT = "https://bff.api.example"
        private const val ACCEPTANCE_ENDPOINT = "https://bff-preview.api.example"
        private const val DEVELOPMENT_ENDPOINT = "https://bff-develop.example"
    }
}
