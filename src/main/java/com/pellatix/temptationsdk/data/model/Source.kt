/*
 * Maps each client platform constant to the string value it carries.
 */
package com.pellatix.temptationsdk.data.model

enum class Source(val source: String) {
    APP("app"),
    IOS("app-ios"),
    ANDROID("app-android"),
    DESKTOP("desktop")
}
