/*
 * Parcelable sealed base that gives every template an id, a position and a scroll flag.
 */
package com.pellatix.temptationsdk.data.model

import android.os.Parcelable

sealed class Template : Parcelable {
    abstract val id: String
    abstract val position: Position
    abstract val scrollable: Boolean
}
