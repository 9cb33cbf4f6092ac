/*
 * Picks a concrete serializer for each JSON component by reading its componentName field, so a
 * list of mixed components decodes into the matching Component subclasses. The name string is
 * first turned into a ComponentName, and each known name then has its own model serializer.
 * Elements that cannot be classified are routed to UnknownComponent. Unclassified elements include
 * non-objects, objects without the key, and names mapped to Unknown.
 */
package nl.garnolin.mcdpg.amalia.destination.common.data.deserializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import nl.garnolin.mcdpg.amalia.destination.common.data.model.AudioBundleComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.BookmarksComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.CarouselComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component.ComponentName
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ContinueListeningComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.DisclaimerComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FavouritePodcastsComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.FeaturedListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.GridListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.HeroComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.LoadableListComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.MetaComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.PageComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ParagraphComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.TileComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.UnknownComponent

object ComponentDeserializer : JsonContentPolymorphicSerializer<Component>(
    Component::class,
) {
    /**
     * kotlinx.serialization passes the raw element here before decoding, and the returned
     * serializer then reads the object's fields.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Component> {
        // Null when the element is not a JsonObject or has no componentName key. jsonPrimitive
        // throws if the value is itself an object or array. Example: {"componentName":"X"} passes
        // "X" to ComponentName.getByName.
        val name: ComponentName? = (element as? JsonObject)?.get(KEY_COMPONENT_NAME)?.jsonPrimitive?.content?.let {
            ComponentName.getByName(it)
        }
        // The when is the function's return value and has no else branch, so it must cover every
        // ComponentName. A newly added value will not compile until it is mapped here.
        return when (name) {
            // A missing name and the explicit Unknown value share one fallback model.
            null, ComponentName.Unknown -> UnknownComponent.serializer()
            ComponentName.Bookmarks -> BookmarksComponent.serializer()
            ComponentName.Carousel -> CarouselComponent.serializer()
            ComponentName.Disclaimer -> DisclaimerComponent.serializer()
            ComponentName.GridList -> GridListComponent.serializer()
            ComponentName.Hero -> HeroComponent.serializer()
            ComponentName.LoadableList -> LoadableListComponent.serializer()
            ComponentName.Page -> PageComponent.serializer()
            ComponentName.Paragraph -> ParagraphComponent.serializer()
            ComponentName.FeaturedList -> FeaturedListComponent.serializer()
            ComponentName.Section -> SectionComponent.serializer()
            ComponentName.Tile -> TileComponent.serializer()
            ComponentName.Meta -> MetaComponent.serializer()
            ComponentName.ContinueListening -> ContinueListeningComponent.serializer()
            // This name maps to FavouritePodcastsComponent, not to CarouselComponent.
            ComponentName.MyFavouritePodcastsCarousel -> FavouritePodcastsComponent.serializer()
            ComponentName.AudioBundle -> AudioBundleComponent.serializer()
        }
    }

    /**
     * JSON key whose value selects the serializer.
     */
    private const val KEY_COMPONENT_NAME = "componentName"
}
