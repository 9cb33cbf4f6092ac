/*
 * Feeds two video skin types to Compose previews as parameters, so a preview using this provider
 * renders once for each skin type.
 */
package nl.garnolin.mcdpg.amalia.video.ui.common.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSkinType

class PreviewProviderVideoSkinType : PreviewParameterProvider<AmaliaVideoSkinType> {
    override val values: Sequence<AmaliaVideoSkinType> =
        sequenceOf(AmaliaVideoSkinType.BRAND, AmaliaVideoSkinType.ZIGGO)
}
