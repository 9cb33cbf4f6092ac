package com.pellatix.temptationsdk.data.buffer

import com.pellatix.temptationsdk.data.model.ResolveRequest

/**
 * Inline class to parse a [ResolveRequest] into a value to register in the buffer.
 * Holds the lowercased content type and content id of a [ResolveRequest] and a list of [TemptationPositions].
 * Example:
 * contentType=video&contentId=test-id&positions=[TOAST,NO_POSITION]
 */
@JvmInline
internal value class BufferCall private constructor(val value: String) {
    companion object {
        /**
         * Positions keep the caller's order, so the same positions in another order give a
         * different call. A null content type or id is written as the text "null".
         */
        fun fromRequest(resolveRequest: ResolveRequest, positions: List<TemptationPositions>): BufferCall {
            return BufferCall(
                value = StringBuilder()
                    .append("contentType=${resolveRequest.contentType?.contentType?.lowercase()}")
                    .append("&contentId=${resolveRequest.contentId?.lowercase()}")
                    .append("&positions=[${positions.joinToString(",") { position -> position.value }}]")
                    .toString()
            )
        }
    }
}
