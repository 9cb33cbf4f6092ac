/*
 * Bundles one section's teaser blocks, navigation entries, display name and tracking events for
 * display.
 */
package section.data

import Ub.NavigationItem
import com.dallania.module.network.model.TeaserBlock

data class SectionBundle(
    val sectionContent: List<TeaserBlock>,
    val sectionNavigation: List<NavigationItem>,
    val sectionName: String,
    val trackingEvents: List<MobileTrackingEvent>
)
