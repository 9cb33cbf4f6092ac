/*
 * Alignment option for content, with center as its only constant.
 */
package com.pellatix.temptationsdk.viewEngine.model

enum class Alignment {
    center
}
