/*
 * Logs a failed remote-config request's error through LogDog at error level, tagged for the
 * network layer.
 */
package com.pellatix.temptationsdk

import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.network.Failure

internal fun logGetRemoteConfigError(result: Failure) {
        val error = result.error
        val logger = LogDog.logger
        // Nothing is logged when no logger is set or when output to both the delegate and the
        // console is off. A null error still logs, with the message reading null.
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(logger, "Temptationnetwork", "error parsing response: ${error?.message}", error, LogDogLevel.Error)
        }
}
