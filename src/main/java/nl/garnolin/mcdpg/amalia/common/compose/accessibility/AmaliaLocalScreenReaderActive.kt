package nl.garnolin.mcdpg.amalia.common.compose.accessibility

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Local composition value that indicates whether the screen reader (TalkBack) is currently active.
 *
 * Components read this value to decide whether to apply Screen Reader–specific semantics and behavior.
 * The value is provided by [AmaliaScreenReaderActiveProvider]; it defaults to false.
 *
 * @see AmaliaScreenReaderActiveProvider
 */
public val AmaliaLocalScreenReaderActive: ProvidableCompositionLocal<Boolean> = compositionLocalOf { false }
