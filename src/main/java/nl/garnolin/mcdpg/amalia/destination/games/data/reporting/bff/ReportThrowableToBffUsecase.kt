/*
 * Reports a throwable to the BFF as a log map. The wrapper's toString (qualified class name, its
 * prefixed message and the cause's text) goes under "exception_class" and replaces any such key in
 * log.
 */
package nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff

internal class ReportThrowableToBffUsecase(
    private val reportMapToBffUsecase: ReportMapToBffUsecase
) {
    suspend operator fun invoke(throwable: Throwable, log: Map<String, String> = emptyMap()) =
        GamesDestinationBffThrowable(throwable).let { bffThrowable ->
            reportMapToBffUsecase(log + mapOf("exception_class" to bffThrowable.toString()))
        }
}
