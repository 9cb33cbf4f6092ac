/*
 * Light and dark appearance modes, each carrying its name as a string.
 */
package com.pellatix.temptationsdk.viewEngine.model

enum class Appearance(var appearance:String) {
    light("light"),
    dark("dark")
}
