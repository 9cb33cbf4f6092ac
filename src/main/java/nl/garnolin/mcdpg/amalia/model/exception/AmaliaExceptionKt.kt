/*
 * Turns a response code into an error code by subtracting it from the video, audio or config base.
 */
@file:JvmName("AmaliaExceptionKt")

package nl.garnolin.mcdpg.amalia.model.exception

/**
 * For example, 404 gives -1000 - 404 = -1404.
 */
internal fun Int.buildVideoBackendErrorCode() = AmaliaException.ERROR_CODE_VIDEO_BACKEND - this
internal fun Int.buildAudioBackendErrorCode() = AmaliaException.ERROR_CODE_AUDIO_BACKEND - this
internal fun Int.buildConfigBackendErrorCode() = AmaliaException.ERROR_CODE_CONFIG_BACKEND - this
