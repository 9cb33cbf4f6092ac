package com.pellatix.temptationsdk.domain

/**
 * Host-side sink for SDK log output; logDogLevel holds a LogDogLevel value as an Int.
 */
interface LogDelegate {

    /**
     * Delivering Log events for a PayWall.
     * The log delegate will always include a tag to indicate where the log comes from.
     */
    fun log(tag: String, log: String, logDogLevel: Int)

    /**
     * Delivering Log breadcrumbs for a PayWall.
     */
    fun breadCrumb(message: String)
}
