package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

/**
 * Destination component holding a carousel of audio-bundle tiles, optionally with a
 * header [title] and descriptive [description].
 *
 * @property content Optional nested [CarouselComponent] carrying the audio tiles; null
 *   when the payload omits the carousel.
 * @property title Optional section header.
 * @property description Optional body text.
 */
@Serializable
public data class AudioBundleComponent(
    override val componentName: String,
    val content: CarouselComponent? = null,
    val title: String? = null,
    val description: String? = null,
) : Component()
