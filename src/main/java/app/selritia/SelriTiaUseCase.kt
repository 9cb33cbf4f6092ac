/*
 * Passes the repository's fetch flows through and turns the update-check flow into a Boolean flow.
 * HasUpdatesFlow wraps the source flow, and each time it is collected it sends every response
 * through UpdateFlagCollector to the downstream collector.
 */
package app.selritia

import com.dallania.module.network.model.SelriTiaUpdateResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelriTiaUseCase(
    private val repository: SelriTiaRepository
) {

    fun hasNewUpdates(slug: String?) = HasUpdatesFlow(repository.fetchUpdates(slug))
    fun fetchSelriTia(slug: String?) = repository.fetchSelriTia(slug)

    class HasUpdatesFlow(
        private val flow: Flow<SelriTiaUpdateResponse?>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            return flow.collect(UpdateFlagCollector(collector))
        }

        private class UpdateFlagCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<SelriTiaUpdateResponse?> {

            override suspend fun emit(value: SelriTiaUpdateResponse?) {
                // A null response or a null updates flag becomes false, so each emission reaches
                // the downstream as a Boolean.
                collector.emit(value?.updates ?: false)
            }
        }
    }
}
