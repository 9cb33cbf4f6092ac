package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import A1.h_2
import androidx.compose.foundation.layout.D_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b0.a_2
import g0.b_2
import j0.P_2

/**
 * Every argument matches SectionTitlePreviewContent, so both previews render the same title,
 * modifier and trailing icon.
 */
@Composable
internal fun SectionTitleSecondPreviewContent() {
  SectionTitle(
    text = "Title",
    showAsSkeleton = false,
    modifier = D_2.k(Modifier, h_2.g(15), 0.0f, 2, null),
    trailingIcon = { P_2.b(b_2.a(a_2.d_2.a), null) },
  )
}
