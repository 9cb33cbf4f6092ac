/*
 * Wraps the two network calls in cold flows that emit a single value each. Each flow builds a
 * "/mobile/<slug>" path and runs its request on the injected dispatcher when it is collected.
 */
package app.selritia

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.network2.SelriTiaApi

class SelriTiaRepositoryImpl(
    private val dispatcher: CoroutineDispatcher,
    private val selriTiaNetworkService: SelriTiaApi
) : SelriTiaRepository {

    override fun fetchSelriTia(slug: String?) = flow {
        // A null slug is put into the path as the text "null".
        val selriTia = selriTiaNetworkService.getSelriTia("/mobile/$slug")
        emit(selriTia)
    }.flowOn(dispatcher)

    override fun fetchUpdates(slug: String?) = flow {
        val dateUpdate = selriTiaNetworkService.getSelriTiaUpdate("/mobile/$slug")
        emit(dateUpdate)
    }.flowOn(dispatcher)
}
