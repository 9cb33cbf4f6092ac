/*
 * Clones an inflater into a light-themed wrapper whose configuration forces day resources.
 */
package com.pritefen.extension

import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper

import com.pritefen.R

/**
 * This inflater in a context that takes the day resources whatever the night mode, for a page that stays light at
 * night (search, the article page): its views and Compose texts take their day colours, which read on it.
 */
fun LayoutInflater.inDayColors(): LayoutInflater = cloneInContext(
    ContextThemeWrapper(context, R.style.Theme_App_LightTheme).apply {
        // The override must be applied before the wrapper's resources are first read, which holds
        // here because it runs right after construction.
        applyOverrideConfiguration(Configuration().apply { uiMode = Configuration.UI_MODE_NIGHT_NO })
    }
)
