/*
 * Holds a stored composable that draws the feedback icon with a localized content description,
 * which screen readers announce.
 */
package nl.garnolin.mcdpg.amalia.destination.kijk.ui.feature.show

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.kijk.ui.R

/**
 * As a plain `() -> Unit` composable value, it can be passed straight into an icon slot without
 * extra wrapping.
 */
internal val feedbackIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_feedback),
        contentDescription = provideString(StringKey.Common.ContentDescription.Feedback)
    )
}
