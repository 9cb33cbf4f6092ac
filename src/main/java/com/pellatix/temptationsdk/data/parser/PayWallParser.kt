/*
 * Turns a response string into an object of a class the caller chooses, using the Moshi instance
 * it is given. Before parsing, it logs the raw text at Verbose level when LogDog has a logger and
 * at least one output is switched on.
 */
package com.pellatix.temptationsdk.data.parser

import com.pellatix.temptationsdk.base.log.logdog.ILogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.squareup.moshi.Moshi

internal class PayWallParser(val moshi: Moshi) {

    @Suppress("UNCHECKED_CAST")
    fun <T> parseResponse(response: String, type: Class<T>): T {
        val logger: ILogDog? = LogDog.logger
        // The message is only built and logged when there is a logger and a delegate or console
        // output is enabled.
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(logger, "PayWallParser", "Parsing response: $response", null, LogDogLevel.Verbose)
        }
        // fromJson returns a nullable value, and the cast gives it the T type that the signature
        // declares.
        return moshi.adapter(type).fromJson(response) as T
    }
}
