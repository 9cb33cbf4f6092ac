/*
 * Sealed root of the page component model, together with the enum of recognised component names.
 * Each subtype keeps its raw name as a plain string that callers can map onto that enum.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.model

import kotlinx.serialization.Serializable

import nl.garnolin.mcdpg.amalia.destination.common.data.deserializer.ComponentDeserializer

/**
 * Base type for page components. Subtypes are resolved through [ComponentDeserializer].
 */
@Serializable(with = ComponentDeserializer::class)
sealed class Component {

    @Serializable
    enum class ComponentName {
        Bookmarks,
        Carousel,
        ContinueListening,
        Disclaimer,
        GridList,
        Hero,
        LoadableList,
        Meta,
        MyFavouritePodcastsCarousel,
        Page,
        Paragraph,
        Section,
        Tile,
        AudioBundle,
        FeaturedList,
        Unknown;
        companion object {
            /**
             * Matching is exact and case-sensitive on the constant name, so "carousel" or any
             * unlisted name yields Unknown instead of throwing.
             */
            fun getByName(name: String): ComponentName {
                return entries.find { it.name == name } ?: Unknown
            }
        }
    }

    /**
     * A raw string, not a ComponentName, so any value is held as given; getByName maps it onto the
     * enum.
     */
    abstract val componentName: String
}
