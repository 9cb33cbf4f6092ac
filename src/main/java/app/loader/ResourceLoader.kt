/*
 * Resolves a request's location, merges the result, and either returns the data at once or
 * launches a load session in its own scope and returns a handle to it.
 */
package app.loader

import app.dispatch.dispatcher
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class ResourceLoader(
    private val source: ResourceSource = ResourceSource(),
    context: CoroutineContext = EmptyCoroutineContext,
) {
    companion object {
        private val resolver = Resolver()
        /**
         * Uncaught failures from launched sessions are silently swallowed.
         */
        private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    }

    /**
     * The supervisor is a child of any Job in the context, so cancelling that Job stops every
     * session, while one failed session leaves the others running.
     */
    private var scope = CoroutineScope(exceptionHandler + dispatcher() + context + SupervisorJob(context[Job]))

    fun load(
        request: ResourceRequest,
        options: ResourceOptions,
        onSuccess: Function1<app.asset.Resource?, Unit>,
        onFailure: Function1<app.asset.Resource?, Unit>,
    ): TeaserTypeVariant? {
        if (request.location() !is ResourceLocation) return null
        val resolved = resolver.resolve(
            (request.location() as ResourceLocation).path,
            request.density(),
            request.locale(),
        )
        val data = ResourceMerger.merge(resolved, request, source, options, onFailure)
        return (data.first?.let { resources ->
            val session = LoadSession(resources, data.second, request, source, onSuccess, options)
            // UNDISPATCHED runs the session on the calling thread until its first suspension,
            // before load returns.
            scope.launch(start = CoroutineStart.UNDISPATCHED) {
                session.execute()
            }
            TeaserTypeVariant.Deferred(session)
        }) ?: TeaserTypeVariant.Immediate(data.second)
    }
}
