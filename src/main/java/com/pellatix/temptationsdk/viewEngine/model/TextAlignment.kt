/*
 * Maps alignment names to Gravity flags; left and right follow layout direction through START and
 * END.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.view.Gravity

enum class TextAlignment(val alignment: Int) {
    center(Gravity.CENTER),
    left(Gravity.START or Gravity.CENTER_VERTICAL),
    right(Gravity.END or Gravity.CENTER_VERTICAL)
}
