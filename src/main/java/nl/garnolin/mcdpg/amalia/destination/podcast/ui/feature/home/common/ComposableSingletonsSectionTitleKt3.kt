package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import A1.h_2
import androidx.compose.foundation.layout.D_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import b0.a_2
import g0.b_2
import j0.P_2

/**
 * Preview content with a fixed title and the skeleton turned off, so the real text and trailing
 * icon show.
 */
@Composable
internal fun SectionTitlePreviewContent() {
  SectionTitle(
    text = "Title",
    showAsSkeleton = false,
    modifier = D_2.k(Modifier, h_2.g(15), 0.0f, 2, null),
    trailingIcon = { P_2.b(b_2.a(a_2.d_2.a), null) },
  )
}
