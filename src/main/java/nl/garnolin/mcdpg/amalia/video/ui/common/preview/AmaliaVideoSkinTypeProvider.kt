package nl.garnolin.mcdpg.amalia.video.ui.common.preview

import nl.garnolin.mcdpg.amalia.common.compose.preview.parameterprovider.EnumPreviewParameterProvider
import nl.garnolin.mcdpg.amalia.player.video.model.AmaliaVideoSkinType

/**
 * Preview parameter provider giving every video skin type, so previews render each skin.
 */
internal class AmaliaVideoSkinTypeProvider :
    EnumPreviewParameterProvider<AmaliaVideoSkinType>(AmaliaVideoSkinType::class)
