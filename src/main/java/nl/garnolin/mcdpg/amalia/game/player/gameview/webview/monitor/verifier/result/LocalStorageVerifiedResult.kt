package nl.garnolin.mcdpg.amalia.game.player.gameview.webview.monitor.verifier.result

/**
 * A [WebViewVerifierResult] containing the result for [LocalStorageVerifier].
 */
sealed class LocalStorageVerifiedResult(open val result: Result) : WebViewVerifierResult {

    /**
     * The success result of [LocalStorageVerifier].
     *
     * @param result The result which contains the success information about the local storage value.
     */
    data class Success(override val result: Result) : LocalStorageVerifiedResult(result)

    /**
     * The failure result of [LocalStorageVerifier].
     *
     * @param result The result which contains the information about the local storage value.
     * @param exceptions The list of [WebViewVerifierException]s which caused the failure.
     */
    data class Failure(
        override val result: Result,
        val exceptions: List<WebViewVerifierException>
    ) :
        LocalStorageVerifiedResult(result)

    /**
     * The result for [LocalStorageVerifiedResult].
     *
     * @param isEnabled Whether local storage is enabled.
     * @param isOperational Whether local storage works normally.
     * @param sizeInKb The size of the local storage in kb.
     * @param maxRecommendedSizeInKb The max recommended size of the local storage in kb.
     */
    data class Result(
        val isEnabled: Boolean,
        val isOperational: Boolean,
        val sizeInKb: Double,
        val maxRecommendedSizeInKb: Double
    )
}
