/*
 * Maps each Position subtype to a string-valued enum, so ResolveBuffer can key buffered templates
 * by position and BufferCall can write position lists into its call string. fromPosition checks
 * the subtype and falls back to UNKNOWN, logging a warning, for any other Position.
 */
package com.pellatix.temptationsdk.data.buffer

import com.pellatix.temptationsdk.base.log.logdog.ILogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDog
import com.pellatix.temptationsdk.base.log.logdog.LogDogLevel
import com.pellatix.temptationsdk.data.model.Position

/**
 * INTERNAL implementation
 * TemplatePositions (without exposure of TMS positions settings in the API)
 * Used in [ResolveBuffer] and [BufferCall] to register calls and to map templates to their positions.
 */
enum class TemptationPositions(val value: String) {
    POPUP("POPUP"),
    NO_POSITION("NO_POSITION"),
    OVERLAY("OVERLAY"),
    FULLSCREEN("FULLSCREEN"),
    PAGE_BOTTOM("PAGE_BOTTOM"),
    TOAST("TOAST"),
    UNKNOWN("UNKNOWN")
    ;

    companion object {
        /**
         * Every unmatched subtype becomes UNKNOWN, so in ResolveBuffer two such templates share
         * one map key and the later one replaces the earlier; Position.Toast maps to TOAST,
         * written as "TOAST" in a BufferCall.
         */
        fun fromPosition(position: Position): TemptationPositions =
            when (position) {
                is Position.Popup -> POPUP
                is Position.NoPosition -> NO_POSITION
                is Position.Overlay -> OVERLAY
                is Position.FullScreen -> FULLSCREEN
                is Position.PageBottom -> PAGE_BOTTOM
                is Position.Toast -> TOAST
                else -> UNKNOWN.also {
                    val dog = LogDog
                    val logger: ILogDog? = dog.logger
                    // The warning is only sent when a logger exists and console or delegate output
                    // is enabled.
                    if (logger != null && (dog.shouldLogToDelegate || dog.shouldLogToConsole)) {
                        dog.log(
                            logger,
                            null,
                            "Position retrieved from TMS is not supported in the app: $position",
                            null,
                            LogDogLevel.Warn
                        )
                    }
                }
            }
    }
}
