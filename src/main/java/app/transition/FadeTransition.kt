/*
 * Decides how a loaded image is shown on its target. The factory screens each request and builds a
 * fade only for successful loads that did not come from memory cache. The transition itself packs
 * the target's drawable and the request's key, size and flags into a TransitionResult. It then
 * passes that result to the target's success or error callback.
 */
package app.transition

import source.DataSource
import result.TransitionResult
import request.ErrorRequest
import request.ImageRequest
import request.SuccessRequest

class FadeTransition(
    private val target: TransitionTarget,
    private val request: ImageRequest,
    val durationMillis: Int,
    val isCrossfade: Boolean,
) : Transition {

    init {
        // A duration of zero or less fails here with IllegalArgumentException, so every instance
        // has a positive duration.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun applyTransition() {
        // Update the current drawable.
        val transitionResult = TransitionResult(
            drawable = target.drawable,
            mappedData = request.key(),
            size = request.size().value(),
            durationMillis = durationMillis,
            isSampled = request !is SuccessRequest || !request.isMemoryCached(),
            isCrossfade = isCrossfade
        )
        // isSampled is false only for a success request that is memory cached. A request that is
        // neither a success nor an error reaches no target callback.
        when (request) {
            is SuccessRequest -> target.onSuccess(transitionResult)
            is ErrorRequest -> target.onError(transitionResult)
        }
    }

    class Factory(
        private val durationMillis: Int = 100,
        private val crossfade: Boolean = false,
    ) : Transition.Factory {
        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(
            target: TransitionTarget,
            request: ImageRequest,
        ): Transition {
            // Error and other non-success requests get the no-op transition, so a fade is built
            // only for successful loads.
            if (request !is SuccessRequest) return Transition.Factory.NONE.create(target, request)
            // If the image is from memory cache, don't add a custom transition.
            if (request.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, request)
            }
            return FadeTransition(target, request, durationMillis, crossfade)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is Factory && durationMillis == other.durationMillis && crossfade == other.crossfade
        }

        /**
         * Uses the same two fields as equals, so equal factories hash alike. For example, a
         * duration of 100 with crossfade false gives 100 * 31 + 1237 = 4337 on the JVM.
         */
        override fun hashCode(): Int = durationMillis * 31 + crossfade.hashCode()
    }
}
