/*
 * Toolbar whose title is shown only in a custom title_text view, with the built-in title always
 * cleared.
 */
package com.pritefen.toolbar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import com.pritefen.R

class Toolbar(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.Toolbar(context, attrs) {
    override fun setTitle(title: CharSequence?) {
        super.setTitle(null)
        // title_text is made visible even when the title is null.
        findViewById<AppCompatTextView>(R.id.title_text).apply {
            text = title
            isVisible = true
        }
    }
}
