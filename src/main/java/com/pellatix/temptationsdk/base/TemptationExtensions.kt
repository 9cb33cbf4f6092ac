/*
 * Three guards run TemptationInitBundle.validateAllEssentialParams and turn a thrown exception
 * into a false result, a ConfigException, or a delegate error call. Each guard returns true when
 * validation does not throw. The two error-reporting variants log through LogDog at Error level,
 * then pass CONFIGURATION_ERROR to the delegate. The Temptation extension does this inside a
 * coroutine on scopeUI, so it can return false before the delegate is notified.
 */
package com.pellatix.temptationsdk.base

import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.base.log.logdog.ILogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.domain.GetIdsDelegate
import com.pellatix.temptationsdk.domain.ResolveDelegate

import kotlinx.coroutines.launch

/**
 * Ensures that all essential parameters exist and if not calls [GetIdsDelegate.error] with the error message.
 * @see TemptationInitBundle.validateAllEssentialParams
 */
internal fun ensureAllParamsExistAndIfNotCallError(
    resolveDelegate: GetIdsDelegate,
    errorMessage: String,
    temptationInitBundle: TemptationInitBundle,
): Boolean {
    // runCatching catches whatever validation throws, so a validation failure reaches the caller
    // only as false plus the delegate error, not as an exception.
    val initResult = runCatching { temptationInitBundle.validateAllEssentialParams() }
    if (initResult.isFailure) {
        val logger: ILogDog? = LogDog.logger
        // A log call is made only when a logger exists and at least one output, delegate or
        // console, is enabled.
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(
                logger,
                "Temptation",
                "$errorMessage: ${SdkErrorType.CONFIGURATION_ERROR}: ${initResult.exceptionOrNull()?.message}",
                null,
                LogDogLevel.Error
            )
        }
        // Here the message goes to the delegate as a String. For example, errorMessage "Init
        // failed" and cause "apiKey missing" give "Init failed: apiKey missing", while the log
        // line also inserts the error type between them.
        resolveDelegate.error(
            SdkErrorType.CONFIGURATION_ERROR,
            "$errorMessage: ${initResult.exceptionOrNull()?.message}"
        )
        return false
    }
    return true
}

/**
 * Ensures that all essential parameters exist and if not throws ConfigException.
 * @throws ConfigException if any of the essential parameters are not provided.
 * @see TemptationInitBundle.validateAllEssentialParams
 */
internal fun ensureAllParamsExistAndIfNotThrowConfigException(
    errorMessage: String,
    temptationInitBundle: TemptationInitBundle,
): Boolean {
    val initResult = runCatching { temptationInitBundle.validateAllEssentialParams() }
    if (initResult.isFailure) {
        // Unlike the other two guards, this one either throws or returns true, so its false path
        // is never reached.
        throw ConfigException(message = "$errorMessage: ${initResult.exceptionOrNull()?.message}")
    }
    return true
}

/**
 * Ensures that all essential parameters exist and if not calls [ResolveDelegate.error] with a [ConfigException].
 * @see TemptationInitBundle.validateAllEssentialParams
 */
internal fun Temptation.ensureAllParamsExistAndIfNotCallError(
    resolveDelegate: ResolveDelegate,
    errorMessage: String,
    temptationInitBundle: TemptationInitBundle
): Boolean {
    val initResult = runCatching { temptationInitBundle.validateAllEssentialParams() }
    if (initResult.isFailure) {
        // The log call and the delegate call run in a coroutine launched on scopeUI, so they
        // happen asynchronously relative to the false returned below.
        scopeUI.launch {
            val logger: ILogDog? = LogDog.logger
            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                LogDog.log(
                    logger,
                    "Temptation",
                    "$errorMessage: ${SdkErrorType.CONFIGURATION_ERROR}: ${initResult.exceptionOrNull()?.message}",
                    null,
                    LogDogLevel.Error
                )
            }
            // This variant wraps the message in a ConfigException rather than passing a plain
            // String.
            resolveDelegate.error(
                SdkErrorType.CONFIGURATION_ERROR,
                ConfigException(message = "$errorMessage: ${initResult.exceptionOrNull()?.message}")
            )
        }
        return false
    }
    return true
}
