package com.pellatix.temptationsdk.data.buffer

import com.pellatix.temptationsdk.data.model.ResolveRequest

/**
 * Derived class to parse a [ResolveRequest] into a key to register in the buffer.
 * Holds the uppercased zone id, content type and content id of a [ResolveRequest], joined by dashes.
 */
@JvmInline
internal value class BufferKey private constructor(val key: String) {
    companion object {
        /**
         * A null content type or id becomes "NULL", so requests lacking them share one key per
         * zone. Example: zone "home", type video, id "a1" gives "HOME-VIDEO-A1".
         */
        fun fromRequest(resolveRequest: ResolveRequest): BufferKey {
            return BufferKey(
                key = StringBuilder()
                    .append("${resolveRequest.zoneId.uppercase()}-")
                    .append("${resolveRequest.contentType?.contentType?.uppercase()}-")
                    .append(resolveRequest.contentId?.uppercase())
                    .toString()
            )
        }
    }
}
