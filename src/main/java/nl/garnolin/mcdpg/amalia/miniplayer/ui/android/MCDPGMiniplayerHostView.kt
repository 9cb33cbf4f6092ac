/*
 * Hosts the miniplayer composable inside an Android View, for layouts that are not built with
 * Compose.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.android

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView

import nl.garnolin.mcdpg.amalia.miniplayer.ui.MCDPGMiniplayerHost

public class MCDPGMiniplayerHostView
    /**
     * JvmOverloads adds a Context-only constructor and a Context-plus-AttributeSet constructor;
     * XML inflation needs the second one.
     */
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : AbstractComposeView(context, attrs) {
        @Composable
        override fun Content() {
            MCDPGMiniplayerHost()
        }
    }
