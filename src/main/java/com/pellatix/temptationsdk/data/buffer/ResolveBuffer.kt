package com.pellatix.temptationsdk.data.buffer

import com.pellatix.temptationsdk.base.log.logdog.ILogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.Template
import com.pellatix.temptationsdk.data.model.TemplatesResponseRaw
import kotlinx.coroutines.sync.Mutex

/**
 * A buffer like implementation to store the templates of a single TMS response and hand them out per position.
 * The buffer belongs to one [ResolveRequest]; [matchesRequest] tells whether another request uses the same buffer.
 * Popping makes sure that templates handed out are removed from the buffer, so every position passed
 * gets its template only once.
 */
internal class ResolveBuffer(request: ResolveRequest) {
    private val KEY: BufferKey = BufferKey.fromRequest(request)
    internal var previousCalls: MutableSet<BufferCall> = mutableSetOf()
    internal var bufferedTemplates: MutableMap<TemptationPositions, Template> = mutableMapOf()

    internal var tmsResponse: TemplatesResponseRaw? = null

    val concurrencyLock: Mutex = Mutex()

    /**
     * True when this exact call was made before or no response has been stored yet; either way the
     * caller needs fresh templates.
     */
    fun isRefreshCall(resolveRequest: ResolveRequest, positions: List<TemptationPositions>): Boolean =
        previousCalls.contains(BufferCall.fromRequest(resolveRequest, positions)) || tmsResponse == null

    fun matchesRequest(resolveRequest: ResolveRequest): Boolean =
        KEY == BufferKey.fromRequest(resolveRequest)

    /**
     * Templates are removed for every asked position, so a second pop for the same position
     * returns nothing until a new response is stored.
     */
    fun popTemplatesForPositions(positions: List<TemptationPositions>): List<Template> =
        positions.mapNotNull { position ->
            bufferedTemplates[position]
        }.also {
            positions.forEach { position ->
                bufferedTemplates.remove(position)
            }
        }

    /**
     * Templates sharing a position overwrite each other, so the last one in the response wins. Any
     * position without a mapping is stored under UNKNOWN.
     */
    fun putResponseInBuffer(response: TemplatesResponseRaw) {
        if (response.templates.isEmpty()) {
            val dog = LogDog
            val logger: ILogDog? = dog.logger
            if (logger != null && (dog.shouldLogToDelegate || dog.shouldLogToConsole)) {
                dog.log(logger, null, "No templates found in response.", null, LogDogLevel.Debug)
            }
        }

        // The response is stored even when empty, so later calls see the buffer as filled.
        tmsResponse = response
        response.templates.forEach { template ->
            bufferedTemplates[TemptationPositions.fromPosition(template.position)] = template
        }
    }

    fun registerCall(request: ResolveRequest, positions: List<TemptationPositions>) {
        previousCalls.add(BufferCall.fromRequest(request, positions))
    }

    /**
     * Storing a new response must come before popping, or the new templates would be missed.
     * Throws when no response was ever stored.
     */
    fun resolveResponse(response: TemplatesResponseRaw?, positions: List<TemptationPositions>): TemplatesResponseRaw {
        response?.let(::putResponseInBuffer)
        val templates = popTemplatesForPositions(positions = positions)
        return tmsResponse?.copy(templates = templates.toTypedArray()) ?: error("No response found in buffer.")
    }
}
