package com.pellatix.temptationsdk.base.log.aws

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.logging.LogFactory
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.logs.AmazonCloudWatchLogsClient
import com.amazonaws.services.logs.model.CreateLogStreamRequest
import com.amazonaws.services.logs.model.DataAlreadyAcceptedException
import com.amazonaws.services.logs.model.InputLogEvent
import com.amazonaws.services.logs.model.InvalidSequenceTokenException
import com.amazonaws.services.logs.model.PutLogEventsRequest
import com.pellatix.temptationsdk.base.log.logdog.ILogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.squareup.moshi.Moshi
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A facility to send log statements/events to Amazon CloudWatch logging.
 *
 * @constructor Create the AWS CloudWatch logger
 */
class AwsCloudWatchLogger(
    context: Context,
    val provider: CognitoCachingCredentialsProvider = CognitoCachingCredentialsProvider(
        context,
        IDENTITY_POOL,
        Regions.EU_WEST_1
    ),
    val client: AmazonCloudWatchLogsClient = AmazonCloudWatchLogsClient(provider).also {
        it.setRegion(Region.getRegion(Regions.EU_WEST_1))
    },
    private val logScope: CoroutineScope = CoroutineScope(Dispatchers.IO) + SupervisorJob()
) {

    /**
     * Coordinates the check and creation of the log stream
     */
    internal val logStreamLock = Mutex()

    /**
     * The log streams that have been synchronized with AWS
     */
    internal val createdLogStreams = mutableListOf<String>()

    /**
     * The maximum [LogFactory.Level] to log. Anything with a lower log level
     * will be ignored.
     *
     * Default is [LogFactory.Level.OFF] which means that nothing will be logged
     * by default.
     */
    internal var maxLogLevel: LogFactory.Level = LogFactory.Level.OFF
        set(value) {
            // The new value is stored before it is reported.
            field = value
            logToDog(LogDogLevel.Info) { "Setting AWS CloudWatch log level to $value" }
        }

    /**
     * Prepare the log stream name used for all following logs.
     *
     * @param trackingId The tracking ID of the user. May be null if not signed
     * in.
     */
    fun prepareLogStream(trackingId: String? = null) {
        // The stream name includes the current millisecond timestamp, so each call gives a new
        // name. That name is not yet in createdLogStreams, so the next send creates the stream
        // first.
        LOG_STREAM = buildLogStreamName(trackingId)
    }

    /**
     * Build the log stream name that follows the [LOG_STREAM_TEMPLATE].
     */
    private fun buildLogStreamName(trackingId: String?): String {
        val now = Calendar.getInstance()
        val timestamp = now.timeInMillis
        // Locale.US keeps the date digits and separators fixed whatever the device locale.
        val date = SimpleDateFormat("yyyy/MM/dd", Locale.US).format(timestamp)

        // With a null trackingId, the "<TRACKING-ID>" placeholder becomes TACKING_ID_UNKNOWN,
        // "unknown".
        return LOG_STREAM_TEMPLATE
            .replace("<DATE>", date)
            .replace("<TIMESTAMP>", timestamp.toString())
            .replace("<TRACKING-ID>", trackingId ?: TACKING_ID_UNKNOWN)
    }

    /**
     * Perform the create log stream request and remember the stream once it
     * was created.
     */
    private fun createLogStream(): Job {
        logToDog(LogDogLevel.Info) { "Creating AWS Log stream $LOG_GROUP/$LOG_STREAM" }
        val request = CreateLogStreamRequest().withLogGroupName(LOG_GROUP).withLogStreamName(LOG_STREAM)
        return logScope.launch {
            runCatching {
                client.createLogStream(request)
            }.onFailure {
                logToDog(LogDogLevel.Warn, it) {
                    "Failed to create AWS Log stream $LOG_GROUP/$LOG_STREAM"
                }
            }.onSuccess {
                // Only reached through createLogStream, which sendLogToAws calls and joins while
                // holding logStreamLock, so the list is changed under the lock.
                createdLogStreams.add(LOG_STREAM)
            }
        }
    }

    private fun logEventRequest(
        event: InputLogEvent,
        logLevel: LogFactory.Level
    ) {
        // Filtering happens here, before any coroutine is launched, so dropped events cost no I/O.
        // A level whose value is below maxLogLevel's value is ignored.
        if (logLevel.value < maxLogLevel.value) {
            logToDog(LogDogLevel.Verbose) {
                "Log with $logLevel(${logLevel.value}) is lower than max log level $maxLogLevel(${maxLogLevel.value}): Ignoring Log"
            }
            return
        }

        sendLogToAws(event)
    }

    /**
     * Check the log stream (done only once!) and then send the log built as an
     * [InputLogEvent].
     */
    private fun sendLogToAws(event: InputLogEvent): Job {
        return logScope.launch {
            logToDog(LogDogLevel.Verbose) { "Sending log to AWS CloudWatch: $event" }
            // The mutex lets only one coroutine check and create the stream; the others wait, then
            // find it in createdLogStreams. A failed creation leaves the list unchanged, so the
            // next send tries again.
            logStreamLock.withLock {
                if (!createdLogStreams.contains(LOG_STREAM)) {
                    // wait for the creation attempt to finish.
                    createLogStream().join()
                }
            }

            val request = PutLogEventsRequest().withLogGroupName(LOG_GROUP).withLogStreamName(LOG_STREAM)
                .withLogEvents(listOf(event))
            try {
                client.putLogEvents(request)
            } catch (e: InvalidSequenceTokenException) {
                // Retries once with the token taken from the exception. If this retry throws, no
                // later catch clause handles it, and the exception ends this coroutine only,
                // because the SupervisorJob keeps the scope's other children running.
                client.putLogEvents(request.withSequenceToken(e.expectedSequenceToken))
            } catch (e: DataAlreadyAcceptedException) {
                // This is reported as a warning and the event is not sent again.
                logToDog(LogDogLevel.Warn, e) { "Data already accepted by AWS CloudWatch" }
            } catch (e: Exception) {
                logToDog(LogDogLevel.Warn, e) { "Failed to send log to AWS CloudWatch" }
            }
        }
    }

    /**
     * Log to stream
     *
     * @param message The log entry, sent as JSON with its level set to [logLevel]
     * @param logLevel The [LogFactory.Level] for the message being logged
     */
    fun log(message: AwsLog, logLevel: LogFactory.Level) {
        // The level field is overwritten with logLevel.name, so the JSON always carries the level
        // that was used for filtering.
        val jsonMessage = Moshi.Builder().build()
            .adapter(AwsLog::class.java)
            .toJson(
                message.copy(
                    logLevel = logLevel.name,
                )
            )

        // The timestamp records when log() was called, not when the event is later sent.
        val event = InputLogEvent().withMessage(jsonMessage)
            .withTimestamp(Calendar.getInstance().timeInMillis)

        logEventRequest(event, logLevel)
    }

    /**
     * Forward a message to [LogDog] when a logger is set and logging is enabled.
     */
    private inline fun logToDog(
        level: LogDogLevel,
        throwable: Throwable? = null,
        message: () -> String
    ) {
        val logger: ILogDog? = LogDog.logger
        // The message lambda is evaluated only when a logger is set and some output is enabled, so
        // the string is not built otherwise.
        if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
            LogDog.log(logger, TAG, message(), throwable, level)
        }
    }

    companion object {
        private const val TAG = "AwsCloudWatchLogger"

        const val IDENTITY_POOL = "eu-west-1:00000000-0000-0000-0000-000000000000"

        /** The log group to write to */
        internal var LOG_GROUP = "/aws/lambda/tms-app-sdk-logging-android"

        /**
         * The log stream name template; the placeholders are filled in by
         * [buildLogStreamName].
         */
        internal var LOG_STREAM_TEMPLATE = "[<DATE>]T[<TIMESTAMP>]^<TRACKING-ID>"

        internal var LOG_STREAM = ""

        internal var TACKING_ID_UNKNOWN = "unknown"
    }
}
