/*
 * Flattens a tree of section components into one list of paragraph data. Nested sections are
 * walked depth first by recursion, so paragraphs keep their document order. Children that are
 * neither sections nor paragraphs are dropped.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.data.mapper

import nl.garnolin.mcdpg.amalia.destination.common.data.model.Component
import nl.garnolin.mcdpg.amalia.destination.common.data.model.ParagraphComponent
import nl.garnolin.mcdpg.amalia.destination.common.data.model.SectionComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastParagraphData
import nl.garnolin.mcdpg.amalia.destination.podcast.data.model.AmaliaPodcastSectionComponent

internal class PodcastSectionMapper {

    private fun mapParagraph(component: ParagraphComponent) = AmaliaPodcastParagraphData(
        content = component.content
    )

    /**
     * Example: section[paragraph A, section[paragraph B], other child] gives the nested lists [A],
     * [B] and null; mapNotNull drops the null and flatten gives [A, B].
     */
    private fun mapSection(component: SectionComponent): List<AmaliaPodcastSectionComponent> =
        component.content
            .mapNotNull { contentChild ->
                when (contentChild) {
                    is SectionComponent -> mapSection(contentChild)
                    else -> mapSectionContent(contentChild)?.let { listOf(it) }
                }
            }
            .flatten()

    /**
     * Returning null here is what makes mapNotNull in mapSection discard the child.
     */
    private fun mapSectionContent(contentComponent: Component): AmaliaPodcastParagraphData? = when (contentComponent) {
        is ParagraphComponent -> mapParagraph(contentComponent)
        else -> null
    }

    /**
     * A top-level component that is not a section, even a paragraph, gives an empty list, so the
     * page mapper's flatMap adds nothing for it.
     */
    fun map(component: Component): List<AmaliaPodcastSectionComponent> = when (component) {
        is SectionComponent -> mapSection(component)
        else -> emptyList()
    }
}
